package P3

/** The cloud account's view model and its member job under the R8 package name that DispatchFunction imports. */
typealias AccountViewModel = app.expense.ui.AuthViewModel

/** Kind 0: the member list and registration requests, reloaded from the cloud (what DispatchAction's kind 0 fetches). */
@Suppress("UNUSED_PARAMETER")
fun DispatchAction(kind: Int, viewModel: AccountViewModel): () -> Unit = { viewModel.loadMembers("成员列表已刷新") }
