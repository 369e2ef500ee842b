/*
 * Holds the composable bodies of several screen sections in one Function3 class. kind selects the
 * section, and each branch casts the untyped first and second fields to the inputs it needs. Every
 * branch checks Compose change flags to choose between rendering and skipToGroupEnd. It caches its
 * callbacks through rememberedValue, so they are rebuilt only when their inputs change. Branch 3
 * turns an ExpenseType's fields into form widgets that read and write a JSON string held in a
 * MutableState. putJsonField is the static write path that sets one key in that string.
 */
package app.expense.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AttachFile
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.expense.BusinessRuleEntity
import app.expense.ClaimEntity
import app.expense.AttachmentEntity
import app.expense.InvoiceEntity
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense2.ExpenseField
import app.expense2.ExpenseType
import app.expense3.ExpenseIcons
import app.expense3.ExpenseScreens2
import app.expense3.FormFields
import app.expense3.LinkedRecords
import app.expense3.SettingsScreens
import org.json.JSONObject

/** 组合 Lambda：0 规则调整对话框、1 报销单信息、2 附件项、3 表单字段、其余 关联记录。 */
class InvoiceScreenLambda(
  val kind: Int,
  val first: Any?,
  val second: Any?,
) : Function3<Any?, Any?, Int, Unit> {
  override fun invoke(p1: Any?, p2: Any?, p3: Int) {
    when (kind) {
      0 -> {
        val item = first as BusinessRuleEntity
        val c = p2 as Composer
        // p2 carries the composer, so only the force bit and p1's 0x10 flag bits are tested. The
        // body runs unless p1 is flagged unchanged and the composer may skip.
        if (p3 and 0x11 xor 0x10 != 0 || !c.skipping) {
          SettingsScreens.RuleItem(item, c, 0)
          // The text field shows the state's current value and writes edits back through the
          // remembered setter. That setter is rebuilt only when the state object itself changes.
          val text: MutableState<String> = second as MutableState<String>
          val textValue = text.value
          c.startReplaceGroup(-1261290237)
          val changed = c.changed(text)
          var rt = c.rememberedValue()
          if (changed || rt === Composer.Empty) {
            rt = TextStateSetter(text, 11)
            c.updateRememberedValue(rt)
          }
          c.endReplaceGroup()
          FormFields.labeledTextField(
            "如何调整", textValue, rt as (String) -> Unit, "如：把金额上限改为 800 元，其余不变", false, 3, false, null, null, false,
            c,
            0x30C06, 976,
          )
        } else {
          c.skipToGroupEnd()
        }
      }

      1 -> {
        val claim = first as ClaimEntity
        val items = second as ArrayList<*>
        val c = p2 as Composer
        if (p3 and 0x11 xor 0x10 != 0 || !c.skipping) {
          // second is used only for its size, which fills the expense-count row. The payment time
          // and reference rows are appended only when paidAt is set, so an unpaid claim shows four
          // rows and a paid one shows six.
          InfoCard(
            ExpenseIcons.icon(), claim.claimTitle, claim.totalCents, claim.status, claim.claimNumber, null,
            null, null,
            listOf(
              Pair("费用组成", "共 ${items.size} 笔"),
              Pair("收款人", claim.payee),
              Pair("业务事由", claim.purpose),
              Pair("创建时间", claim.createdAt.epochDateTime()),
            ) + (
              if (claim.paidAt != null) listOf(
                Pair("付款时间", claim.paidAt!!.epochDateTime()),
                Pair("付款凭证", claim.paymentReference),
              )
              else emptyList()
            ),
            c,
            0,
            224,
          )
        } else {
          c.skipToGroupEnd()
        }
      }

      2 -> {
        val attachment = first as AttachmentEntity
        val viewModel = second as AssistantViewModel
        val c = p2 as Composer
        if (p3 and 0x11 xor 0x10 != 0 || !c.skipping) {
          val attach = Icons.Outlined.AttachFile
          // Integer division rounds down: 1536 bytes show as 1 KB, and any file under 1024 bytes
          // shows as 0 KB.
          val kb = attachment.sizeBytes / 1024

          c.startReplaceGroup(-1384791091)
          // changedInstance compares the view model by identity and changed compares the
          // attachment. A difference in either rebuilds the click action.
          val changed = c.changedInstance(viewModel) or c.changed(attachment)
          var value = c.rememberedValue()
          if (changed || value === Composer.Empty) {
            value = StateUpdater(1, viewModel, attachment)
            c.updateRememberedValue(value)
          }
          c.endReplaceGroup()
          IconListItem(attach, attachment.fileName, "$kb KB · 点击打开原件", null, value as () -> Unit, c, 0, 8)
        } else {
          c.skipToGroupEnd()
        }
      }

      3 -> {
        val p = first as ExpenseType
        val formState = second as MutableState<String>
        val c = p2 as Composer
        var dirty = p3
        // Only p1's change bits are filled in here. The skip test below also checks the force bit.
        if (p3 and 0x6 == 0) dirty = dirty or (if (c.changed(p1)) 4 else 2)
        if (dirty and 0x13 xor 0x12 != 0 || !c.skipping) {
          val formJson = formState
          val fields = p.fields
          for (field in fields) {
            // The JSON is parsed again for each field, and any parse failure yields an empty
            // object. A malformed or empty form string therefore renders every field with an empty
            // value. optString also returns an empty string for any missing key.
            val json = Result.runCatching { JSONObject(formJson.value) }.getOrDefault(JSONObject())
            val value = json.optString(field.key)
            val options = field.options
            val isEmpty = options.isEmpty()
            val label = field.label
            // A non-empty options list gives a selector. Otherwise, a key containing "Date"
            // (case-sensitive) gives showCheckField, and any other key gives a text field. Each
            // branch opens an outer group that is closed after the widget, plus an inner group
            // around its remembered setter.
            if (!isEmpty) {
              c.startReplaceGroup(1682884473)
              c.startReplaceGroup(1682885433)
              // The setter is keyed on the form state and the field instance, so each field keeps
              // its own cached callback across recompositions.
              val changed = c.changed(formJson) or c.changedInstance(field)
              var value2 = c.rememberedValue()
              if (changed || value2 === Composer.Empty) {
                value2 = ExpenseFieldSetter(field, formJson, 0)
                c.updateRememberedValue(value2)
              }
              c.endReplaceGroup()
              ExpenseScreens2.showSelector(label, value, options, value2 as (String) -> Unit, c, 0)
            } else {
              val isDatePicker = field.key.contains("Date")
              if (isDatePicker) {
                c.startReplaceGroup(1682886459)
                c.startReplaceGroup(1682887481)
                val changed2 = c.changed(formJson) or c.changedInstance(field)
                var value3 = c.rememberedValue()
                if (changed2 || value3 === Composer.Empty) {
                  value3 = ExpenseFieldSetter(field, formJson, 1)
                  c.updateRememberedValue(value3)
                }
                c.endReplaceGroup()
                ExpenseScreens2.showCheckField(label, value, false, value3 as (String) -> Unit, c, 0, 4)
              } else {
                c.startReplaceGroup(1682888008)
                c.startReplaceGroup(1682888537)
                val changed3 = c.changed(formJson) or c.changedInstance(field)
                var value4 = c.rememberedValue()
                if (changed3 || value4 === Composer.Empty) {
                  value4 = ExpenseFieldSetter(field, formJson, 2)
                  c.updateRememberedValue(value4)
                }
                c.endReplaceGroup()
                // Only these three keys are passed as numeric text fields. For example,
                // "headcount" sets number to true, while any other key leaves it false.
                val number = listOf("headcount", "carAllowanceDistance", "carAllowanceUnitPrice").contains(field.key)
                ExpenseScreens2.showTextField(label, value, value4 as (String) -> Unit, field.hint, number, 0, false, c, 0, 96)
              }
            }
            // Closes the per-field outer group opened by whichever widget branch was taken.
            c.endReplaceGroup()
          }
        } else {
          c.skipToGroupEnd()
        }
      }

      else -> {
        val state = first as AppUiState
        val c = p2 as Composer
        if (p3 and 0x11 xor 0x10 != 0 || !c.skipping) {
          // second must be an InvoiceEntity. Its recordKey is passed, together with the state and
          // the "INVOICE" type, to LinkedRecordList.
          val recordKey = (second as InvoiceEntity).recordKey
          LinkedRecords.LinkedRecordList(state, "INVOICE", recordKey, c, 56)
        } else {
          c.skipToGroupEnd()
        }
      }
    }
  }

  companion object {
    /**
     * Parses the current form string, sets field.key to value (replacing any earlier value) and
     * stores the re-serialised JSON back into formState, which recomposes its readers. Unlike the
     * read path in branch 3, this parse is not wrapped in runCatching. A string org.json cannot
     * parse makes the JSONObject constructor throw JSONException here.
     */
    @JvmStatic
    fun putJsonField(field: ExpenseField, formState: MutableState<String>, value: String) {
      formState.value = JSONObject(formState.value).put(field.key, value).toString()
    }
  }
}
