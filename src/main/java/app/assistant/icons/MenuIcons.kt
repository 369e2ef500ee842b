package app.assistant.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.QrCodeScanner
import androidx.compose.material.icons.outlined.Receipt
import androidx.compose.material.icons.outlined.Rule
import androidx.compose.material.icons.outlined.SmartToy
import androidx.compose.ui.graphics.vector.ImageVector

// the icons of the settings menu (EnterpriseMenuLambda)
object AiServiceIcons { fun get(): ImageVector = Icons.Outlined.SmartToy }

object RuleIcons { fun get(): ImageVector = Icons.Outlined.Rule }

object TicketIcons { fun get(): ImageVector = Icons.Outlined.Receipt }

object ScanIcons { fun get(): ImageVector = Icons.Outlined.QrCodeScanner }

/** The Outlined.DynamicForm vector, built once by the menu. */
object FormIcons { @JvmField var cached: ImageVector? = null }
