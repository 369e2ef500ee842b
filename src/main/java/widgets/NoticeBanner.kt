package widgets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Payments
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.expense.components.NoticeCard
import app.expense.theme.NoticeTone

/** A tinted notice in a dialog body: the app's [NoticeCard]. */
@Composable
fun NoticeBanner(text: String, tone: NoticeTone, icon: ImageVector?, title: String?, actionLabel: String?, onAction: (() -> Unit)?) =
    NoticeCard(text, tone, icon, title, actionLabel, onAction)

/** The leading icon of an amount field. */
val AmountIcon: ImageVector get() = Icons.Outlined.Payments
