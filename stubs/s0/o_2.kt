// Adapter: androidx.compose.runtime.Composer (R8 name s0.o_2, the ComposerImpl the runtime hands in),
// MutableState (s0.U_2) and State (s0.I0_2) as Kotlin type aliases, and the R8-named Composer members
// that Kotlin files call, as extensions handing on to the real Composer API (import s0.*).
@file:OptIn(InternalComposeApi::class)

package s0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

typealias o_2 = Composer

/** MutableState as the compiled-form files use it: untyped (value is Any?). */
typealias U_2 = MutableState<Any?>

typealias I0_2<T> = State<T>

/** skipping */
fun Composer.y(): Boolean = skipping

/** skipToGroupEnd() */
fun Composer.M() = skipToGroupEnd()

/** startReplaceGroup(key) */
fun Composer.R(key: Int) = startReplaceGroup(key)

/** R8's end(isNode): endNode() for true, endReplaceGroup() for false. */
fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** rememberedValue() */
fun Composer.H(): Any? = rememberedValue()

/** updateRememberedValue(value) */
fun Composer.b0(value: Any?) = updateRememberedValue(value)

/** changed(Any?) */
fun Composer.f(value: Any?): Boolean = changed(value)

/** changedInstance(Any?) */
fun Composer.h(value: Any?): Boolean = changedInstance(value)

/** changed(Boolean) */
fun Composer.g(value: Boolean): Boolean = changed(value)

/** changed(Int) */
fun Composer.d(value: Int): Boolean = changed(value)

/** consume(key) */
fun <T> Composer.k(key: CompositionLocal<T>): T = consume(key)

/** currentCompositionLocalMap */
fun Composer.m(): CompositionLocalMap = currentCompositionLocalMap

/** compoundKeyHash */
val Composer.P: Int get() = compoundKeyHash

/** inserting */
val Composer.O: Boolean get() = inserting

/** startReusableNode() */
fun Composer.V() = startReusableNode()

/** createNode(factory) */
fun <T> Composer.l(factory: () -> T) = createNode(factory)

/** useNode() */
fun Composer.e0() = useNode()
