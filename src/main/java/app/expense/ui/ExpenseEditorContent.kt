/*
 * Builds the body of the claim editor (variant 0) and the invoice editor (variant 1): a
 * ButtonsKt.AutoScrollContainer holding a form lambda, followed by an
 * ExpenseScreens2.BottomActionButton whose enabled flag depends on required fields. The two
 * secondary constructors fix variant together with the kind of value stored in the shared untyped
 * fields, and invoke casts those fields back to match. This keeps variant and field types in step
 * behind the private primary constructor. Each branch reads composer.H() and builds a fresh form
 * or save lambda only when its listed inputs report a change or the value read is s0.l_2.a,
 * passing it to composer.b0; otherwise the earlier lambda is reused.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState
import s0.*
import app.expense3.ButtonsKt
import app.expense3.ExpenseScreens2
import app.expense.Attachment
import app.expense.ClaimEntity
import app.expense.InvoiceEntity
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense.sync.StateAction
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

/** 报销单（variant 0）与发票（variant 1）编辑页的页面内容：表单列表加底部保存按钮。 */
class ExpenseEditorContent private constructor(
    val variant: Int,
    val claimState: AppUiState,
    val titleState: MutableState<*>,
    val amountState: MutableState<*>,
    val dateState: MutableState<*>,
    val remarkState: MutableState<*>,
    val categoryState: MutableState<*>,
    val selectedTags: Any?,
    val pickerCallback: Any,
    val attachments: Any,
    val formState: Any,
    val payeeState: MutableState<*>,
    val viewModel: AssistantViewModel,
    val expenseId: Any,
    val draftKey: Any,
    val invoiceForm: Attachment?,
    val ownerState: MutableState<*>,
    val noteState: MutableState<*>
) : Function3<Z.u_2, s0.o_2, Int, Unit> {

    /**
     * In variant 0, selectedTags is a Set, pickerCallback a Function1, attachments an ArrayList,
     * formState a ClaimEntity, and expenseId and draftKey are Strings. In variant 1, selectedTags
     * is an InvoiceEntity? and those other fields are MutableState. Building the class with a
     * mismatched variant would make these casts throw ClassCastException.
     */
    override fun invoke(p1: Z.u_2, p2: s0.o_2, p3: Int) {
        when (variant) {
            0 -> {
                val composer = p2
                // dirty adds 4 or 2 only when p3 has neither bit of 6 set. For p3 = 16 with
                // composer.f(p1) false, dirty becomes 18, and 18 and 0x13 is 18, so composer.M()
                // runs if composer.y() is true. With f true, dirty is 20, and 20 and 0x13 is 16,
                // so the form is drawn.
                val dirty = if ((p3 and 6) == 0) p3 or (if (composer.f(p1)) 4 else 2) else p3
                if ((dirty and 0x13) == 18 && composer.y()) {
                    composer.M()
                } else {
                    val modifier = Z.u_2.b(p1)
                    val edge = 20f
                    // Padding is an equal 20f on all four sides, and the 16f from Z.j_2.g is
                    // passed to the container in its spacing position.
                    val padding = Z.a0_2(edge, edge, edge, edge)
                    val spacing = Z.j_2.g(16f)
                    composer.R(-283229485)
                    val tags = selectedTags as Set<*>
                    val picker = pickerCallback as Function1<*, *>
                    val files = attachments as ArrayList<*>
                    val claim = formState as ClaimEntity
                    val id = expenseId as String
                    val key = draftKey as String
                    // Uses the non-short-circuit Boolean or, so every composer.f and composer.h
                    // call is made on each pass, even after one has returned true.
                    val contentChanged = composer.h(claimState) or composer.f(titleState) or
                        composer.f(amountState) or composer.f(dateState) or composer.f(remarkState) or
                        composer.f(categoryState) or composer.h(tags) or composer.f(picker) or
                        composer.h(files) or composer.f(claim) or composer.f(payeeState) or
                        composer.h(viewModel) or composer.f(id) or composer.f(key) or composer.f(invoiceForm)
                    var content = composer.H()
                    // ClaimFormContent is rebuilt when any checked input changed or the value read
                    // is identical to s0.l_2.a.
                    if (contentChanged || content === s0.l_2.a) {
                        content = ClaimFormContent(
                            claimState, viewModel, claim, invoiceForm, picker, id, key, files, tags,
                            titleState, amountState, dateState, remarkState, categoryState,
                            ownerState, payeeState, noteState
                        )
                        composer.b0(content)
                    }
                    val listContent = content as Function1<*, *>
                    composer.p(false)
                    ButtonsKt.AutoScrollContainer(
                        modifier, null, padding, false, spacing, null, null, false, listContent, composer, 24960, 234
                    )
                    // 未在保存中、标题和日期已填且至少选了一项时才能保存草稿
                    val enabled = (claimState.isBusy.not() && !(titleState.value as String).isBlank() &&
                        !(dateState.value as String).isBlank() && tags.isNotEmpty())
                    composer.R(-283095285)
                    // Exactly the eleven values SaveClaimAction receives are checked here;
                    // formState and draftKey are cast again below, but they are the same objects
                    // as claim and key.
                    val saveChanged = composer.h(viewModel) or composer.h(tags) or composer.f(titleState) or
                        composer.f(categoryState) or composer.f(amountState) or composer.f(dateState) or
                        composer.f(claim) or composer.f(invoiceForm) or composer.f(id) or composer.f(key) or
                        composer.f(remarkState)
                    var onSave = composer.H()
                    if (saveChanged || onSave === s0.l_2.a) {
                        onSave = SaveClaimAction(
                            viewModel, tags, formState as ClaimEntity, invoiceForm, id, draftKey as String,
                            titleState, categoryState, amountState, dateState, remarkState
                        )
                        composer.b0(onSave)
                    }
                    val saveAction = onSave as Function0<*>
                    composer.p(false)
                    ExpenseScreens2.BottomActionButton("保存报销草稿", enabled, saveAction, composer, 6)
                }
            }
            else -> {
                val composer = p2
                val dirty = if ((p3 and 6) == 0) p3 or (if (composer.f(p1)) 4 else 2) else p3
                if ((dirty and 0x13) == 18 && composer.y()) {
                    composer.M()
                } else {
                    val modifier = Z.u_2.b(p1)
                    val edge = 20f
                    val padding = Z.a0_2(edge, edge, edge, edge)
                    val spacing = Z.j_2.g(16f)
                    composer.R(-1710300215)
                    // Here selectedTags carries the invoice being edited, which may be null, and
                    // pickerCallback, attachments, formState and expenseId carry MutableState
                    // objects, as set by the second constructor.
                    val invoice = selectedTags as InvoiceEntity?
                    val pickerState = pickerCallback as MutableState<*>
                    val attachmentsState = attachments as MutableState<*>
                    val formValueState = formState as MutableState<*>
                    val idState = expenseId as MutableState<*>
                    // Covers all sixteen values passed to InvoiceFormContent, so a change to any
                    // of them yields a new form lambda.
                    val contentChanged = composer.f(invoice) or composer.h(claimState) or
                        composer.f(titleState) or composer.f(amountState) or composer.f(dateState) or
                        composer.f(remarkState) or composer.f(categoryState) or composer.f(payeeState) or
                        composer.f(ownerState) or composer.f(noteState) or composer.f(pickerState) or
                        composer.f(attachmentsState) or composer.f(formValueState) or composer.f(idState) or
                        composer.h(viewModel) or composer.f(invoiceForm)
                    var content = composer.H()
                    if (contentChanged || content === s0.l_2.a) {
                        content = InvoiceFormContent(
                            invoice, claimState, invoiceForm, titleState, amountState, dateState, remarkState,
                            categoryState, payeeState, ownerState, noteState, pickerState, attachmentsState,
                            formValueState, idState, viewModel
                        )
                        composer.b0(content)
                    }
                    val listContent = content as Function1<*, *>
                    composer.p(false)
                    ButtonsKt.AutoScrollContainer(
                        modifier, null, padding, false, spacing, null, null, false, listContent, composer, 24960, 234
                    )
                    // Invoice save is enabled only when claimState is not busy and remarkState,
                    // dateState and ownerState are non-blank; titleState, amountState and
                    // payeeState are not required. Each value is cast to String, so a null or
                    // non-String value throws instead of disabling the button.
                    val enabled = (claimState.isBusy.not() && !(remarkState.value as String).isBlank() &&
                        !(dateState.value as String).isBlank() && !(ownerState.value as String).isBlank())
                    composer.R(-1710244324)
                    var onSave = composer.H()
                    // Unlike the claim branch, this save lambda is created only once, when
                    // composer.H() returns s0.l_2.a, with no change checks. StateAction therefore
                    // keeps the draftKey MutableState it first received, along with the argument
                    // 13.
                    if (onSave === s0.l_2.a) {
                        onSave = StateAction(draftKey as MutableState<*>, 13)
                        composer.b0(onSave)
                    }
                    val saveAction = onSave as Function0<*>
                    composer.p(false)
                    ExpenseScreens2.BottomActionButton("核对无误，保存发票", enabled, saveAction, composer, 390)
                }
            }
        }
    }

    /**
     * Claim editor constructor: sets variant 0 and stores the typed Set, Function1, ArrayList,
     * ClaimEntity and String values in the untyped fields that branch 0 casts back.
     */
    constructor(
        claimState: AppUiState,
        viewModel: AssistantViewModel,
        formState: ClaimEntity,
        invoiceForm: Attachment?,
        pickerCallback: Function1<*, *>,
        expenseId: String,
        draftKey: String,
        attachments: ArrayList<*>,
        selectedTags: Set<*>,
        titleState: MutableState<*>,
        amountState: MutableState<*>,
        dateState: MutableState<*>,
        remarkState: MutableState<*>,
        categoryState: MutableState<*>,
        payeeState: MutableState<*>,
        ownerState: MutableState<*>,
        noteState: MutableState<*>
    ) : this(
        variant = 0,
        claimState = claimState,
        titleState = titleState,
        amountState = amountState,
        dateState = dateState,
        remarkState = remarkState,
        categoryState = categoryState,
        selectedTags = selectedTags,
        pickerCallback = pickerCallback,
        attachments = attachments,
        formState = formState,
        payeeState = payeeState,
        viewModel = viewModel,
        expenseId = expenseId,
        draftKey = draftKey,
        invoiceForm = invoiceForm,
        ownerState = ownerState,
        noteState = noteState
    )

    /**
     * Invoice editor constructor: sets variant 1, stores the invoice in selectedTags, and passes
     * draftKey as a MutableState, which branch 1 hands to StateAction.
     */
    constructor(
        invoice: InvoiceEntity?,
        claimState: AppUiState,
        titleState: MutableState<*>,
        amountState: MutableState<*>,
        dateState: MutableState<*>,
        remarkState: MutableState<*>,
        categoryState: MutableState<*>,
        payeeState: MutableState<*>,
        ownerState: MutableState<*>,
        noteState: MutableState<*>,
        pickerCallback: MutableState<*>,
        attachments: MutableState<*>,
        formState: MutableState<*>,
        expenseId: MutableState<*>,
        viewModel: AssistantViewModel,
        invoiceForm: Attachment?,
        draftKey: MutableState<*>
    ) : this(
        variant = 1,
        claimState = claimState,
        titleState = titleState,
        amountState = amountState,
        dateState = dateState,
        remarkState = remarkState,
        categoryState = categoryState,
        selectedTags = invoice,
        pickerCallback = pickerCallback,
        attachments = attachments,
        formState = formState,
        payeeState = payeeState,
        viewModel = viewModel,
        expenseId = expenseId,
        draftKey = draftKey,
        invoiceForm = invoiceForm,
        ownerState = ownerState,
        noteState = noteState
    )
}
