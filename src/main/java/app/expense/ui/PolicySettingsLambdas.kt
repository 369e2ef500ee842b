package app.expense.ui

import androidx.compose.runtime.Composable

/**
 * The bodies of ComposableSingletons' policy-settings slots (all but lambda1–3, 5 and 24). Nothing in the tree
 * reads these slots, and their bodies were not recovered, so they draw nothing.
 */
object PolicySettingsLambdas {
    private val none: @Composable () -> Unit = {}

    @JvmField val lambda4: Any = none
    @JvmField val lambda6: Any = none
    @JvmField val lambda7: Any = none
    @JvmField val lambda8: Any = none
    @JvmField val lambda9: Any = none
    @JvmField val lambda10: Any = none
    @JvmField val lambda11: Any = none
    @JvmField val lambda12: Any = none
    @JvmField val lambda13: Any = none
    @JvmField val lambda14: Any = none
    @JvmField val lambda15: Any = none
    @JvmField val lambda16: Any = none
    @JvmField val lambda17: Any = none
    @JvmField val lambda18: Any = none
    @JvmField val lambda19: Any = none
    @JvmField val lambda20: Any = none
    @JvmField val lambda21: Any = none
    @JvmField val lambda22: Any = none
    @JvmField val lambda23: Any = none
    @JvmField val lambda25: Any = none
    @JvmField val lambda26: Any = none
    @JvmField val lambda27: Any = none
    @JvmField val lambda28: Any = none
    @JvmField val lambda29: Any = none
    @JvmField val lambda30: Any = none
    @JvmField val lambda31: Any = none
    @JvmField val lambda32: Any = none
    @JvmField val lambda33: Any = none

    /** TextStyles2's headline and large slots, whose bodies were not recovered either. */
    @JvmField val refreshEnterpriseButton: Any = none
    @JvmField val stylesLarge: Any = none
}
