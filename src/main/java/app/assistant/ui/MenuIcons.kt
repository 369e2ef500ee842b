package app.assistant.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AdminPanelSettings
import androidx.compose.ui.graphics.vector.ImageVector

// the icons of the settings menu (EnterpriseMenuLambda); the menu builds the cached vectors once
object SettingsIcons { fun get(): ImageVector = Icons.Outlined.AdminPanelSettings }

object AccountTreeIcons { @JvmField var cached: ImageVector? = null }

object AnalyticsIcons { @JvmField var cached: ImageVector? = null }
