// Adapter: foundation-layout under real names in compiled form, as Kotlin files call them: Spacer(modifier)
// with an explicit composer, and the @PublishedApi internal composables rowMeasurePolicy/columnMeasurePolicy
// (arrangement, alignment, composer, changed), which Kotlin may not call. Plain functions handing on to the
// R8-named adapters Z.c_2.a, Z.e0_2.b and Z.r_2.a, which call the real functions.
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

fun Spacer(modifier: Modifier, composer: Composer) = Z.c_2.a(modifier, composer)

fun rowMeasurePolicy(
    horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int,
): MeasurePolicy = Z.e0_2.b(horizontalArrangement, verticalAlignment, composer, changed)

fun columnMeasurePolicy(
    verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int,
): MeasurePolicy = Z.r_2.a(verticalArrangement, horizontalAlignment, composer, changed)

/** FlowRow(modifier, horizontalArrangement, verticalArrangement) around a composable lambda instance of the flow row scope. */
@OptIn(ExperimentalLayoutApi::class)
@androidx.compose.runtime.Composable
fun FlowRow(
    modifier: Modifier = Modifier, horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top, content: androidx.compose.runtime.internal.ComposableLambda,
) = FlowRow(modifier, horizontalArrangement, verticalArrangement) { content(this, androidx.compose.runtime.currentComposer, 0) }
