// Adapter: the app's labelled text field (app.expense3 showTextField, which FieldComponents.kt holds under the
// facade name ExpenseScreens2) in compiled form under the R8 package W2, as InvoicePageContent2 calls it with its
// composer. Until FieldComponents.kt is in the build it hands on to material3 OutlinedTextField (label,
// placeholder = hint, readOnly, singleLine).
package W2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.expense.ui.compose

object ExpenseScreens2 {
    @JvmStatic
    fun showTextField(
        label: String, value: String, onChange: (String) -> Unit, hint: String, readOnly: Boolean, maxLength: Int,
        singleLine: Boolean, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int,
    ) = composer.compose {
        OutlinedTextField(
            value, { onChange(if (maxLength > 0) it.take(maxLength) else it) }, Modifier.fillMaxWidth(), readOnly = readOnly,
            label = { Text(label) }, placeholder = { Text(hint) }, singleLine = singleLine,
        )
    }
}
