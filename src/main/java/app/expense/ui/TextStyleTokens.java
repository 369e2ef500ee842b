/*
 * Holds eleven shared d_2 values, each created once at class load from a distinct fixed int key, a
 * Receipt member and false. Each field takes its content from the Receipt member named in its
 * assignment, such as SCAN_AUTO_OPEN for titleStyle, so the field names say nothing about that
 * content.
 */
package app.expense.ui;

import A0.d_2;

public abstract class TextStyleTokens {

    public static final d_2 bodyStyle;
    public static final d_2 buttonStyle;
    public static final d_2 captionStyle;
    public static final d_2 errorStyle;
    public static final d_2 hintStyle;
    public static final d_2 iconStyle;
    public static final d_2 inputStyle;
    public static final d_2 labelStyle;
    public static final d_2 overlineStyle;
    public static final d_2 subtitleStyle;
    public static final d_2 titleStyle;

    static {
        // Assignment order differs from declaration order. This is harmless because every field is
        // set inside this one static block before the class can be used.
        titleStyle = new d_2(1973565782, Receipt.SCAN_AUTO_OPEN, false);
        bodyStyle = new d_2(1917153880, Receipt.SCAN_QR_FROM_GALLERY, false);
        labelStyle = new d_2(-394619634, Receipt.SHOW_COMPANY_INFO, false);
        captionStyle = new d_2(-2114947548, Receipt.PARSE_LINK, false);
        overlineStyle = new d_2(-1819318399, Receipt.PARSE_CURRENT_PAGE, false);
        subtitleStyle = new d_2(-580069990, Receipt.SUBMIT_AS_SELF, false);
        buttonStyle = new d_2(-2055459060, Receipt.RESCAN_SHORT, false);
        inputStyle = new d_2(1056449654, Receipt.GOT_IT, false);
        // Each key is used only once in this class, so swapping a Receipt member must leave its
        // key alone to keep the pairs distinct.
        hintStyle = new d_2(410560247, Receipt.CANCEL, false);
        errorStyle = new d_2(845108483, Receipt.CONFIRM_FILL, false);
        iconStyle = new d_2(545870670, Receipt.RESCAN, false);
    }
}
