package app.expense.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import app.assistant.ui.BrandTokens
import app.expense.ui.compose
import app.expense3.Description

// the update notice of ExpenseSlotLambda kind 13 in compiled form
/** A line of status in [tone]'s colour with its icon: the update screen's [Description]. */
@JvmName("infoCalloutCompiled")
fun InfoCallout(text: String, tone: BrandTokens, icon: ImageVector, @Suppress("UNUSED_PARAMETER") title: String?, @Suppress("UNUSED_PARAMETER") action: String?, @Suppress("UNUSED_PARAMETER") onAction: (() -> Unit)?, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    composer.compose { Description(text, tone, icon) }

/** The same line as a composable (the invite code's validity notice). */
@Composable
fun InfoCallout(text: String, tone: BrandTokens, icon: ImageVector, @Suppress("UNUSED_PARAMETER") title: String?, @Suppress("UNUSED_PARAMETER") action: String?, @Suppress("UNUSED_PARAMETER") onAction: (() -> Unit)?) =
    Description(text, tone, icon)
