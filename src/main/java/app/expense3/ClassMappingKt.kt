package app.expense3

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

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
            "double" -> java.lang.Double::class.java
            "int" -> Integer::class.java
            "byte" -> java.lang.Byte::class.java
            "char" -> Character::class.java
            "long" -> java.lang.Long::class.java
            "void" -> Void::class.java
            "boolean" -> java.lang.Boolean::class.java
            "float" -> java.lang.Float::class.java
            "short" -> java.lang.Short::class.java
            else -> jClass
        } as Class<T>
    }
