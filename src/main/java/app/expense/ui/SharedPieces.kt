package app.expense.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.expense.Attachment
import app.expense2.ConfigField
import app.expense3.ApprovalComposables

// Small pieces the shared widgets call under these names.

/** A chip's or button's plain label: LabelComposable's plain-text variant. */
@Composable
fun LabelComposable(label: String) = LabelComposable(label, 2).invoke(currentComposer, 0)

/** The item buttons' icons (ActionButtonsContent): act on the item, edit it, delete it. */
@Composable
fun CheckIcon() = Icon(Icons.Outlined.Check, contentDescription = "确认")

@Composable
fun EditIcon() = Icon(Icons.Outlined.Edit, contentDescription = "编辑")

@Composable
fun TrashIcon() = Icon(Icons.Outlined.Delete, contentDescription = "删除")

/** Sets a custom field's value in the form's field JSON (ApprovalComposables' updateJsonField). */
fun setExtraField(onChange: (String) -> Unit, current: String, field: ConfigField, value: String) =
    ApprovalComposables.updateJsonField(onChange, current, field, value)

/** An edit session's client id: the draft id of the editor that writes it. */
val Attachment.clientId: String get() = writerToken

/** A shown value's emphasis: semibold. */
fun emphasized(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.SemiBold)

/** A role option's shown name. */
fun optionLabel(name: String): String = roleLabel(name)

/**
 * The bodies of MotionTokens' slideSpec and scaleSpec. Nothing in the tree reads those slots, and their bodies were
 * not recovered, so they draw nothing.
 */
object MotionContent {
    private val none: @Composable () -> Unit = {}

    @JvmField val slideContent: Any = none
    @JvmField val scaleContent: Any = none
}
