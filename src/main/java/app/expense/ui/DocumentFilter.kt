package app.expense.ui

/**
 * As a data class, filters with equal fields compare and hash equal.
 */
data class DocumentFilter(val status:String?=null, val category:String?=null, val period:String?=null)
