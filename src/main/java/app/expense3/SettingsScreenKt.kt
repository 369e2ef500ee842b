@file:JvmName("SettingsScreenKt")

package app.expense3

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.expense.ui.SectionHeader
import app.expense.ui.compose
import app.expense.ui.UpdateDataPanel

/**
 * The surface fills the screen with the background colour, so nothing from the screen below shows
 * through.
 */
@Composable
fun maintenanceScreen(localVersion: Int, onInstallLatest: () -> Unit, onClearLocalData: () -> Unit, onExit: () -> Unit): Unit = Surface(
    modifier = Modifier.fillMaxSize(),
    color = MaterialTheme.colorScheme.background,
    content = { UpdateDataPanel(localVersion, onInstallLatest, onClearLocalData, onExit).invoke(currentComposer, 0) }
)

@Composable
private fun infoCard(
    icon: ImageVector,
    accent: Color,
    title: String,
    description: String,
    action: String,
    enabled: Boolean,
    onClick: () -> Unit
): Unit = Surface(
    modifier = Modifier.fillMaxWidth(1.0f),
    shape = RoundedCornerShape(20),
    color = MaterialTheme.colorScheme.surfaceContainerLowest,
    content = {
        SectionHeader(
            description,
            enabled,
            onClick,
            accent,
            title,
            icon,
            action)()
    }
)

/** [infoCard] in compiled form, as its restart (ModifiedContent) calls it; [accent] is the colour's packed value. */
fun amountItem(icon: ImageVector, accent: Long, title: String, description: String, action: String, enabled: Boolean, onClick: () -> Unit, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    composer.compose { infoCard(icon, Color(accent.toULong()), title, description, action, enabled, onClick) }
