/*
 * Wraps the request card content in a full-width surface with shape e0.e_2.a(18). Its colour is
 * field c of the value read through composer.k(p0.N_2.a) when selected, and field G otherwise. The
 * same selected flag goes to RequestCardContent, so the colour and the content change together.
 */
package app.expense.ui

import session.SessionState

/** Lazy list item: a full-width rounded surface whose colour depends on the selection. */
class RequestCardItem(val selected: Boolean, val session: SessionState) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as s0.o_2
        val changed = (p3 as Number).toInt()
        // Skips through M() when changed masks to 16 and y() is true, for example with changed =
        // 0x10.
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            val shape = e0.e_2.a(18)
            val isSelected = selected
            val color: Long
            if (isSelected) {
                composer.R(1788437934)
                color = (composer.k(p0.N_2.a) as p0.L_2).c
            } else {
                composer.R(1788439474)
                color = (composer.k(p0.N_2.a) as p0.L_2).G
            }
            composer.p(false)
            p0.s2_2.a(androidx.compose.foundation.layout.c_2.b(E0.l_2.a, 1.0f), shape, color, 0L, 0.0f, 0.0f, null,
                A0.i_2.b(1370291424, RequestCardContent(0, session, isSelected), composer), composer, 12582918, 120)
        }
        return Unit
    }
}
