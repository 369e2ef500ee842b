/*
 * Draws a header block: a row with a round tinted badge and a heading, a description line under
 * it, then a full-width 48dp action button. The subtitle flag chooses a filled Button when true
 * and an OutlinedButton otherwise. Both run the enabled lambda on click and render sub through
 * ActionButtonContent2, which is passed 7 for the filled button and 8 for the outlined one.
 * PercentLabel supplies the icon inside the badge.
 */
package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

class SectionHeader(
    val title: String,
    val subtitle: Boolean,
    val enabled: () -> Unit,
    val color: Color,
    val icon: String,
    val value: ImageVector,
    val sub: String
) {

    @Composable
    operator fun invoke() {

        Column(
            Modifier.padding(16.dp) ,
            verticalArrangement =
                Arrangement.spacedBy(8.dp) ,

            horizontalAlignment =
                Alignment.Start
        ) {

            Row(
                verticalAlignment =
                    Alignment.CenterVertically ,

                horizontalArrangement =
                    Arrangement.spacedBy(10.dp)
            ) {

                // The badge fill is the accent colour at 13% alpha, while PercentLabel tints the
                // icon with the full colour, so both share one hue in two strengths.
                Surface(
                    shape =
                        CircleShape ,
                    color =
                        color.copy(alpha = 0.13f)
                ) {

                    PercentLabel(
                        value ,
                        color ,
                        1
                    )()
                }

                // The icon string is the text that appears as the heading, in titleSmall; title is
                // the secondary line below it.
                Text(
                    icon ,
                    style =
                        MaterialTheme.typography.titleSmall
                )
            }

            Text(
                title ,
                color =
                    MaterialTheme.colorScheme.onSurfaceVariant ,
                style =
                    MaterialTheme.typography.bodySmall
            )

            if (subtitle) {

                // Material3 Button takes onClick as its first parameter, so enabled is the click
                // handler here and not an enabled flag; the button keeps its default enabled state
                // of true.
                Button(
                    enabled ,
                    Modifier.fillMaxWidth().height(48.dp)
                ) {
                    ActionButtonContent2(
                        sub ,
                        7
                    )(this, currentComposer, 0)
                }

            } else {

                OutlinedButton(
                    enabled ,
                    Modifier.fillMaxWidth().height(48.dp)
                ) {
                    ActionButtonContent2(
                        sub ,
                        8
                    )(this, currentComposer, 0)
                }
            }
        }
    }
}

/** The badge of a section header: its icon in the accent colour. */
class PercentLabel(private val icon: ImageVector, private val tint: Color, @Suppress("UNUSED_PARAMETER") kind: Int) {
    /**
     * A null contentDescription makes accessibility services treat the icon as decorative, leaving
     * the heading text beside it to describe the header.
     */
    @Composable
    operator fun invoke() = Icon(icon, contentDescription = null, modifier = Modifier.padding(8.dp), tint = tint)
}
