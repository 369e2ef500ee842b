/*
 * Coroutine body that turns a pending route request from the AppUiState into a navigation target,
 * pushes it and then clears the view model notice. Three document kinds are sent to the shared
 * "documents" route after the filter and type state are set. The two invoice-capture requests are
 * folded into "invoice_pool", and any other request is pushed unchanged. When the request is null
 * nothing happens, and the notice is not cleared either.
 */
package app.expense.ui;

public final class ResolveDestinationCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState documentFilterState$delegate;
    public final androidx.compose.runtime.MutableState documentTypeState$delegate;
    public final androidx.compose.runtime.MutableState folderNameState$delegate;
    public final androidx.compose.runtime.MutableState navController$delegate;
    public final app.expense.sync.AssistantViewModel viewModel;
    public final androidx.compose.runtime.State vmStateHolder$delegate;

    public ResolveDestinationCoroutine(androidx.compose.runtime.State vmStateHolder, app.expense.sync.AssistantViewModel viewModel, androidx.compose.runtime.MutableState documentFilterState, androidx.compose.runtime.MutableState documentTypeState, androidx.compose.runtime.MutableState folderNameState, androidx.compose.runtime.MutableState navController, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.vmStateHolder$delegate = vmStateHolder;
        this.viewModel = viewModel;
        this.documentFilterState$delegate = documentFilterState;
        this.documentTypeState$delegate = documentTypeState;
        this.folderNameState$delegate = folderNameState;
        this.navController$delegate = navController;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Rebuilt on each start with the same captured state and view model and the new
        // continuation.
        return new ResolveDestinationCoroutine(this.vmStateHolder$delegate, this.viewModel, this.documentFilterState$delegate, this.documentTypeState$delegate, this.folderNameState$delegate, this.navController$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResolveDestinationCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        W2.G5.b(obj);
        int i = ReimbursementUi.initFlag;
        // The request is read from the state holder when the body runs, so a value set after
        // launch but before execution is the one used.
        String routeRequest = ((app.expense.sync.AppUiState) this.vmStateHolder$delegate.getValue()).getRouteRequest();
        if (routeRequest != null) {
            // Switches on the hash and then checks equals; a string that shares a hash with a key
            // but differs keeps its original value.
            switch (routeRequest.hashCode()) {
                case -1935391973:
                    if (routeRequest.equals("expenses")) {
                        // The filter is reset to new DocumentFilter(7, null, null) and the type
                        // state is set before the route is rewritten, e.g. "expenses" sets type
                        // "expenses" and navigates to "documents".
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
                    if (routeRequest.equals("camera_invoice")) {
                        // Both camera_invoice and upload_invoice lead to invoice_pool without
                        // touching the filter or type state.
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
            // The push uses the rewritten route and happens before clearNotice; an unmatched
            // request such as "settings" is pushed as it is.
            ReimbursementUi.pushNavigationPath(this.folderNameState$delegate, this.navController$delegate, routeRequest);
            this.viewModel.clearNotice();
        }
        return kotlin.Unit.INSTANCE;
    }
}
