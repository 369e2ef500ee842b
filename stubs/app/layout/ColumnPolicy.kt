// Adapter: columnMeasurePolicy under the half-renamed alias app.layout.ColumnPolicy.measurePolicy: hands on to
// Z.r_2.a.
package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object ColumnPolicy {
    fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        Z.r_2.a(arrangement, alignment, composer, changed)
}
