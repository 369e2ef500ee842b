package app.expense.sync

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

/** The settings menu's 联系支持 row (kind 3): the support address goes to the clipboard and the page says so. */
class ViewModelAction(@Suppress("unused") private val kind: Int, private val clipboard: ClipboardManager, private val viewModel: AssistantViewModel) : () -> Unit {
    override fun invoke() {
        clipboard.setText(AnnotatedString("support@app.example"))
        viewModel.setMessage("已复制支持邮箱")
    }
}
