package app.expense3

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import java.lang.Boolean as JavaBoolean
import java.lang.Byte as JavaByte
import java.lang.Double as JavaDouble
import java.lang.Float as JavaFloat
import java.lang.Long as JavaLong
import java.lang.Short as JavaShort

@Suppress("UNCHECKED_CAST")
val <T : Any> KClass<T>.jvmClass: Class<T>
    get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>

// Maps primitive classes to their boxed counterparts
@Suppress("UNCHECKED_CAST")
val <T : Any> KClass<T>.javaObjectClass: Class<T>
    get() {
        val jClass = (this as ClassBasedDeclarationContainer).jClass
        if (!jClass.isPrimitive) return jClass as Class<T>

        // For example, Int::class maps to Integer. Any other primitive name falls through and
        // stays unchanged.
        return when (jClass.name) {
            "double" -> JavaDouble::class.java
            "int" -> Integer::class.java
            "byte" -> JavaByte::class.java
            "char" -> Character::class.java
            "long" -> JavaLong::class.java
            "void" -> Void::class.java
            "boolean" -> JavaBoolean::class.java
            "float" -> JavaFloat::class.java
            "short" -> JavaShort::class.java
            else -> jClass
        } as Class<T>
    }
