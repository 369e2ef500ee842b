package H2;

public interface k_2 {
    /**
     * The abstract modifier is redundant here because interface methods are abstract.
     */
    public abstract G2.c_2[] c();
}
