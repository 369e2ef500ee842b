package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.ui.graphics.vector.ImageVector

// the expense detail's add-invoice sheet.
val CameraIcon: ImageVector get() = Icons.Outlined.PhotoCamera
val ImageIcon: ImageVector get() = Icons.Outlined.Image
val EditIcon: ImageVector get() = Icons.Outlined.Edit
