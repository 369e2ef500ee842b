/*
 * Renders one of four invoice-form pieces from a single holder whose four untyped fields mean
 * different things for each label: a text button whose click handler is built from three states
 * and the draft, an amount input with a placeholder and a trailing icon button, a row of icon
 * buttons, or a header card that hosts caller-supplied column content. Callers either pass all
 * five values to the primary constructor or use the four-argument constructor, which fixes label
 * at 2. invoke must run during composition, and it casts each field to the type its branch
 * expects, so a mismatched field throws ClassCastException when that branch composes.
 */
package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.expense.avatar.Avatar
import app.expense.avatar.AvatarState

/**
 * Field names do not match their contents in every branch: for label 1, selectedFile holds the
 * amount text and modeValue the change callback, while for label 2, modeValue is the text whose
 * blankness decides whether the first button shows.
 */
class InvoiceFormSlots(
    val selectedFile: Any?,
    val modeValue: Any?,
    val fieldValue: Any?,
    val draft: Any?,
    val label: Int
) {

    /**
     * Argument order differs from the primary constructor, so ("12", cb, state, "desc") yields
     * modeValue "12", fieldValue cb, selectedFile state, draft "desc" and label 2, which are
     * exactly the types branch 2 casts to.
     */
    constructor(
        modeValue: String,
        fieldValue: (String) -> Unit,
        selectedFile: MutableState<Boolean>,
        draft: String
    ) : this(selectedFile, modeValue, fieldValue, draft, 2)

    // label selects which slot this instance renders
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (this.label) {
            0 -> {
                // Label 0 needs three MutableState values, while draft is handed to the handler
                // uncast, so any type is accepted there.
                val fill = this.selectedFile as MutableState<*>
                val occupied = this.modeValue as MutableState<*>
                val uri = this.fieldValue as MutableState<*>
                val editor = this.draft
                // Keying remember on all four inputs keeps one handler object across
                // recompositions and rebuilds it only when one of them is replaced.
                val ink = remember(fill, occupied, uri, editor) { ClearFieldsActionHolder(editor, fill, occupied, uri) }
                TextButton(onClick = ink, content = SlotContents.textButton)
            }
            1 -> {
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 4.dp, bottom = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        "\u00a5",
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.headlineSmall
                    )
                    Spacer(Modifier.width(10.dp))
                    val amount = this@InvoiceFormSlots.selectedFile as String
                    // The Box stacks the placeholder and the text field at the same start
                    // position, and weight(1f) gives it the row width left after the symbol and
                    // any trailing button.
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                        // The placeholder comes from fieldValue and shows only while the amount is
                        // blank, so whitespace-only input such as "  " still shows it behind the
                        // field.
                        if (amount.isBlank()) {
                            Text(
                                this@InvoiceFormSlots.fieldValue as String,
                                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.45f),
                                style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.SemiBold)
                            )
                        }
                        val description = this@InvoiceFormSlots.draft as String
                        // Tabular figures (tnum) keep every digit the same width while typing, and
                        // the keyboard options request a decimal pad with a Next action key.
                        BasicTextField(
                            value = amount,
                            onValueChange = this@InvoiceFormSlots.modeValue as (String) -> Unit,
                            modifier = Modifier
                                .fillMaxWidth()
                                .semantics(properties = remember(description) { FieldSemantics(description, 2) }),
                            textStyle = MaterialTheme.typography.headlineSmall.copy(
                                color = MaterialTheme.colorScheme.onSurface,
                                fontWeight = FontWeight.SemiBold,
                                fontFeatureSettings = "tnum"
                            ),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Decimal,
                                imeAction = ImeAction.Next
                            ),
                            singleLine = true,
                            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary)
                        )
                    }
                    // The trailing button exists only for non-blank amounts, so the row shrinks
                    // back when the field empties, and its action wraps the same callback used for
                    // onValueChange.
                    if (!amount.isBlank()) {
                        val onAmountChange = this@InvoiceFormSlots.modeValue as (String) -> Unit
                        IconButton(onClick = remember(onAmountChange) { TextChangeAction(19, onAmountChange) }) {
                            TextSlot(this@InvoiceFormSlots.draft as String, 9)
                        }
                    }
                }
            }
            2 -> {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    val description = this@InvoiceFormSlots.draft as String
                    // The first button appears only when the modeValue text is non-blank, while
                    // the second button is always present.
                    if (!(this@InvoiceFormSlots.modeValue as String).isBlank()) {
                        val onChange = this@InvoiceFormSlots.fieldValue as (String) -> Unit
                        IconButton(onClick = remember(onChange) { TextChangeAction(20, onChange) }) {
                            TextSlot(description, 17)
                        }
                    }
                    val state = this@InvoiceFormSlots.selectedFile as MutableState<Boolean>
                    // The handler and the slot share one Boolean state, and remember(state)
                    // rebuilds the handler only if a different state object is passed.
                    IconButton(onClick = remember(state) { StateAction(state, 29) }) {
                        StateSlot(description, state, 1)
                    }
                }
            }
            else -> {
                // Any label other than 0, 1 or 2 renders this header card, padded 14dp on all
                // sides except 8dp at the bottom.
                Column(
                    modifier = Modifier.padding(start = 14.dp, top = 14.dp, end = 14.dp, bottom = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Avatar(AvatarState.TALK, 42, true, false)
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(2.dp)
                        ) {
                            // The title comes from modeValue, and the subtitle from fieldValue is
                            // clipped to two lines with an ellipsis.
                            Text(
                                this@InvoiceFormSlots.modeValue as String,
                                style = MaterialTheme.typography.titleMedium
                            )
                            Text(
                                this@InvoiceFormSlots.fieldValue as String,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                        // A 999dp radius exceeds half of any likely height, and corner sizes are
                        // clamped, so the surface draws as a pill around the draft text slot.
                        Surface(
                            shape = RoundedCornerShape(999.dp),
                            color = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
                        ) {
                            TextSlot(this@InvoiceFormSlots.draft as String, 24)
                        }
                    }
                    // selectedFile must hold a composable lambda with a ColumnScope receiver, and
                    // calling it inside this Column places its children below the header row with
                    // the same 10dp spacing.
                    val layout = this@InvoiceFormSlots.selectedFile as @Composable ColumnScope.() -> Unit
                    layout()
                }
            }
        }
    }
}
