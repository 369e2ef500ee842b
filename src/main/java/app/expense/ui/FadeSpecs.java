/*
 * Holds thirteen shared A0.d_2 instances, created once when the class is initialized. Each is
 * built from a fixed int key, one ReceiptSlotLambda or ReceiptActionContent value, and false.
 */
package app.expense.ui;

public abstract class FadeSpecs {

    /**
     * Declared above the static block, while the other twelve are declared below it. All are
     * assigned there by simple name, which Java allows in either position.
     */
    public static final A0.d_2 menuSpec;

    static {
        // Reading ReceiptSlotLambda and ReceiptActionContent fields here initializes those classes
        // first, so their values must already be set by then. Each int key differs from every
        // other key in this block.
        labelSpec = new A0.d_2(-1150912242, ReceiptSlotLambda.cameraItem, false);
        titleSpec = new A0.d_2(1276221390, ReceiptActionContent.ADD_RECEIPT, false);
        subtitleSpec = new A0.d_2(1509945575, ReceiptSlotLambda.scanItem, false);
        captionSpec = new A0.d_2(-1155652827, ReceiptSlotLambda.confirmItem, false);
        buttonSpec = new A0.d_2(-501042959, ReceiptActionContent.EMPTY_RECEIPT_HINT, false);
        iconSpec = new A0.d_2(-1007878491, ReceiptActionContent.LINK_TO_CURRENT_EXPENSE, false);
        badgeSpec = new A0.d_2(158883452, ReceiptActionContent.CREATE_EXPENSE_FROM_SELECTED, false);
        chipSpec = new A0.d_2(1792536198, ReceiptActionContent.VIEW_ORIGINAL_RECEIPT, false);
        tabSpec = new A0.d_2(-1138258963, ReceiptActionContent.CREATE_EXPENSE_FROM_THIS, false);
        menuSpec = new A0.d_2(-1082523072, ReceiptActionContent.EDIT_INVOICE_FIELDS, false);
        dialogSpec = new A0.d_2(1066726039, ReceiptActionContent.VIEW_LINKED_EXPENSES, false);
        sheetSpec = new A0.d_2(608882370, ReceiptActionContent.UNLINK, false);
        toastSpec = new A0.d_2(-1323005253, ReceiptActionContent.RECEIPT_SCAN, false);
    }

    public static final A0.d_2 labelSpec;

    public static final A0.d_2 titleSpec;

    public static final A0.d_2 subtitleSpec;

    public static final A0.d_2 captionSpec;

    public static final A0.d_2 buttonSpec;

    public static final A0.d_2 iconSpec;

    public static final A0.d_2 badgeSpec;

    public static final A0.d_2 chipSpec;

    public static final A0.d_2 tabSpec;

    public static final A0.d_2 dialogSpec;

    public static final A0.d_2 sheetSpec;

    public static final A0.d_2 toastSpec;
}
