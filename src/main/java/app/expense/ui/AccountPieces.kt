package app.expense.ui

/** The member order (pending registration requests first) under the name DispatchAction gives it. */
typealias IndustryFilter = SortComparator
