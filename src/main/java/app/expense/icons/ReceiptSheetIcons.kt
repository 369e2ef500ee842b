package app.expense.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material.icons.outlined.UploadFile
import androidx.compose.ui.graphics.vector.ImageVector

// the invoice pool's add sheet.
val CameraIcon: ImageVector get() = Icons.Outlined.PhotoCamera
val UploadIcon: ImageVector get() = Icons.Outlined.UploadFile
val EditIcon: ImageVector get() = Icons.Outlined.Edit
