/*
 * Compose content for one invoice, with two layouts chosen by kind. One layout is a panel with a
 * clickable header surface, the amount, the verification message and the date. The other is a
 * clickable surface holding shared button content. In both layouts the click callback captures
 * onAction and the invoice, and it is stored in the composer's remembered slot, so it is rebuilt
 * only when either of them changes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.expense.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.material3.Surface
import app.expense.InvoiceEntity
import app.material.AppThemeConfig
import app.material.AppThemeConfigKey
import app.material.captionStyle
import app.material.local

/**
 * Invoice content: [kind] 0 draws the panel body, any other value the list item button.
 */
class PanelContent2(val onAction: (InvoiceEntity) -> Unit, val invoice: InvoiceEntity, val kind: Int) : Function3<Any?, Composer, Int, Unit> {
  override fun invoke(scope: Any?, composer: Composer, changed: Int) {
    when (kind) {
      0 -> {
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          composer.startReplaceGroup(-1384815312)
          val value3 = composer.changed(onAction) or composer.changed(invoice)
          var value4 = composer.rememberedValue()
          if (value3 || (value4 == Composer.Empty)) {
            value4 = { onAction(invoice) }
            composer.updateRememberedValue(value4)
          }
          @Suppress("UNCHECKED_CAST")
          val onClick = value4 as () -> Unit
          composer.endReplaceGroup()
          Surface(onClick, null, false, null, null, null, null, null, null, rememberComposableLambda(1845776071, ComposableContent(invoice, 0), composer), composer, 805306368, 510)
          // The amount is passed to money as a value in cents. The labeled rows are drawn after
          // the Surface, not inside it.
          ReimbursementUi.LabeledValue("价税合计", ReimbursementUi.money(invoice.amountCents), composer, 6)
          ReimbursementUi.LabeledValue("验真", invoice.verificationMessage, composer, 6)
          // Reads the caption style from the theme config that is provided in the composition at
          // this point.
          val typography = (composer.consume(AppThemeConfigKey.local) as AppThemeConfig).captionStyle
          Text(invoice.invoiceDate, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography, composer, 0, 0, 65534)
        }
      }
      else -> {
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          composer.startReplaceGroup(1458765357)
          val value = composer.changed(onAction) or composer.changed(invoice)
          var value2 = composer.rememberedValue()
          if (value || (value2 == Composer.Empty)) {
            value2 = { onAction(invoice) }
            composer.updateRememberedValue(value2)
          }
          @Suppress("UNCHECKED_CAST")
          val action = value2 as () -> Unit
          composer.endReplaceGroup()
          // Unlike branch 0, the surface content here is InvoiceAccessory.buttonContent, which
          // takes no invoice; only the click callback carries it.
          Surface(action, null, false, null, null, null, null, null, null, InvoiceAccessory.buttonContent, composer, 805306368, 510)
        }
      }
    }
  }
}
