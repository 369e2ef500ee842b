package app.expense.components

import androidx.compose.ui.graphics.vector.ImageVector

/** the icon of a pre-approval application (事前申请), as the home menu card shows it. */
fun requestIcon(): ImageVector = X2.t_2.a()
