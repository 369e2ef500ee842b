package app.expense3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout

/**
 * Composable that shows a Painter as a childless leaf layout. Its modifier chain clips to the
 * bounds, then paints with the given alignment, scale, alpha and color filter, while the measure
 * block places nothing. The size is the minimum of the incoming constraints, so any width and
 * height must come from the modifier or the parent. For example, under loose constraints with a
 * minimum of 0 × 0, the box has no area and nothing is drawn.
 */
@Composable
fun PainterBox(
    painter: Painter,
    modifier: Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale,
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null
) {
    // Draws the painter clipped to the layout, which takes the minimum size of its constraints.
    Layout(
        modifier.then(Modifier).clipToBounds().paint(
            painter,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter
        )
    ) { _, constraints ->
        layout(constraints.minWidth, constraints.minHeight) {}
    }
}
