// Adapter: kotlin.Unit.INSTANCE under the half-renamed alias core.Unit (same value as T3.n_2.a).
package core;

public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
