package com.smd.aiexpense

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.expense.sync.AssistantViewModel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Expenses, invoices, the invoice pool and attachments in the local space, through MainActivity. */
@RunWith(AndroidJUnit4::class)
class ExpenseScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    private fun until(done: () -> Boolean) = compose.waitUntil(10000) { ShadowLooper.idleMainLooper(); done() }
    private fun tap(text: String) = compose.onNodeWithText(text).performClick()
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))
    private fun scrollTo(text: String) = compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text))

    /** Opens [route] as a job's navigation request does. */
    private fun open(vm: AssistantViewModel, route: String) {
        // after the last job, whose saved document opens by itself
        until { !vm.stateHolder.value.busy && vm.stateHolder.value.savedId == null }
        vm.stateHolder.value = vm.stateHolder.value.copy(routeRequest = route)
        until { vm.stateHolder.value.routeRequest == null }
    }

    /** Answers the document picker the page just launched with [file]. */
    private fun pick(activity: Activity, file: File) {
        val shadow = shadowOf(activity)
        val request = shadow.nextStartedActivityForResult
        shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** Opens 记一笔费用 and fills in a ¥12.50 city ride by 滴滴出行 in 上海, not yet saved. */
    private fun fillTaxiExpense(vm: AssistantViewModel) {
        open(vm, "new_expense")
        field("金额").performTextInput("12.50")
        tap("费用类型：请选择")
        tap("市内交通")
        scrollTo("商户或收款方")
        field("商户或收款方").performTextInput("滴滴出行")
        scrollTo("消费城市")
        field("消费城市").performTextInput("上海")
    }

    /** Fills the invoice editor's face and parties and saves the invoice. */
    private fun fillInvoice(number: String, amount: String, seller: String) {
        field("发票号码").performTextInput(number)
        field("开票日期").performTextInput("2024-05-01")
        field("价税合计（元）").performTextInput(amount)
        scrollTo("销售方")
        field("销售方").performTextInput(seller)
        tap("核对无误，保存发票")
        tap("确认保存")
    }

    /** A date field's calendar icon: the expense's date is picked and saved; a trip's start takes a date, then a time. */
    @Test
    fun dateFieldsArePickedFromTheirCalendarIcon() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var vm: AssistantViewModel
            scenario.onActivity { vm = it.viewModel.value }
            compose.onNodeWithTag("enter_local_trial").performClick()
            until { shows("首页") && !vm.stateHolder.value.busy }
            fillTaxiExpense(vm)
            scrollTo("消费日期")
            compose.onNodeWithContentDescription("消费日期").performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2025, 4, 6) }.let { it.onClick(it, DialogInterface.BUTTON_POSITIVE) }
            until { shows("2025-05-06") }
            tap("保存费用")
            until { vm.stateFlow.value.expenses.any { it.merchant == "滴滴出行" } }
            val day = vm.stateFlow.value.expenses.single().occurredAt
            assertEquals("2025-05-06", java.time.Instant.ofEpochMilli(day).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString())
            open(vm, "new_application")
            scrollTo("添加行程")
            tap("添加行程")
            compose.onNodeWithContentDescription("开始时间").performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2025, 4, 2) }.let { it.onClick(it, DialogInterface.BUTTON_POSITIVE) }
            (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(9, 30) }.let { it.onClick(it, DialogInterface.BUTTON_POSITIVE) }
            until { compose.onAllNodes(hasSetTextAction() and hasText("2025-05-02 09:30")).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun expensesInvoicesDraftsAndAttachments() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var vm: AssistantViewModel
            lateinit var activity: Activity
            scenario.onActivity { vm = it.viewModel.value; activity = it }
            compose.onNodeWithTag("enter_local_trial").performClick()
            until { shows("首页") && !vm.stateHolder.value.busy }
            // a new expense of a type with its own fields
            fillTaxiExpense(vm)
            tap("保存费用")
            until { vm.stateFlow.value.expenses.any { it.merchant == "滴滴出行" } }
            val expense = vm.stateFlow.value.expenses.single { it.merchant == "滴滴出行" }
            assertEquals(1250L, expense.amountCents)
            assertEquals("市内交通", expense.category)
            assertEquals("上海", org.json.JSONObject(expense.fieldsJson).getString("consumeLocation"))
            // an invoice by hand from the expense's add sheet
            open(vm, "expense/${expense.id}")
            compose.onNode(androidx.compose.ui.test.hasScrollToNodeAction()).performScrollToNode(hasText("添加发票"))
            tap("添加发票")
            tap("手工填写票面信息")
            fillInvoice("24110000000000000001", "12.50", "滴滴出行")
            until { vm.stateFlow.value.invoices.any { it.expenseId == expense.id } }
            val invoice = vm.stateFlow.value.invoices.single { it.expenseId == expense.id }
            // unlink it in the invoice detail, then link it again from the pool for this expense
            open(vm, "invoice/${invoice.invoiceId}")
            compose.onNode(androidx.compose.ui.test.hasScrollToNodeAction()).performScrollToNode(hasText("解除关联"))
            tap("解除关联")
            tap("确认解除")
            until { vm.stateFlow.value.invoices.single { it.invoiceId == invoice.invoiceId }.expenseId == null }
            open(vm, "invoice_pool_for/${expense.id}")
            compose.onAllNodes(androidx.compose.ui.test.isToggleable()).onFirst().performClick()
            tap("关联到当前费用")
            // the linked expense opens once the link is saved
            until { vm.stateFlow.value.invoices.single { it.invoiceId == invoice.invoiceId }.expenseId == expense.id && shows("费用详情") }
            // editing: keep a draft on leaving, find it again, then discard it
            open(vm, "expense_edit/${expense.id}")
            scrollTo("备注")
            // the autosave waits while the app is busy, then keeps the draft half a second after a change
            vm.stateHolder.value = vm.stateHolder.value.copy(busy = true)
            field("备注").performTextInput("机场")
            compose.mainClock.advanceTimeBy(1000)
            compose.waitForIdle()
            assertTrue(vm.stateFlow.value.editSessions.none { it.targetId == expense.id && it.valuesJson.contains("机场") })
            vm.stateHolder.value = vm.stateHolder.value.copy(busy = false)
            field("备注").performTextInput("往返")
            until { vm.stateFlow.value.editSessions.any { it.targetId == expense.id && it.valuesJson.contains("机场往返") } }
            compose.onNodeWithContentDescription("返回").performClick()
            tap("保留并离开")
            open(vm, "expense_edit/${expense.id}")
            until { shows("机场往返") }
            compose.onNodeWithContentDescription("返回").performClick()
            tap("放弃更改")
            until { vm.stateFlow.value.editSessions.none { it.targetId == expense.id && it.state == "ACTIVE" } }
            // an attachment from a picked file, opened as the original
            val file = File(activity.filesDir, "receipts/ticket.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF-1.4") }
            open(vm, "expense/${expense.id}")
            compose.onNode(androidx.compose.ui.test.hasScrollToNodeAction()).performScrollToNode(hasText("添加附件"))
            tap("添加附件")
            pick(activity, file)
            until { vm.stateFlow.value.attachments.any { it.expenseId == expense.id } }
            compose.onNode(androidx.compose.ui.test.hasScrollToNodeAction()).performScrollToNode(hasText("点击打开原件", substring = true))
            compose.onNode(hasText("点击打开原件", substring = true)).performClick()
            until { shadowOf(activity.application).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
            // an invoice from a picked image in the pool: it keeps the original and its editor opens; saved, it waits in
            // the pool, is linked to the expense, and its detail opens the expense
            val image = File(activity.filesDir, "receipts/taxi.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4e, 0x47)) }
            open(vm, "invoice_pool")
            tap("手工录入")
            pick(activity, image)
            until { vm.stateFlow.value.pendingInvoices.any { it.sourceUri == Uri.fromFile(image).toString() } && shows("填写发票") }
            // left unchecked, it waits in the pool for review and opens again from there
            compose.onNodeWithContentDescription("返回").performClick()
            until { shows("待核对的识别发票 · 1 张") }
            scrollTo("核对并保存")
            tap("核对并保存")
            until { shows("填写发票") }
            fillInvoice("24110000000000000002", "30.00", "首汽约车")
            until { vm.stateFlow.value.invoices.any { it.invoiceNumber == "24110000000000000002" } && vm.stateFlow.value.pendingInvoices.isEmpty() }
            val picked = vm.stateFlow.value.invoices.single { it.invoiceNumber == "24110000000000000002" }
            assertEquals(Uri.fromFile(image).toString(), picked.sourceUri)
            open(vm, "invoice_pool")
            until { shows("24110000000000000002") }
            open(vm, "invoice_pool_for/${expense.id}")
            compose.onNodeWithContentDescription("选择票据 24110000000000000002").performClick()
            tap("关联到当前费用")
            until { vm.stateFlow.value.invoices.single { it.invoiceId == picked.invoiceId }.expenseId == expense.id && shows("费用详情") }
            scrollTo("24110000000000000002")
            tap("24110000000000000002")
            until { shows("发票详情") }
            scrollTo("查看所属费用")
            tap("查看所属费用")
            until { shows("费用详情") }
            // an unread image can't be saved to the pool as it is; set aside, it leaves the review list
            open(vm, "invoice_pool")
            tap("手工录入")
            pick(activity, image)
            until { vm.stateFlow.value.pendingInvoices.isNotEmpty() && shows("填写发票") }
            compose.onNodeWithContentDescription("返回").performClick()
            scrollTo("直接存入票池")
            tap("直接存入票池")
            until { !vm.stateFlow.value.busy && vm.stateFlow.value.issues.isNotEmpty() }
            assertEquals(1, vm.stateFlow.value.pendingInvoices.size)
            scrollTo("暂不保存")
            tap("暂不保存")
            until { vm.stateFlow.value.pendingInvoices.isEmpty() && !shows("待核对的识别发票 · 1 张") }
            // several originals picked at once all wait in the pool for review
            open(vm, "invoice_pool")
            tap("手工录入")
            val second = File(activity.filesDir, "receipts/train.png").apply { writeBytes(image.readBytes()) }
            val both = ClipData.newRawUri(null, Uri.fromFile(image)).apply { addItem(ClipData.Item(Uri.fromFile(second))) }
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().apply { clipData = both })
            until { vm.stateFlow.value.pendingInvoices.size == 2 }
        }
    }
}
