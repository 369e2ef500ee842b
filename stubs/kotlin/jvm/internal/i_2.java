// Adapter: kotlin.jvm.internal.FunctionReferenceImpl under its R8 name kotlin.jvm.internal.i_2. The tree's
// subclasses pass (arity, flags, owner, receiver, name, signature); the real constructor takes (arity,
// receiver, owner, name, signature, flags). The unbound form passes (arity, owner, name, signature, flags).
package kotlin.jvm.internal;

@SuppressWarnings("rawtypes")
public class i_2 extends FunctionReferenceImpl {
    public i_2(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, receiver, owner, name, signature, flags);
    }

    /** The unbound form (BackActionHandler): (arity, owner, name, signature, flags), as the real constructor takes it. */
    public i_2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
