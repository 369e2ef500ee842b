// Adapter: ComposedModifierKt.materializeModifier, the JVM name of Composer.materialize(modifier), under that
// name as Kotlin files call it: as a plain function (composer, modifier) and as a Composer extension. Both hand
// on to the R8-named adapter E0.a_2.d.
package androidx.compose.ui

import androidx.compose.runtime.Composer

fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = E0.a_2.d(modifier, composer)

@JvmName("materializeModifierOf")
fun Composer.materializeModifier(modifier: Modifier): Modifier = E0.a_2.d(modifier, this)
