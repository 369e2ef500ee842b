/*
 * Click callback that hands onClaim a route string built from the held claim's id.
 */
package app.expense.ui;

public final class ClaimRouteAction3 implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final kotlin.jvm.functions.Function1 onClaim;
    public final app.expense.ClaimEntity claim;


    public ClaimRouteAction3(kotlin.jvm.functions.Function1 onClaim, app.expense.ClaimEntity claim, int kind) {
        this.kind = kind;
        this.onClaim = onClaim;
        this.claim = claim;
    }

    @Override
    public final Object invoke() {
        String s;
        // All three branches build the same string, so kind has no effect on the result. For
        // claimId 42 the route is claim/42, and the return value is T3.n_2.a in every case.
        switch (this.kind) {
            case 0: {
                s = "claim/" + claim.claimId;
                onClaim.invoke(s);
                return T3.n_2.a;
            }
            case 1: {
                s = "claim/" + claim.claimId;
                onClaim.invoke(s);
                return T3.n_2.a;
            }
            default: {
                s = "claim/" + claim.claimId;
                onClaim.invoke(s);
                return T3.n_2.a;
            }
        }
    }
}
