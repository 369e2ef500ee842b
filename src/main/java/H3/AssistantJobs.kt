package H3

import app.expense.sync.TestConnectionJob
import app.receipt.ai.AssistantAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** The assistant's view model and its busy jobs under the R8 package name that DispatchFunction imports; each job is the suspend block its compiled coroutine runs. */
typealias AssistantViewModel = app.expense.sync.AssistantViewModel

/** A confirmed proposal of any kind but opening a page or record or proposing a rule: the claim workflow carries it out. */
@Suppress("UNUSED_PARAMETER")
fun ExpenseActionHandler(viewModel: AssistantViewModel, action: AssistantAction, payload: JSONObject, continuation: Any?): suspend () -> Unit =
    { app.expense.sync.ExpenseActionHandler(viewModel, action, payload).handle() }

/** The enterprise AI service's status, read from the cloud. */
@Suppress("UNUSED_PARAMETER")
fun AiStatusLoader(viewModel: AssistantViewModel, continuation: Any?): suspend () -> Unit =
    { app.expense.sync.AiStatusLoader(viewModel)() }

/** A round trip through the enterprise AI service: the server calls the model with the enterprise key. */
@Suppress("UNUSED_PARAMETER")
fun TestAiConfigCoroutine(viewModel: AssistantViewModel, continuation: Any?): suspend () -> Unit = {
    val reply = viewModel.chatCompletion("请仅回复：连接成功", false).answer
    viewModel.stateHolder.value = viewModel.stateHolder.value.copy(message = "企业 AI 服务连接正常：$reply")
}

/** Asks the personal model for a fixed reply with the stored key. */
@Suppress("UNUSED_PARAMETER")
fun ServiceResponseCoroutine(viewModel: AssistantViewModel, continuation: Any?): suspend () -> Unit = {
    val reply = withContext(Dispatchers.IO) { TestConnectionJob(viewModel, null).invoke(this, null) as String }
    viewModel.stateHolder.value = viewModel.stateHolder.value.copy(message = "DeepSeek 连接正常：$reply")
}
