// Adapter: androidx.compose.foundation.layout.ColumnScope and RowScope under their R8 names Z.u_2 and Z.g0_2
// (the scopes a Column or Row hands to its content).
package Z

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope

typealias u_2 = ColumnScope

typealias g0_2 = RowScope
