// Adapter: PaddingValues(start.dp, top.dp, end.dp, bottom.dp) under its R8 name Z.a0_2 (PaddingValuesImpl,
// built by the tree from four floats).
package Z

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

fun a0_2(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
