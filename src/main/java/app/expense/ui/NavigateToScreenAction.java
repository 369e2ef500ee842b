/*
 * Maps screenIndex to a route string and passes it to the navigate handler, then returns Unit.
 * Indices 0, 1 and 5 all send "ai_settings". Index 19 and any index outside 0 to 19, including
 * negatives, send the empty string. The handler is called exactly once per invoke.
 */
package app.expense.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavigateToScreenAction implements Function0 {
    public final Function1 navigate;

    public NavigateToScreenAction(int screenIndex, Function1 navigate) {
        this.screenIndex = screenIndex;
        this.navigate = navigate;
    }

    @Override
    public final Object invoke() {
        Function1 handler = this.navigate;
        // Each case breaks after one handler call, so no index falls through to another route.
        switch (this.screenIndex) {
            case 0:
                // ComposableButtonLambda uses index 0 for its AI settings button.
                handler.invoke("ai_settings");
                break;
            case 1:
                handler.invoke("ai_settings");
                break;
            case 2:
                handler.invoke("appearance");
                break;
            case 3:
                handler.invoke("updates");
                break;
            case 4:
                handler.invoke("cloud_settings");
                break;
            case 5:
                handler.invoke("ai_settings");
                break;
            case 6:
                handler.invoke("rules");
                break;
            case 7:
                handler.invoke("form_center");
                break;
            case 8:
                handler.invoke("flow_center");
                break;
            case 9:
                // ComposableButtonLambda uses index 9 for its settings button.
                handler.invoke("settings");
                break;
            case 10:
                handler.invoke("new_claim");
                break;
            case 11:
                handler.invoke("new_expense");
                break;
            case 12:
                handler.invoke("new_application");
                break;
            case 13:
                handler.invoke("invoice_pool");
                break;
            case 14:
                handler.invoke("scan_invoice");
                break;
            case 15:
                handler.invoke("applications");
                break;
            case 16:
                handler.invoke("expenses");
                break;
            case 17:
                handler.invoke("finance");
                break;
            case 18:
                handler.invoke("analysis");
                break;
            case 19:
                // Index 19 behaves the same as an unknown index.
                handler.invoke("");
                break;
            default:
                handler.invoke("");
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Set once in the constructor; it picks which route string the handler receives.
     */
    public final int screenIndex;

}
