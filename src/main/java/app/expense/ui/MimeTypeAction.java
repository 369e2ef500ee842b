/*
 * Navigation callback for an application entity. Invoking it builds "application/" plus
 * applicationId and passes that route to onNavigate. Both variant branches send the same route, so
 * the variant does not change what happens.
 */
package app.expense.ui;

import app.expense.ApplicationEntity;
import core.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MimeTypeAction implements Function0 {
    public final int variant;

    public final Function1 onNavigate;

    public final ApplicationEntity application;

    public MimeTypeAction(Function1 function1, ApplicationEntity applicationEntity, int i) {
        this.variant = i;
        this.onNavigate = function1;
        this.application = applicationEntity;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // An applicationId of 7 gives "application/7". A null application throws
                // NullPointerException before onNavigate is called.
                String key = "application/" + this.application.applicationId;
                this.onNavigate.invoke(key);
                break;
            default:
                key = "application/" + this.application.applicationId;
                this.onNavigate.invoke(key);
                break;
        }
        return Unit.INSTANCE;
    }
}
