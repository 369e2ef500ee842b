/*
 * Draws the claims linked to an item. Variant 0 emits one ClaimRouteAction button for each
 * LinkedClaim in entries, labelled by LinkedClaimLabel and wired to a remembered LinkedClaimClick.
 * Any other variant places that list inside a titled Panel, building the inner block with the same
 * entries and onClick so both share one callback.
 */
package app.expense.ui

import androidx.compose.runtime.Composer
import app.composition.ComposableBlocks
import app.expense.LinkedClaim
import app.material.ClaimRouteAction
import java.util.ArrayList

/**
 * Linked reimbursement claims: [variant] 0 draws the panel body with one button per claim,
 * anything else the list item holding that panel.
 */
class RelatedExpenseContent(val entries: ArrayList<*>, val onClick: Function1<*, *>, val variant: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (variant) {
            0 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // Skipped when bit 0 of the flags is clear, bit 4 is set and the composer is
                // skipping.
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    for (item in entries) {
                        val claim = item as LinkedClaim
                        // Each pass opens and closes a group with the same key, so each claim's
                        // remembered click action has its own slot and is rebuilt when onClick or
                        // that claim changes. An empty list draws nothing.
                        composer.startReplaceGroup(-828266323)
                        val callback = onClick
                        val invalid = composer.changed(callback) or composer.changed(claim)
                        var action = composer.rememberedValue()
                        if (invalid || action === Composer.Empty) {
                            action = LinkedClaimClick(callback, claim, 1)
                            composer.updateRememberedValue(action)
                        }
                        val a = action as Function0<*>
                        composer.endReplaceGroup()
                        ClaimRouteAction(a, null, false, null, null, null, null, null, null,
                            ComposableBlocks.remember(-650257289, LinkedClaimLabel(claim, 1), composer), composer, 805306368, 510)
                    }
                }
            }
            else -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Panel("\u5173\u8054\u62a5\u9500\u5355", ComposableBlocks.remember(-1528600366, RelatedExpenseContent(entries, onClick, 0), composer), composer, 54, 0)
                }
            }
        }
    }
}
