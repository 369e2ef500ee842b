package app.expense.sync

import androidx.compose.runtime.Composer

/** The maintenance dialog's dismiss button: closes the dialog (the state flag) without clearing anything. */
class ScreenContent(private val state: s0.U_2, @Suppress("UNUSED_PARAMETER") kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            p0.x0_2.h({ state.value = false }, null, false, null, null, null, null, null, null, ThemeDefaults.lightScheme, composer, 805306368, 510)
        }
        return Unit
    }
}
