package app.expense.common

// the review panels' default comment for a status (ClaimViewModel.statusLabel hands on to it).

/** What a decision did, e.g. statusLabel("REJECTED") is 已驳回; any other status reads 操作已完成. */
fun statusLabel(status: String): String = when (status) {
    "DRAFT" -> "已撤回提交"
    "SUBMITTED" -> "已提交，等待审批"
    "APPROVED" -> "已同意"
    "REJECTED" -> "已驳回"
    "RETURNED" -> "已退回修改"
    "PAID" -> "已登记付款"
    "CANCELLED" -> "已取消并释放费用"
    else -> "操作已完成"
}

/** The expense types to choose from as (id, label) pairs. */
fun labelOptions(state: app.expense.sync.AppUiState): List<Pair<String, String>> = app.expense3.buildTypeItems(state)
