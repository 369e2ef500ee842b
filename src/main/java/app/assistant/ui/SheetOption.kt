/*
 * Holds the icon, texts, tone and click handler for one sheet entry; tone defaults to BRAND.
 */
package app.assistant.ui

import androidx.compose.ui.graphics.vector.ImageVector

internal data class SheetOption(
    val icon: ImageVector,
    val title: String,
    val subtitle: String,
    val tone: BrandTokens = BrandTokens.BRAND,
    val onClick: () -> Unit,
)
