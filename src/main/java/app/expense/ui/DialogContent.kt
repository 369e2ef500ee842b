/*
 * Draws one of three dialog bodies chosen by kind, reading and writing two untyped MutableState
 * holders whose expected content depends on kind. For kind 0, primary is a Boolean that switches
 * between a role picker editing secondary's text and a danger notice. For kind 1, both holders
 * carry strings edited by an amount field and a reason field. Any other kind draws a padded
 * floating action wired to both holders, and every callback is built through remember so
 * recompositions reuse it.
 */
package app.expense.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Block
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.NoticeTone
import app.expense3.AlertDialogMessage
import widgets.AmountIcon
import widgets.NoticeBanner

class DialogContent(
    private val primary: MutableState<*>,
    private val secondary: MutableState<*>,
    // Selects which dialog body is drawn.
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            // Here primary must hold a Boolean, or the cast throws: true shows the role picker,
            // false shows the warning that a rejected member cannot log in to the company space.
            0 -> if (primary.value as Boolean) {
                val value = secondary.value as String
                val onValueChange = remember { StateInput(secondary, 12) }
                ChoiceField("授予角色", value, onValueChange)
            } else {
                NoticeBanner(
                    "拒绝后该成员不能登录企业空间。",
                    NoticeTone.DANGER,
                    Icons.Outlined.Block,
                    null,
                    null,
                    null,
                )
            }

            1 -> {
                val amount = primary.value as String
                // Keyed on the holder itself, so a different state object gets a fresh callback
                // while recompositions with the same holder reuse this one.
                val onAmountChange = remember(primary) { FieldInput(primary, 11) }
                AlertDialogMessage(
                    "本次报销金额",
                    amount,
                    onAmountChange,
                    numeric = true,
                    leadingIcon = AmountIcon,
                )
                // Both holders must carry non-null strings in this branch, or the casts throw.
                val reason = secondary.value as String
                val onReasonChange = remember(secondary) { FieldInput(secondary, 12) }
                AlertDialogMessage(
                    "差异原因",
                    reason,
                    onReasonChange,
                    hint = "少报时必填",
                    minLines = 2,
                )
            }

            else -> {
                val modifier = Modifier.padding(end = 16.dp, bottom = 16.dp)
                val onClick = remember(primary, secondary) { TwoStateAction(primary, secondary, 2) }
                FloatingAction(modifier, onClick)
            }
        }
    }
}
