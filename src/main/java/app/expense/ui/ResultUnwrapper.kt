package app.expense.ui

/** The main UI file's second holder of shared pieces, under the name the compiled callers use. */
object ResultUnwrapper {
    /** Read by the state toggles (ResetStateAction kind 26) before they write. */
    const val toggleFlag = 0
}
