/*
 * Builds the expense form's save handler in one of two modes, chosen by which public constructor
 * is called. The first public constructor sets field 1, which runs a SaveExpense task under the
 * busy wrapper with the six form values. It also derives a draft identity from source and the
 * onSaved string when one is given. The second sets field 0, which serializes the form to JSON and
 * submits an EXPENSE operation with the expense version and the onSaved callback. onSaved is typed
 * Any? so one field can hold either shape.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState
import app.expense.Attachment
import app.expense.ExpenseEntity
import app.expense.sync.AssistantViewModel
import app.expense.sync.SaveExpense
import app.expense3.buildExpenseJson

/**
 * field picks the mode; only the two public constructors below call this one, so field is always 0
 * or 1.
 */
class SaveExpenseAction private constructor(
    @JvmField val field: Int,
    @JvmField val viewModel: AssistantViewModel,
    @JvmField val expense: ExpenseEntity?,
    @JvmField val invoice: List<Any>?,
    @JvmField val expenseId: String?,
    @JvmField val source: String?,
    // A String when saving the expense, a callback when storing the draft
    @JvmField val onSaved: Any?,
    @JvmField val formState1: MutableState<String>,
    @JvmField val formState2: MutableState<String>,
    @JvmField val formState3: MutableState<String>,
    @JvmField val formState4: MutableState<String>,
    @JvmField val formState5: MutableState<String>,
    @JvmField val formState6: MutableState<String>,
) : () -> Unit {
    constructor(
        viewModel: AssistantViewModel,
        expense: ExpenseEntity?,
        invoice: List<Any>?,
        context: Attachment?,
        expenseId: String?,
        source: String?,
        onSaved: String?,
        formState1: MutableState<String>,
        formState2: MutableState<String>,
        formState3: MutableState<String>,
        formState4: MutableState<String>,
        formState5: MutableState<String>,
        formState6: MutableState<String>,
    ) : this(1, viewModel, expense, invoice, expenseId, source, onSaved, formState1, formState2, formState3, formState4, formState5, formState6)

    constructor(
        viewModel: AssistantViewModel,
        expenseId: String?,
        expense: ExpenseEntity?,
        source: String?,
        onSaved: () -> Unit,
        invoice: List<Any>?,
        formState1: MutableState<String>,
        formState2: MutableState<String>,
        formState3: MutableState<String>,
        formState4: MutableState<String>,
        formState5: MutableState<String>,
        formState6: MutableState<String>,
    ) : this(0, viewModel, expense, invoice, expenseId, source, onSaved, formState1, formState2, formState3, formState4, formState5, formState6)

        override fun invoke() {
            // Any nonzero field, which here means the first public constructor, takes the full
            // save path.
            if (field != 0) {
                // Form values go in the order 3, 6, 1, 2, 4, 5, so reordering the form states
                // changes which value lands in each SaveExpense argument. A null onSaved string
                // gives a null draft identity.
                viewModel.runBusy(
                    SaveExpense(
                        formState3.value,
                        formState6.value,
                        expense,
                        formState1.value,
                        formState2.value,
                        formState4.value,
                        formState5.value,
                        invoice,
                        viewModel,
                        expenseId,
                        (onSaved as String?)?.let { viewModel.draftIdentity("EXPENSE", source, it) },
                        null,
                        "UNSPECIFIED",
                    ),
                    "正在保存费用",
                )
                return
            }

            // A null expense submits a null version.
            val version = expense?.version
            val payload = buildExpenseJson(invoice, formState1, formState2, formState3, formState4, formState5, formState6)

            // This cast holds only in field 0, where the second constructor stored a () -> Unit.
            viewModel.submitOperation("EXPENSE", expenseId, version, payload, source, onSaved as () -> Unit)
        }

}
