// Adapter: the R8 outline of a three-part string concatenation (a + b + c) under A.HashHelper.concat.
package A;

public final class HashHelper {
    private HashHelper() {
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
