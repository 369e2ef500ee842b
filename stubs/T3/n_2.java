// Adapter: kotlin.Unit.INSTANCE under its R8 name T3.n_2.a.
package T3;

public final class n_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private n_2() {
    }
}
