package H2;

/**
 * Declares two callbacks: c takes no arguments and b receives an int cause.
 */
public interface h {
    void c();

    void b(int cause);
}
