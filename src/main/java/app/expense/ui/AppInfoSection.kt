/*
 * Renders the body of a business-rule card. A header row holds the rule name and a capsule status
 * badge. Below it come the rule's details, a version label and finally the caller's slot content.
 * The caller's contentColor drives the badge: tinted to 12% alpha for the background and used
 * solid for the dot and label. The contentAlignment flag only picks the badge text.
 */
package app.expense.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.expense.BusinessRuleEntity
import app.expense3.SettingsScreens.RuleDetails

@Composable
fun AppInfoSection(
    appInfo: BusinessRuleEntity,
    style: @Composable () -> Unit,
    contentColor: Color,
    contentAlignment: Boolean,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the name all width the badge leaves over, so the badge keeps its
            // natural size; long names wrap to two lines, then end in an ellipsis.
            Text(
                text = appInfo.name,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.titleMedium,
            )

            val color = contentColor

            // A 999.dp corner radius is larger than half the badge height, so the corners merge
            // into a full capsule shape.
            Surface(
                shape = RoundedCornerShape(999.dp),
                color = color.copy(alpha = 0.12f),
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 9.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Status dot
                    Spacer(
                        Modifier
                            .size(6.dp)
                            .background(color, CircleShape),
                    )

                    // true shows the "in effect" label and false the "disabled" label; the color
                    // stays the caller's in both cases.
                    Text(
                        text = if (contentAlignment) "已生效" else "已停用",
                        color = color,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
        }

        RuleDetails(appInfo)

        Text(
            text = "第 ${appInfo.version} 版",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )

        // The slot content is drawn last, below the version line, with the same 16.dp padding and
        // 10.dp spacing as the other rows.
        style()
    }
}
