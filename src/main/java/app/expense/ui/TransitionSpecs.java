/*
 * Holds eighteen shared A0.d_2 instances created in the static initializer. Each is built from a
 * fixed int key, one content value taken from ExpenseSlotLambda, ReceiptSlotLambda or
 * ReceiptActionContent, and false.
 */
package app.expense.ui;

public abstract class TransitionSpecs {

    /**
     * dividerSpec is declared ahead of the static block and the other seventeen after it. Java
     * permits the simple-name assignments in both cases.
     */
    public static final A0.d_2 dividerSpec;

    static {
        // The assignments run top to bottom once, at class initialization, and read static fields
        // of the three content classes, which initializes those classes first.
        rippleSpec = new A0.d_2(191708562, ExpenseSlotLambda.fillerPage, false);
        pressSpec = new A0.d_2(2007793601, ExpenseSlotLambda.amountCnyItem, false);
        // dragSpec is the only entry here that takes a ReceiptSlotLambda value.
        dragSpec = new A0.d_2(-1946673957, ReceiptSlotLambda.pickerItem, false);
        hoverSpec = new A0.d_2(-31887341, ExpenseSlotLambda.enterpriseNoticeItem, false);
        focusSpec = new A0.d_2(1278652494, ExpenseSlotLambda.pickFromPoolButton, false);
        // scrollSpec through snapSpec take ReceiptActionContent values, while every other entry
        // uses ExpenseSlotLambda.
        scrollSpec = new A0.d_2(1144615045, ReceiptActionContent.ADD_INVOICE, false);
        swipeSpec = new A0.d_2(1967874689, ReceiptActionContent.EMPTY_INVOICE_HINT, false);
        flingSpec = new A0.d_2(-378455763, ReceiptActionContent.ADD_ATTACHMENT, false);
        snapSpec = new A0.d_2(310766432, ReceiptActionContent.EMPTY_ATTACHMENT_HINT, false);
        tapSpec = new A0.d_2(945027673, ExpenseSlotLambda.lockedExpenseItem, false);
        longPressSpec = new A0.d_2(879519719, ExpenseSlotLambda.layoutPage, false);
        doubleTapSpec = new A0.d_2(837262825, ExpenseSlotLambda.openInvoiceButton, false);
        edgeSpec = new A0.d_2(1027660375, ExpenseSlotLambda.viewInvoiceButton, false);
        cornerSpec = new A0.d_2(-1131556177, ExpenseSlotLambda.editInvoiceButton, false);
        borderSpec = new A0.d_2(673822488, ExpenseSlotLambda.reverifyButton, false);
        dividerSpec = new A0.d_2(892312452, ExpenseSlotLambda.removeInvoiceButton, false);
        shadowSpec = new A0.d_2(-2124121496, ExpenseSlotLambda.viewExpenseButton, false);
        glowSpec = new A0.d_2(1497734509, ExpenseSlotLambda.unlinkButton, false);
    }

    /**
     * Each final below stays fixed after the static block, so every caller shares the same
     * instance.
     */
    public static final A0.d_2 rippleSpec;

    public static final A0.d_2 pressSpec;

    public static final A0.d_2 dragSpec;

    public static final A0.d_2 hoverSpec;

    public static final A0.d_2 focusSpec;

    public static final A0.d_2 scrollSpec;

    public static final A0.d_2 swipeSpec;

    public static final A0.d_2 flingSpec;

    public static final A0.d_2 snapSpec;

    public static final A0.d_2 tapSpec;

    public static final A0.d_2 longPressSpec;

    public static final A0.d_2 doubleTapSpec;

    public static final A0.d_2 edgeSpec;

    public static final A0.d_2 cornerSpec;

    public static final A0.d_2 borderSpec;

    public static final A0.d_2 shadowSpec;

    public static final A0.d_2 glowSpec;
}
