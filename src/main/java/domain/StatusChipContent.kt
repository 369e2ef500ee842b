/*
 * Shows an invoice row's verification status as a composable lambda that either skips its group or
 * composes one label-sized Text.
 */
package domain

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.expense.InvoiceEntity
import app.expense.ui.compose

/** A picker row's status chip (kind 5): whether the invoice has been verified. */
class StatusChipContent(@Suppress("unused") private val kind: Int, private val invoice: InvoiceEntity) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) composer.skipToGroupEnd()
        else composer.compose {
            // Only the code VER00000 gets the fixed verified label; any other code shows the
            // invoice's own verification message.
            Text(if (invoice.verificationCode == "VER00000") "已验真" else invoice.verificationMessage, style = MaterialTheme.typography.labelMedium)
        }
    }
}
