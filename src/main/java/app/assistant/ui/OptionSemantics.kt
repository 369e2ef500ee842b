/*
 * Builds a semantics block that presents an option field to accessibility services as a button
 * that announces its label and current value.
 */
package app.assistant.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

internal object OptionSemantics {
    operator fun invoke(label: String, value: String): (SemanticsPropertyReceiver.() -> Unit) = object : ((SemanticsPropertyReceiver) -> Unit) {
        override fun invoke(semantics: SemanticsPropertyReceiver) {
            // A blank value is announced as not selected instead of as an empty string.
            val shown = value.ifBlank { "未选择" }
            semantics.role = Role.Button
            semantics.contentDescription = "$label，$shown，点击选择"
        }
    }
}
