/*
 * Packs several unrelated callbacks into one `Function1`, with the private `kind` deciding which
 * branch `invoke` runs. The fields `first`, `second`, `offset` and `extra` are untyped and mean
 * something different in each branch, so each branch casts them back to its own types. A caller
 * that builds an instance with the wrong kind for its arguments gets a ClassCastException at
 * invoke time. Kinds 0 and 1 run focus searches. Kinds 2 to 5 place children inside a
 * `PlaceableScope`. Any other kind records a level for a `SnapshotValidator` in an observer list.
 */
package app.focus

import A0.IntHolder
import C0.SnapshotValidator
import K0.FocusBounds
import R.ObserverList
import X.LayoutOrientation
import Z.ArrangementStrategies
import Z.TextLayoutHolder
import Z.TextMeasureCache
import b1.MeasureScope
import b1.Placeable
import b1.PlaceableScope
import b1.SnapshotScope
import f0.InputMethodSession
import f0.MeasureBoxState
import f0.RowColumnMeasure
import f0.RowColumnMeasurePolicy
import java.io.Serializable
import p0.Dimensions
import y1.LayoutDirection

/**
 * One function object serving several callbacks; [kind] selects which one runs.
 */
class PlacementAction private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val offset: Int,
    private val extra: Any?
) : Function1<Any?, Any?> {

    /**
     * Only reorders arguments into the primary constructor; `kind` comes last and is passed
     * through as given.
     */
    constructor(first: Any?, second: Any?, offset: Int, extra: Serializable?, kind: Int) :
        this(kind, first, second, offset, extra)

    constructor(first: Any?, second: Any?, extra: Any?, offset: Int, kind: Int) :
        this(kind, first, second, offset, extra)

    /**
     * Fixes the kind to 5 (row-wrapped placement): rows, then measure scope, then available width,
     * then the per-row y positions.
     */
    constructor(rows: ArrayList<*>, measureScope: MeasureScope, offset: Int, rowHeights: ArrayList<*>) :
        this(5, rows, measureScope, offset, rowHeights) {
        // Reading this value makes sure the spacing holder is initialized
        Dimensions.baseSpacing
    }

    override fun invoke(scope: Any?): Any? {
        return when (kind) {
            0 -> {
                val searchScope = scope as SnapshotScope
                val state = extra as B0.SearchState
                // A false result while the search scope is still active becomes null. Otherwise
                // the Boolean result is returned.
                val result = FocusNavigation.searchChildren(first as FocusTargetNode, second as FocusTargetNode, offset, state)
                if (!result && searchScope.isActive()) null else result
            }
            1 -> {
                val searchScope = scope as SnapshotScope
                val state = extra as B0.SearchState
                val result = FocusNavigation.searchBounds(offset, state, first as FocusTargetNode, second as FocusBounds)
                if (!result && searchScope.isActive()) null else result
            }
            // Places each placeable at x = `extra[index]`. Its vertical value comes from `offset`
            // minus the placeable's height, for example 100 - 30 = 70. That value goes to the
            // alignment in its parent data if present, else to the holder's layout. `extra` must
            // be at least as long as the array.
            2 -> {
                val placementScope = scope as PlaceableScope
                val measurables = first as Array<Placeable>
                val widths = extra as IntArray
                val heights = second as TextLayoutHolder
                for ((index, measurable) in measurables.withIndex()) {
                    val spacer = (measurable.parentData() as? TextMeasureCache)?.alignment
                    val textLayoutResult = if (spacer != null) {
                        spacer.measure(offset - measurable.height, LayoutDirection.Ltr)
                    } else {
                        heights.layout.measure(0, offset - measurable.height)
                    }
                    PlaceableScope.placeWithOffset(placementScope, measurable, widths[index], textLayoutResult)
                }
                Unit
            }
            // Horizontal variant: measures with the real layout direction, arranges along the
            // horizontal axis, then shifts the child left by the current scroll offset. For
            // example, an offset of 12.6 places it at x = round(-12.6) = -13.
            3 -> {
                val placementScope = scope as PlaceableScope
                val box = second as MeasureBoxState
                val constraints = box.constraints
                val intrinsicSize = box.intrinsicSize.invoke() as InputMethodSession?
                val intrinsicsType = intrinsicSize?.intrinsicsType
                val measure = first as MeasureScope
                val isRtl = measure.layoutDirection == LayoutDirection.Rtl
                val measurable = extra as Placeable
                val size = measurable.width
                val inputs = RowColumnMeasure.measure(measure, constraints, box.measureInput, intrinsicsType, isRtl, size)
                val result = box.measureResult
                result.arrange(LayoutOrientation.Horizontal, inputs, offset, size)
                PlaceableScope.placeRelative(placementScope, measurable, Math.round(-result.layoutInfo.currentOffset()), 0)
                Unit
            }
            // Vertical variant of kind 3: the direction flag is always false and the shift is
            // applied to y instead of x.
            4 -> {
                val placementScope = scope as PlaceableScope
                val box = second as RowColumnMeasurePolicy
                val constraints = box.constraints
                val intrinsicSize = box.intrinsicSize.invoke() as InputMethodSession?
                val intrinsicsType = intrinsicSize?.intrinsicsType
                val measurable = extra as Placeable
                val inputs = RowColumnMeasure.measure(first as MeasureScope, constraints, box.measureInput, intrinsicsType, false, measurable.width)
                val result = box.measureResult
                result.arrange(LayoutOrientation.Vertical, inputs, offset, measurable.height)
                PlaceableScope.placeRelative(placementScope, measurable, 0, Math.round(-result.layoutInfo.currentOffset()))
                Unit
            }
            5 -> {
                val placementScope = scope as PlaceableScope
                val rows = first as ArrayList<List<Placeable>>
                val measureScope = second as MeasureScope
                val rowHeights = extra as ArrayList<Int>
                // Each row is laid out independently; its y comes from `rowHeights` at the same
                // index, so both lists must have the same length.
                for (rowIndex in 0..rows.lastIndex) {
                    val row = rows[rowIndex]
                    val sizes = IntArray(row.size)
                    for (index in sizes.indices) {
                        // Spacing is folded into every item's size except the last, so neighbours
                        // are separated without trailing space. For example, widths 40 and 60 with
                        // 8px spacing give sizes 48 and 60.
                        val spacing = if (index < row.lastIndex) measureScope.roundToPx(Dimensions.itemSpacing) else 0
                        sizes[index] = row[index].width + spacing
                    }
                    val offsets = IntArray(sizes.size)
                    // `offset` is the total size the Start strategy arranges the row within. It
                    // writes one x offset per item into `offsets`.
                    ArrangementStrategies.Start.arrange(measureScope, offset, sizes, measureScope.layoutDirection, offsets)
                    for (measurableIndex in row.indices) {
                        PlaceableScope.placeWithOffset(placementScope, row[measurableIndex], offsets[measurableIndex], rowHeights[rowIndex])
                    }
                }
                Unit
            }
            else -> {
                // A calculation seeing itself as the scope would be a self-dependency, so this
                // fails fast.
                if (scope === first) {
                    throw IllegalStateException("A derived state calculation cannot read itself")
                }
                if (scope is SnapshotValidator) {
                    // Relative level is the holder's value minus `offset`, for example 5 - 2 = 3.
                    // The stored value becomes the smaller of this and any existing entry (an
                    // existing 1 stays 1; an absent entry becomes 3). The list therefore keeps the
                    // lowest level seen per validator.
                    val level = (second as IntHolder).value - offset
                    val observers = extra as ObserverList
                    val index = observers.indexOf(scope)
                    val cacheIterations = minOf(level, if (index >= 0) observers.values[index] else Int.MAX_VALUE)
                    observers.insert(cacheIterations, scope)
                }
                Unit
            }
        }
    }
}
