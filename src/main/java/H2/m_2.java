/*
 * Unsupported-operation exception that carries one Feature; its message is "Missing " followed by
 * that feature's string form, or "null" when none was given.
 */
package H2;

public final class m_2 extends UnsupportedOperationException {
    public final com.google.android.gms.common.Feature J;

    public m_2(com.google.android.gms.common.Feature feature) {
        this.J = feature;
    }

    @Override
    public final String getMessage() {
        return "Missing ".concat(String.valueOf(this.J));
    }
}
