package app.expense.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PhoneAndroid
import androidx.compose.ui.graphics.vector.ImageVector

/** The local trial space: this phone. */
val LocalSpaceIcon: ImageVector get() = Icons.Outlined.PhoneAndroid
