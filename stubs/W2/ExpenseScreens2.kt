// Adapter: the app's labelled text field (app.expense3 showTextField, which FieldComponents.kt holds under the
// facade name ExpenseScreens2) in compiled form under the R8 package W2, as InvoicePageContent2 calls it with its
// composer. It hands on to FormFields.labeledTextField, which showTextField runs too.
package W2

import androidx.compose.runtime.Composer
import app.expense.ui.compose
import app.expense3.FormFields

object ExpenseScreens2 {
    @JvmStatic
    fun showTextField(
        label: String, value: String, onChange: (String) -> Unit, hint: String, readOnly: Boolean, maxLength: Int,
        singleLine: Boolean, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int,
    ) = composer.compose { FormFields.labeledTextField(label, value, onChange, hint, readOnly, maxLength, singleLine) }
}
