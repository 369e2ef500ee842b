/*
 * Adds accessibility semantics for a text by kind. All kinds call k1.u_2.d, and kinds 0 and 1 are
 * identical. Any other kind also sets SemanticsProperties.Text to a one-element list of the text,
 * replacing any earlier value.
 */
package app.expense.ui

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString

private class SemanticsText(
    private val text: String,
    private val kind: Int,
) {
    operator fun invoke(
        semantics: SemanticsPropertyReceiver,
    ) {
        when (kind) {
            0 -> k1.u_2.d(semantics, text)
            1 -> k1.u_2.d(semantics, text)
            else -> {
                k1.u_2.d(semantics, text)
                val role = AnnotatedString(text)
                semantics.set(
                    SemanticsProperties.Text,
                    listOf(role),
                )
            }
        }
    }
}
