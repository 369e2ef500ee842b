// Adapter: kotlin.ResultKt under its R8 name W2.G5: b = throwOnFailure(result), a = createFailure(exception).
package W2;

public final class G5 {
    private G5() {
    }

    public static void b(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static Object a(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
