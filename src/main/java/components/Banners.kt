package components

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import app.expense.components.NoticeCard
import app.expense.ui.compose
import notice.NoticeLevel

/** A tinted notice banner in compiled form: the app's [NoticeCard]. */
object Banners {
    @JvmStatic
    fun banner(text: String, level: NoticeLevel, icon: ImageVector?, title: String?, actionLabel: String?, onAction: (() -> Unit)?, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        composer.compose { NoticeCard(text, level, icon, title, actionLabel, onAction) }
}

/** The enterprise AI card's cloud icon, built once from its path and kept here. */
object CloudQueueIcon {
    @JvmField var cached: ImageVector? = null
}

/** Labels of the invoice picker rows. */
object Labels {
    @JvmStatic
    fun typeLabel(type: String): String = app.expense.ui.invoiceTypeLabel(type)
}
