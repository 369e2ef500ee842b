package app.expense.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.assistant.ui.ProcessFlow

// the pieces of the settings menu (EnterpriseMenuLambda) and of ExpenseSlotLambda in compiled form

/**
 * A click of the settings menu or of the home's actions: [index] names the page that [callbacks] (the route
 * table's go) opens.
 */
class EnterpriseMenuAction(private val index: Int, private val callbacks: ((Any?) -> Unit)?) : () -> Unit {
    override fun invoke() {
        val route = when (index) {
            1, 5 -> "ai_settings"
            4 -> "cloud_settings"
            6 -> "rules"
            7 -> "form_center"
            8 -> "flow_center"
            10 -> "new_claim"
            11 -> "new_expense"
            12 -> "new_application"
            13 -> "invoice_pool"
            14 -> "scan_invoice"
            else -> "analysis"
        }
        callbacks?.invoke(route)
    }
}

/** A card of menu rows: the home's [MenuGroup] around [content] (a composable lambda of the column scope). */
fun ContentCard(@Suppress("UNUSED_PARAMETER") modifier: Modifier?, content: ComposableLambda, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    composer.compose { MenuGroup { content.invoke(this, currentComposer, 6) } }

/** A menu row: icon, title and subtitle; a click runs [onClick]. */
@Composable
fun IconListItem(icon: ImageVector, title: String, subtitle: String, modifier: Modifier?, onClick: () -> Unit) {
    Row((modifier ?: Modifier).fillMaxWidth().clickable(onClick = onClick).padding(16.dp), horizontalArrangement = Arrangement.spacedBy(14.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.titleSmall)
            Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

fun IconListItem(icon: ImageVector, title: String, subtitle: String, modifier: Modifier?, onClick: () -> Unit, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int) =
    composer.compose { IconListItem(icon, title, subtitle, modifier, onClick) }

/** What stands between the rows of a menu card: kind 0 the divider. */
fun PlaceholderText(@Suppress("UNUSED_PARAMETER") kind: Int, composer: Composer) = composer.compose { MenuDivider() }

/** ExpenseSlotLambda's empty-list card: the lists' [EmptyState]. */
fun ActionCard(title: String, message: String, action: String?, icon: ImageVector, tone: ProcessFlow?, modifier: Modifier?, onAction: (() -> Unit)?, composer: Composer, changed: Int, defaults: Int) =
    EmptyState(title, message, action, icon, tone, modifier, onAction, composer, changed, defaults)

/** A short notice in the small body style; [error] shows it in the error colour. */
@Composable
fun NoticeText(text: String, error: Boolean) {
    Text(text, style = MaterialTheme.typography.bodySmall, color = if (error) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant)
}

fun NoticeText(text: String, error: Boolean, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, defaults: Int) =
    composer.compose { NoticeText(text, if (defaults and 2 != 0) false else error) }
