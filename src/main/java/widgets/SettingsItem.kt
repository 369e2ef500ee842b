package widgets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PostAdd
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.expense3.SettingsScreens

/** The entry row of the settings menu and the assistant's quick actions (SettingsScreens.SettingsItem). */
@Composable
fun SettingsItem(icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit) = SettingsScreens.SettingsItem(icon, title, subtitle, onClick)

/** The icon of the assistant's "生成报销草稿" entry. */
val AppIcon: ImageVector get() = Icons.Outlined.PostAdd
