/*
 * Runs one of several unrelated bodies from a single invoke, chosen by an integer kind. The bodies
 * read an invoice id, draw a centred rounded frame, set semantics, scale an Int, switch a layer to
 * offscreen compositing, fade drawn content with a gradient mask, or format a byte as hex. Each
 * branch casts its argument to the type it needs, so the caller must pass the matching type for
 * the kind or the cast throws ClassCastException.
 */
package app.expense.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import app.expense.InvoiceEntity

// One function object for several small lambdas; kind selects the body that runs.
class ActionLambda(private val kind: Int) : (Any?) -> Any? {

    /**
     * Any kind other than 0 to 16 falls to the else branch, which formats a byte exactly like
     * kinds 15 and 16.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> (arg as InvoiceEntity).id
        1 -> (arg as InvoiceEntity).id
        2 -> (arg as InvoiceEntity).id
        3 -> {
            with(arg as DrawScope) {
                // Square frame of 70% of the shorter side, centred in the canvas
                val side = size.minDimension * 0.7f
                val radius = 12.dp.toPx()
                // Corner radius and stroke width are converted from dp with the scope's density.
                // For example, a 400 by 300 canvas gives side 210 and a top-left corner at (95,
                // 45).
                drawRoundRect(
                    color = Color.White.copy(alpha = 0.8f),
                    topLeft = Offset((size.width - side) / 2, (size.height - side) / 2),
                    size = Size(side, side),
                    cornerRadius = CornerRadius(radius, radius),
                    style = Stroke(width = 2.dp.toPx()),
                )
            }
            Unit
        }
        4 -> {
            (arg as SemanticsPropertyReceiver)[SemanticsProperties.Heading] = Unit
            Unit
        }
        // Int division truncates toward zero, so an argument of 12 gives -12 / 5 = -2 here. Kinds
        // 7, 8 and 9 give 2, 1 and -1 for the same argument.
        5 -> -(arg as Int) / 5
        6 -> {
            (arg as SemanticsPropertyReceiver).role = Role.Button
            Unit
        }
        7 -> (arg as Int) / 6
        8 -> (arg as Int) / 7
        9 -> -(arg as Int) / 7
        10 -> {
            (arg as SemanticsPropertyReceiver).role = Role.Button
            Unit
        }
        11 -> Unit
        12 -> arg as String
        // A DstIn blend such as the one in kind 14 affects only a layer's own pixels when that
        // layer is composited offscreen, as set here.
        13 -> {
            (arg as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
            Unit
        }
        14 -> {
            with(arg as ContentDrawScope) {
                // Content is drawn first because DstIn keeps the pixels already drawn and scales
                // them by the gradient's alpha. The result is opaque down to 78% of the height and
                // fades to transparent at the bottom.
                drawContent()
                // Masks the drawn content so that it fades out towards the end
                drawRect(
                    Brush.verticalGradient(0f to Color.Black, 0.78f to Color.Black, 1f to Color.Transparent),
                    blendMode = BlendMode.DstIn,
                )
            }
            Unit
        }
        // %02x pads to two lowercase hex digits. Java's formatter treats a Byte as unsigned in
        // hex, so -1 formats as ff.
        15 -> "%02x".format(arg as Byte)
        16 -> "%02x".format(arg as Byte)
        else -> "%02x".format(arg as Byte)
    }
}
