/*
 * Draws a status label in one of two forms, chosen by the constructor that ran. (color, text)
 * gives variant 0: a padded row with a dot, followed by the statusText form of the text in the
 * same colour. (text, color) gives variant 1: the text as given, in that colour. The two
 * constructors differ only in parameter order, so swapping the arguments switches the variant.
 */
package app.expense.ui

import p0.*
import s0.*

/**
 * Status label content: variant 0 draws a coloured dot followed by the one-line status text,
 * variant 1 draws the plain text in the given colour.
 */
class LabelSection : (Any?, Any?) -> Any? {
    val variant: Int
    val color: Long
    val text: String

    constructor(color: Long, text: String) {
        variant = 0
        this.color = color
        this.text = text
    }

    constructor(text: String, color: Long) {
        variant = 1
        this.text = text
        this.color = color
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as s0.o_2
                // Worked values: p2 = 2 masks to 2, so M() runs when y() is true; p2 = 3 or 0
                // draws the label.
                if (((p2 as Number).toInt() and 3) == 2 && composer.y()) {
                    composer.M()
                } else {
                    val modifier = E0.l_2.a
                    val padded = androidx.compose.foundation.layout.b_2.i(modifier, 9f, 4f)
                    val alignment = E0.b_2.T
                    // The same 6 is used for the row gap and for the dot's c_2.g modifier, so
                    // changing it moves both.
                    val spacing = 6f
                    val rowPolicy = Z.e0_2.b(Z.j_2.g(spacing), alignment, composer, 54)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val materialized = E0.a_2.d(padded, composer)
                    val factory = d1.j_2.b
                    composer.V()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.e0()
                    }
                    s0.d_2.Q(d1.j_2.f, rowPolicy, composer)
                    s0.d_2.Q(d1.j_2.e, locals, composer)
                    val setKeyHash: d1.h = d1.j_2.g
                    if (composer.O || composer.H() != keyHash) {
                        A.f_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    s0.d_2.Q(d1.j_2.d, materialized, composer)
                    val dotModifier = androidx.compose.foundation.layout.c_2.g(modifier, spacing)
                    val shape = e0.e_2.a
                    val dotColor = color
                    // Coloured dot in front of the label
                    Z.n_2.a(androidx.compose.foundation.a_2.b(dotModifier, dotColor, shape), composer, 0)
                    // The text goes through CommonUi.statusText and uses style n, while variant 1
                    // uses style o on the raw text.
                    p0.x2.b(CommonUi.statusText(text), null, dotColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 1, 0, null, (composer.k(p0.A2_2.a) as p0.z2_2).n, composer, 0, 3072, 57338)
                    composer.p(true)
                }
            }
            else -> {
                val composer = p1 as s0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.y()) {
                    composer.M()
                } else {
                    // Padding here is 9 and 3, against 9 and 4 in variant 0.
                    val padded = androidx.compose.foundation.layout.b_2.i(E0.l_2.a, 9f, 3f)
                    val style: m1.I_2 = (composer.k(p0.A2_2.a) as p0.z2_2).o
                    p0.x2.b(text, padded, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style, composer, 48, 0, 65528)
                }
            }
        }
        return Unit
    }
}
