package app.expense.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.expense.ui.AccountEntryType
import app.expense.ui.LocalEntry
import app.expense.ui.Panel
import app.expense.ui.compose

/**
 * A titled panel for the chosen [entry]: the enterprise entry shows [content] (the sign-in forms), the local
 * entry the way into the local trial space, in compiled form.
 */
fun ModeSwitchPanel(
    entry: AccountEntryType, @Suppress("UNUSED_PARAMETER") modifier: Modifier?, @Suppress("UNUSED_PARAMETER") onSelect: (AccountEntryType) -> Unit,
    @Suppress("UNUSED_PARAMETER") icon: Any?, title: String, @Suppress("UNUSED_PARAMETER") subtitle: String?, content: ComposableLambda,
    composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int,
) = composer.compose {
    Panel(title) {
        Text(entry.label, style = MaterialTheme.typography.titleSmall)
        if (entry == AccountEntryType.ENTERPRISE) content.invoke(currentComposer, 0)
        else LocalEntry()
    }
}

