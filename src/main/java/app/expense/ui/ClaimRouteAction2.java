/*
 * Callback that builds the route "claim/" followed by the claim's claimId and hands it to
 * navigate. Both kind branches do the same thing, so kind does not change the result. For a
 * claimId of 42 the route is "claim/42".
 */
package app.expense.ui;

import app.expense.ClaimEntity;

/** Navigates to the detail route of a claim. */
public final class ClaimRouteAction2 implements g4.a_2 {
    public final int kind;
    public final g4.c_2 navigate;
    public final ClaimEntity claim;

    public ClaimRouteAction2(g4.c_2 navigate, ClaimEntity claim, int kind) {
        this.kind = kind;
        this.navigate = navigate;
        this.claim = claim;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.navigate.invoke("claim/" + this.claim.claimId);
                return T3.n_2.a;
            default:
                this.navigate.invoke("claim/" + this.claim.claimId);
                return T3.n_2.a;
        }
    }
}
