package H2;

public final class m_2 extends UnsupportedOperationException {
    public final G2.c_2 J;

    public m_2(G2.c_2 feature) {
        this.J = feature;
    }

    @Override
    public final String getMessage() {
        // String.valueOf keeps a null feature from throwing; the message then reads "Missing
        // null".
        return "Missing ".concat(String.valueOf(this.J));
    }
}
