/*
 * Emits one chip per option and marks a chip selected when its key equals selected under string
 * equality, so a value that matches no option leaves every chip unselected. Variant 0 takes plain
 * strings from Labels.chipOptions and caches a SelectAction for each chip. Variant 1 walks
 * FilterOption.entries, uses each entry's name as key and its label as display text, and passes
 * onSelect straight to SelectChip.render.
 */
package app.expense.ui

/** FlowRow content: variant 0 shows filter chips for the fixed options, variant 1 one chip per option entry. */
class FlowChipRow(val variant: Int, val selected: String, val onSelect: (String) -> Unit) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p2 as s0.o_2
                val changed = (p3 as Number).toInt()
                // Worked values: changed = 0x10 skips via M() when y() is true; 0x11 draws the
                // chips.
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    for (option in Labels.chipOptions) {
                        val isSelected = selected == option
                        composer.R(-1924123791)
                        val onSelect = onSelect
                        // or evaluates both checks, so a chip's SelectAction is rebuilt when
                        // either the callback or the option string changes.
                        val invalid = composer.f(onSelect) or composer.f(option)
                        var remembered = composer.H()
                        if (invalid || remembered === s0.l_2.a) {
                            // Tag 0 with the option string; duplicate strings in chipOptions would
                            // produce two chips that are selected together.
                            remembered = SelectAction(0, option, onSelect)
                            composer.b0(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.p(false)
                        p0.J_2.a(isSelected, onClick, A0.i_2.b(519850350, ChipLabel(option, 1), composer), null, false,
                            null, null, null, null, null, null, null, composer, 384, 0, 4088)
                    }
                }
            }
            else -> {
                val composer = p2 as s0.o_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    for (option in FilterOption.entries) {
                        // Both the key and the compared value come from name, so selected must
                        // hold the enum name, not the label.
                        val key = option.name
                        val name = option.name
                        val isSelected = selected == name
                        val modifier = E0.l_2.a
                        SelectChip.render(key, option.label, isSelected, onSelect, modifier, true, composer, 221184)
                    }
                }
            }
        }
        return Unit
    }
}
