// Adapter: material icon getters (Icons.Outlined.*, material-icons-core/-extended 1.7.6) under their R8 names in
// X2, each a(): ImageVector. The R8 names hide which icon each one was; each returns a plain icon that
// matches the place it is shown (chosen here, not recovered):
// F2_2 QR-code invoicing -> QrCodeScanner; x_2 pick from the photo library -> PhotoLibrary; G2_2 empty receipt
// pool -> Receipt; M2_2 filtered list with no match -> SearchOff; J_2 account field -> AccountCircle;
// z2_2 phone field -> Phone; t_2 pre-approval / departure city -> FlightTakeoff; H_2 fixed colour scheme ->
// Palette; I_2 no approved claims -> TaskAlt; q_2 no requests -> PendingActions; N2_2 update notice ->
// SystemUpdate; W2_2 upload an invoice -> UploadFile; J2_2 adjust rules -> Tune; X2_2 self-approval policy ->
// Policy; o_2 error in a danger dialog -> ErrorOutline; Z2_2 "hide" (shown while visible) -> VisibilityOff;
// Y2 "show" -> Visibility; B_2 light theme -> LightMode.
// z_2.a and h.a are the private caches of Icons.Outlined.Insights and Icons.Outlined.Description, which the
// tree fills itself on first use.
package X2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material.icons.outlined.FlightTakeoff
import androidx.compose.material.icons.outlined.LightMode
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material.icons.outlined.PendingActions
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material.icons.outlined.PhotoLibrary
import androidx.compose.material.icons.outlined.Policy
import androidx.compose.material.icons.outlined.QrCodeScanner
import androidx.compose.material.icons.outlined.Receipt
import androidx.compose.material.icons.outlined.SearchOff
import androidx.compose.material.icons.outlined.SystemUpdate
import androidx.compose.material.icons.outlined.TaskAlt
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.material.icons.outlined.UploadFile
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.ui.graphics.vector.ImageVector

object F2_2 { @JvmStatic fun a(): ImageVector = Icons.Outlined.QrCodeScanner }

object x_2 { @JvmStatic fun a(): ImageVector = Icons.Outlined.PhotoLibrary }

object G2_2 { @JvmStatic fun a(): ImageVector = Icons.Outlined.Receipt }

object M2_2 { @JvmStatic fun a(): ImageVector = Icons.Outlined.SearchOff }

object J_2 { @JvmStatic fun a(): ImageVector = Icons.Outlined.AccountCircle }

object z2_2 { @JvmStatic fun a(): ImageVector = Icons.Outlined.Phone }

object t_2 { @JvmStatic fun a(): ImageVector = Icons.Outlined.FlightTakeoff }

object H_2 { @JvmStatic fun a(): ImageVector = Icons.Outlined.Palette }

object I_2 { @JvmStatic fun a(): ImageVector = Icons.Outlined.TaskAlt }

object q_2 { @JvmStatic fun a(): ImageVector = Icons.Outlined.PendingActions }

object N2_2 { @JvmStatic fun a(): ImageVector = Icons.Outlined.SystemUpdate }

object W2_2 { @JvmStatic fun a(): ImageVector = Icons.Outlined.UploadFile }

object J2_2 { @JvmStatic fun a(): ImageVector = Icons.Outlined.Tune }

object X2_2 { @JvmStatic fun a(): ImageVector = Icons.Outlined.Policy }

object o_2 { @JvmStatic fun a(): ImageVector = Icons.Outlined.ErrorOutline }

object Z2_2 { @JvmStatic fun a(): ImageVector = Icons.Outlined.VisibilityOff }

object Y2 { @JvmStatic fun a(): ImageVector = Icons.Outlined.Visibility }

object B_2 { @JvmStatic fun a(): ImageVector = Icons.Outlined.LightMode }

object z_2 { @JvmField var a: ImageVector? = null }

object h { @JvmField var a: ImageVector? = null }
