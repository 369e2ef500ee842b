package app.expense.ui;

/**
 * Coroutine that turns the pending route request in the app state into a navigation path. Document
 * aliases become "documents" with a reset filter, invoice aliases become "invoice_pool", and
 * anything else is pushed as is.
 */
public final class ResolveDestinationCoroutine extends Z3.SuspendLambda implements g4.Function2 {
    public final s0.MutableState documentFilterState$delegate;
    public final s0.MutableState documentTypeState$delegate;
    public final s0.MutableState folderNameState$delegate;
    public final s0.MutableState navController$delegate;
    public final H3.AssistantViewModel viewModel;
    public final s0.MutableState vmStateHolder$delegate;

    public ResolveDestinationCoroutine(s0.MutableState vmStateHolder, H3.AssistantViewModel viewModel, s0.MutableState documentFilterState, s0.MutableState documentTypeState, s0.MutableState folderNameState, s0.MutableState navController, X3.Continuation continuation) {
        super(2, continuation);
        this.vmStateHolder$delegate = vmStateHolder;
        this.viewModel = viewModel;
        this.documentFilterState$delegate = documentFilterState;
        this.documentTypeState$delegate = documentTypeState;
        this.folderNameState$delegate = folderNameState;
        this.navController$delegate = navController;
    }

    @Override
    public final X3.Continuation create(Object obj, X3.Continuation continuation) {
        return new ResolveDestinationCoroutine(this.vmStateHolder$delegate, this.viewModel, this.documentFilterState$delegate, this.documentTypeState$delegate, this.folderNameState$delegate, this.navController$delegate, continuation);
    }

    @Override // g4.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ResolveDestinationCoroutine) create((p4.CoroutineScope) obj, (X3.Continuation) obj2)).invokeSuspend(T3.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Y3.CoroutineSingletons coroutineSingletons = Y3.CoroutineSingletons.COROUTINE_SUSPENDED;
        W2.G5.b(obj);
        // Static read that makes sure ReimbursementUi is initialized before its helpers are
        // called.
        int i = ReimbursementUi.initFlag;
        String routeRequest = ((H3.AppUiState) this.vmStateHolder$delegate.getValue()).routeRequest;
        // A null request does nothing, and the notice is left in place.
        if (routeRequest != null) {
            // The switch keys on String.hashCode, so each case also checks equals. A different
            // string with a colliding hash leaves the route unchanged.
            switch (routeRequest.hashCode()) {
                case -1935391973:
                    if (routeRequest.equals("expenses")) {
                        // Filter and document type are written before the path is pushed, so both
                        // are already set when "documents" is opened. Example: "claims" sets type
                        // "claims" and pushes "documents".
                        this.documentFilterState$delegate.setValue(new DocumentFilter(7, null, null));
                        this.documentTypeState$delegate.setValue("expenses");
                        routeRequest = "documents";
                    }
                    break;
                case -1357946953:
                    if (routeRequest.equals("claims")) {
                        this.documentFilterState$delegate.setValue(new DocumentFilter(7, null, null));
                        this.documentTypeState$delegate.setValue("claims");
                        routeRequest = "documents";
                    }
                    break;
                case -1253001197:
                    // Both invoice aliases go to "invoice_pool" and leave the filter and document
                    // type untouched.
                    if (routeRequest.equals("camera_invoice")) {
                        routeRequest = "invoice_pool";
                    }
                    break;
                case -574593297:
                    if (routeRequest.equals("upload_invoice")) {
                        routeRequest = "invoice_pool";
                    }
                    break;
                case 937207075:
                    if (routeRequest.equals("applications")) {
                        this.documentFilterState$delegate.setValue(new DocumentFilter(7, null, null));
                        this.documentTypeState$delegate.setValue("applications");
                        routeRequest = "documents";
                    }
                    break;
            }
            // Unrecognized requests reach here unchanged. clearNotice runs after every non-null
            // request.
            ReimbursementUi.pushNavigationPath(this.folderNameState$delegate, this.navController$delegate, routeRequest);
            this.viewModel.clearNotice();
        }
        return T3.Unit.INSTANCE;
    }
}
