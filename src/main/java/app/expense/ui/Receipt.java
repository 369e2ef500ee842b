/*
 * Copies each scan-page entry from ReceiptActionContent's single instance into a static constant,
 * so Java callers can read them as plain fields of a class with no instances.
 */
package app.expense.ui;

/**
 * The scan page's slot contents under the name TextStyleTokens and SurfaceTokens read them by: ReceiptActionContent's
 * entries (each a composable lambda of its scope, the composer and the change flags).
 */
public final class Receipt {
    /**
     * Each constant is read from its getter once, when this class is first initialized, and keeps
     * that reference afterwards; a later change to what the getter returns is not seen here.
     * ReceiptActionContent.INSTANCE must already exist when this class loads.
     */
    public static final Object SCAN_AUTO_OPEN = ReceiptActionContent.INSTANCE.getSCAN_AUTO_OPEN();
    public static final Object SCAN_QR_FROM_GALLERY = ReceiptActionContent.INSTANCE.getSCAN_QR_FROM_GALLERY();
    public static final Object SHOW_COMPANY_INFO = ReceiptActionContent.INSTANCE.getSHOW_COMPANY_INFO();
    public static final Object PARSE_LINK = ReceiptActionContent.INSTANCE.getPARSE_LINK();
    public static final Object PARSE_CURRENT_PAGE = ReceiptActionContent.INSTANCE.getPARSE_CURRENT_PAGE();
    public static final Object SUBMIT_AS_SELF = ReceiptActionContent.INSTANCE.getSUBMIT_AS_SELF();
    public static final Object RESCAN_SHORT = ReceiptActionContent.INSTANCE.getRESCAN_SHORT();
    public static final Object GOT_IT = ReceiptActionContent.INSTANCE.getGOT_IT();
    public static final Object CANCEL = ReceiptActionContent.INSTANCE.getCANCEL();
    public static final Object CONFIRM_FILL = ReceiptActionContent.INSTANCE.getCONFIRM_FILL();
    public static final Object RESCAN = ReceiptActionContent.INSTANCE.getRESCAN();
    public static final Object ALLOW_CAMERA = ReceiptActionContent.INSTANCE.getALLOW_CAMERA();
    public static final Object CAMERA_PERMISSION_HINT = ReceiptActionContent.INSTANCE.getCAMERA_PERMISSION_HINT();
    public static final Object PICK_FROM_GALLERY = ReceiptActionContent.INSTANCE.getPICK_FROM_GALLERY();
    public static final Object CLOSE_CAMERA = ReceiptActionContent.INSTANCE.getCLOSE_CAMERA();
    public static final Object EXIT_APP = ReceiptActionContent.INSTANCE.getEXIT_APP();

    /**
     * The constructor is private and empty, so the class has no instances and every use goes
     * through the static fields.
     */
    private Receipt() {
    }
}
