/*
 * Bundles what is needed to submit a claim form into a no-argument action: on invoke it builds a
 * navigation route from claimId and the expense's id and hands it, with the view model, claim,
 * label, six form states and the completion callback, to ExpenseScreens.submitClaim. Mode only
 * chooses the route prefix; all other arguments are passed unchanged.
 */
package app.expense.ui;

import androidx.compose.runtime.MutableState;
import app.expense.ClaimEntity;
import app.expense.ExpenseEntity;
import app.expense.sync.AssistantViewModel;
import app.expense3.ExpenseScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClaimRouteAction implements Function0 {

    public final int mode;

    public final String claimId;

    public final ExpenseEntity expense;

    public final AssistantViewModel viewModel;

    public final ClaimEntity claim;

    public final String label;

    /**
     * The six MutableState fields are passed to submitClaim as holders, not as values read here.
     */
    public final MutableState nameState;

    public final MutableState amountState;

    public final MutableState dateState;

    public final MutableState categoryState;

    public final MutableState notesState;

    public final MutableState attachmentState;

    public final Function1 onDone;

    public ClaimRouteAction(String claimId, ExpenseEntity expense, AssistantViewModel viewModel, ClaimEntity claim,
            String label, MutableState nameState, MutableState amountState, MutableState dateState,
            MutableState categoryState, MutableState notesState, MutableState attachmentState, Function1 onDone,
            int mode) {
        this.mode = mode;
        this.claimId = claimId;
        this.expense = expense;
        this.viewModel = viewModel;
        this.claim = claim;
        this.label = label;
        this.nameState = nameState;
        this.amountState = amountState;
        this.dateState = dateState;
        this.categoryState = categoryState;
        this.notesState = notesState;
        this.attachmentState = attachmentState;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        // Mode 0 builds an edit route and any other mode an invoice route; the id is read from
        // expense at invoke time. Example: claimId "c1" and expense id "e9" give
        // "claim_edit_expense/c1/e9" or "claim_invoice_for/c1/e9".
        switch (mode) {
            case 0:
                String str = expense.id;
                String claimId = this.claimId;
                // Plain concatenation: a null id becomes the text "null" and a '/' inside an id
                // adds an extra path segment.
                String route = "claim_edit_expense/" + claimId + "/" + str;
                MutableState attachmentState = this.attachmentState;
                Function1 onDone = this.onDone;
                ExpenseScreens.submitClaim(viewModel, claimId, claim, label, nameState, amountState, dateState,
                        categoryState, notesState, attachmentState, onDone, route);
                return Unit.INSTANCE;
            default:
                String str2 = expense.id;
                String claimId2 = this.claimId;
                String route2 = "claim_invoice_for/" + claimId2 + "/" + str2;
                MutableState attachmentState2 = this.attachmentState;
                Function1 onDone2 = this.onDone;
                ExpenseScreens.submitClaim(viewModel, claimId2, claim, label, nameState, amountState, dateState,
                        categoryState, notesState, attachmentState2, onDone2, route2);
                return Unit.INSTANCE;
        }
    }
}
