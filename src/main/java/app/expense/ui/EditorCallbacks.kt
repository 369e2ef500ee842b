/*
 * Provides editor callbacks over shared mutable state. Variant 0 returns a disposer built from all
 * four states. Any other variant takes a document name, replaces the event filter, selects that
 * document and pushes the documents route onto the navigation path held in callback and
 * selectedManagedDocument.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState

/**
 * Variant 0 is a DisposableEffect body; any other variant opens a document in the documents tab.
 */
class EditorCallbacks(
    private val events: MutableState<Any?>,
    private val selectedDocument: MutableState<Any?>,
    private val callback: MutableState<Any?>,
    private val selectedManagedDocument: MutableState<Any?>,
    private val variant: Int,
) : (Any?) -> Any {

    override fun invoke(argument: Any?): Any {
        return when (variant) {
            0 -> EditorEffectDisposer(events, selectedDocument, callback, selectedManagedDocument)
            else -> {
                // A non-String argument throws ClassCastException here.
                val document = argument as String
                events.value = DocumentFilter(7, null, null)
                selectedDocument.value = document
                pushNavigationPath(callback, selectedManagedDocument, "documents")
                Unit
            }
        }
    }
}
