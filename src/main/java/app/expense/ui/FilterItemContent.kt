/*
 * Renders one row of a lazy list from an item scope, an index, a composer and changed flags, and
 * picks the kind of row by variant. Variant 0 reads a ClaimRecord and passes a remembered
 * ClaimCardContent to ContentCard. Variant 1 reads an InvoiceEntry and draws a clickable surface
 * whose checked state comes from a shared selection set. Any other variant reads a String and
 * shows it as a list item. Every branch builds the same dirty flags first and skips the row when
 * the composer is skipping and neither the scope nor the index changed, and click handlers are
 * remembered per row.
 */
package app.expense.ui

import androidx.compose.foundation.a_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.composition.ComposableBlocks
import app.expense.ClaimRecord
import app.expense.InvoiceEntry
import app.expense.common.ItemContext
import app.expense.components.SelectValueAction
import app.material.AppListItem
import app.material.AppSettings
import app.material.AppSettingsKey
import app.material.AppSurface
import app.shape.CornerShapes
import kotlin.jvm.internal.Lambda

/**
 * Item content of the lazy lists (item scope, index, composer, changed flags).
 * [variant] 0 draws a claim card, 1 a selectable invoice entry, anything else a text option row.
 */
class FilterItemContent : Lambda<Unit>, Function4<Any?, Any?, Any?, Any?, Unit> {
    /**
     * Picks the branch in invoke; the first constructor fixes it at 0, the second accepts any
     * value.
     */
    val variant: Int
    /**
     * Read by the index the list passes, which must be below items.size; variant 0 needs
     * ClaimRecord elements, variant 1 InvoiceEntry elements in an ArrayList, the rest String
     * elements.
     */
    val items: List<*>
    /**
     * Its type depends on the variant: an ItemContext for 0, a MutableState holding a Set of entry
     * ids for 1, and a nullable String otherwise; a mismatch fails at the cast in invoke.
     */
    val extra: Any?
    val onClick: Function1<*, *>

    /**
     * Claim-card rows: sets variant to 0 and keeps the ItemContext as extra.
     */
    constructor(items: List<*>, context: ItemContext, onClick: Function1<*, *>) : super(4) {
        this.variant = 0
        this.items = items
        this.extra = context
        this.onClick = onClick
    }

    /**
     * General form; a caller choosing variant 0 here must still pass an ItemContext as extra.
     */
    constructor(items: List<*>, onClick: Function1<*, *>, extra: Any?, variant: Int) : super(4) {
        this.variant = variant
        this.items = items
        this.onClick = onClick
        this.extra = extra
    }

    /**
     * p1 is the item scope, p2 the index, p3 the Composer and p4 the caller's changed flags.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (variant) {
            0 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val flags = (p4 as Number).toInt()
                // If the caller left bits 1 and 2 clear, the scope is marked changed (4) or same
                // (2); the next step does the same for the index with 32 or 16.
                var dirty = if ((flags and 6) == 0) (if (composer.changed(p1)) 4 else 2) or flags else flags
                if ((flags and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                // Skips only when bit 0 is clear and bits 1, 4 and 7 are set: caller flags 128
                // with nothing changed give 128|2|16 = 146, so the row is skipped; a changed index
                // gives 162, masked to 130, so it is redrawn.
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val record = items[index] as ClaimRecord
                    composer.startReplaceGroup(1474270129)
                    // The card body is remembered under a fixed key and receives the context, the
                    // record and onClick.
                    ContentCard(null, ComposableBlocks.remember(-1157195623, ClaimCardContent(extra as ItemContext, record, onClick, 6), composer), composer, 48)
                    composer.endReplaceGroup()
                }
            }
            1 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val flags = (p4 as Number).toInt()
                var dirty = if ((flags and 6) == 0) (if (composer.changed(p1)) 4 else 2) or flags else flags
                if ((flags and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This branch casts items to ArrayList, so any other List type fails here.
                    val entry = (items as ArrayList<*>)[index] as InvoiceEntry
                    composer.startReplaceGroup(-1882868109)
                    val selection = extra as MutableState<*>
                    // Only entries that are selected and not yet linked count as checked.
                    val selected = (selection.value as Set<*>).contains(entry.id) && entry.claimId == null
                    val background = (composer.consume(AppSettingsKey) as AppSettings).cardBackground
                    val shape = CornerShapes.rounded(16)
                    composer.startReplaceGroup(1047641389)
                    val callback = onClick
                    // The click action is rebuilt when onClick or entry differs from the last
                    // composition, or when the slot still holds Composer.Empty; otherwise the
                    // stored EntryClickAction is reused.
                    val invalid = composer.changed(callback) or composer.changed(entry)
                    var action = composer.rememberedValue()
                    if (invalid || action === Composer.Empty) {
                        action = EntryClickAction(callback, entry, 1)
                        composer.updateRememberedValue(action)
                    }
                    val onEntryClick = action as Function0<*>
                    composer.endReplaceGroup()
                    // The row content receives the entry, the selection state and the computed
                    // checked flag.
                    AppSurface.clickable(onEntryClick, null, false, shape, background, 0L, 0.0F, null, null,
                        ComposableBlocks.remember(2121086571, SelectableRowContent(2, entry, selection, selected), composer), composer, 0, 998)
                    composer.endReplaceGroup()
                }
            }
            else -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val flags = (p4 as Number).toInt()
                var dirty = if ((flags and 6) == 0) (if (composer.changed(p1)) 4 else 2) or flags else flags
                if ((flags and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Option rows read a String; extra is passed on to SectionCard as a nullable
                    // String along with the same callback.
                    val s = items[index] as String
                    composer.startReplaceGroup(-1620768593)
                    val modifier = c_2.d(c_2.b(Modifier, 1.0F), 56.0F, Float.NaN)
                    composer.startReplaceGroup(2025938571)
                    val callback = onClick
                    // SelectValueAction is rebuilt only when the callback or the option text
                    // changes.
                    val invalid = composer.changed(callback) or composer.changed(s)
                    var action = composer.rememberedValue()
                    if (invalid || action === Composer.Empty) {
                        action = SelectValueAction(0, s, callback)
                        composer.updateRememberedValue(action)
                    }
                    val onSelect = action as Function0<*>
                    composer.endReplaceGroup()
                    val o3 = a_2.e(modifier, false, null, onSelect, 7)
                    AppListItem.show(ComposableBlocks.remember(709153279, ClearFieldsAction(s, 11), composer), o3, null, null, null,
                        ComposableBlocks.remember(2066809220, SectionCard(s, extra as String?, callback, 4), composer), null, 0.0F, 0.0F, composer, 196614, 476)
                    composer.endReplaceGroup()
                }
            }
        }
    }
}
