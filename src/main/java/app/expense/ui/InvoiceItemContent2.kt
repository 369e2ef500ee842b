/*
 * Renders one lazy-list row from an untyped list, choosing both the cast and the layout by kind.
 * Kinds 0 and 2 read an ApplicationEntity, kinds 1, 3 and 4 read a ClaimEntity, and every other
 * kind reads an InvoiceEntity drawn by PanelContent2 inside an uncaptioned CaptionText. Click
 * handlers are remembered, keyed on onAction and the item, so recomposing with the same pair
 * reuses the same handler object. The public wrappers put one row in a one-element list and render
 * index 0, so the row's runtime type must match the kind, or the cast throws ClassCastException.
 */
package app.expense.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.expense.ApplicationEntity
import app.expense.ClaimEntity
import app.expense.InvoiceEntity

/**
 * Pairs the list with a kind and with the callback that every click action receives.
 */
private class InvoiceItemContent2(
    private val items: List<Any>,
    private val kind: Int,
    private val onAction: (AppAction) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (kind) {
            0 -> {
                // A cast with no check: a row of the wrong type for this kind fails here during
                // composition.
                val item = items[index] as ApplicationEntity
                ClickableListItem(
                    title = item.title,
                    subtitle = "申请 · ${item.applicant}",
                    amountCents = item.totalCents,
                    status = item.status,
                    style = ApplicationStrokes.default(),
                    click = remember(onAction, item) {
                        // Kinds 0 and 2 both build MimeTypeAction from the same item and pass 0
                        // and 1 respectively as its third argument.
                        MimeTypeAction(onAction, item, 0)
                    },
                )
            }

            1 -> {
                // Kinds 1, 3 and 4 read a claim and differ in subtitle, style and the variant
                // number given to ClaimRouteAction3.
                val item = items[index] as ClaimEntity
                ClickableListItem(
                    title = item.claimTitle,
                    subtitle = "报销 · ${item.payee}",
                    amountCents = item.totalCents,
                    status = item.status,
                    style = ClaimStrokes.default(),
                    click = remember(onAction, item) {
                        // Since the remember key includes item, a different claim at this position
                        // gets a new action instead of keeping the old one.
                        ClaimRouteAction3(onAction, item, 0)
                    },
                )
            }

            2 -> {
                // The same application as kind 0, but the subtitle shows department and number
                // instead of the applicant.
                val item = items[index] as ApplicationEntity
                ClickableListItem(
                    title = item.title,
                    subtitle = "${item.department} · ${item.number}",
                    amountCents = item.totalCents,
                    status = item.status,
                    style = ApplicationStrokes.default(),
                    click = remember(onAction, item) {
                        MimeTypeAction(onAction, item, 1)
                    },
                )
            }

            3 -> {
                // Kind 3 shows the bare claim number as its subtitle and passes route variant 1.
                val item = items[index] as ClaimEntity
                ClickableListItem(
                    title = item.claimTitle,
                    subtitle = item.claimNumber,
                    amountCents = item.totalCents,
                    status = item.status,
                    style = ClaimStrokes.default(),
                    click = remember(onAction, item) {
                        ClaimRouteAction3(onAction, item, 1)
                    },
                )
            }

            4 -> {
                val item = items[index] as ClaimEntity
                // Kind 4 alone uses ColorTokenOops styling, shows the payee as subtitle and passes
                // route variant 2.
                ClickableListItem(
                    title = item.claimTitle,
                    subtitle = item.payee,
                    amountCents = item.totalCents,
                    status = item.status,
                    style = ColorTokenOops.default(),
                    click = remember(onAction, item) {
                        ClaimRouteAction3(onAction, item, 2)
                    },
                )
            }

            else -> {
                // Covers kind 5 and any kind not listed above, so an unexpected kind is treated as
                // an invoice.
                val item = items[index] as InvoiceEntity
                CaptionText(
                    text = null,
                    content = PanelContent2(onAction, item, 0),
                )
            }
        }
    }
}

/** One document row as the lists call it: InvoiceItemContent2's [kind] over [row]. */
@Suppress("UNCHECKED_CAST")
@Composable
fun LazyItemScope.InvoiceRow(row: Any, onAction: (UserAction) -> Unit, kind: Int) =
    InvoiceItemContent2(listOf(row), kind, onAction as (AppAction) -> Unit)(this, 0)

/** An invoice of an expense (kind 5, PanelContent2's card): a tap opens the invoice (InvoiceRouteAction kind 0). */
@Composable
fun LazyItemScope.InvoiceListItem(invoice: InvoiceEntity, open: (String) -> Unit) =
    InvoiceItemContent2(listOf(invoice), 5) { InvoiceRouteAction(open, it as InvoiceEntity, 0).invoke() }(this, 0)
