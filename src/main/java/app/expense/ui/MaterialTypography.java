/*
 * Holds a fixed set of KeyedLambda instances. Each pairs a literal int key with a content lambda
 * read from ActionSlots, ExpenseSlotLambda or ExpenseActionContent, with false as the third
 * argument. All are built once in the static initializer when the class is first initialized.
 * Callers then read these shared fields instead of making new wrappers, so every use of a field
 * gets the same instance and key. The class is abstract, so it cannot be instantiated directly.
 */
package app.expense.ui;

import lambdas.KeyedLambda;

public abstract class MaterialTypography {

    /**
     * The final fields here have no initializers. The compiler requires each one to be assigned
     * exactly once in the static block below, so adding a field means adding its assignment there
     * too.
     */
    public static final KeyedLambda displayBold;

    public static final KeyedLambda headlineBold;

    public static final KeyedLambda titleBold;

    public static final KeyedLambda bodyBold;

    public static final KeyedLambda labelBold;

    public static final KeyedLambda captionBold;

    public static final KeyedLambda overlineBold;

    public static final KeyedLambda codeBold;

    public static final KeyedLambda monoBold;

    public static final KeyedLambda linkBold;

    public static final KeyedLambda hintBold;

    public static final KeyedLambda errorBold;

    public static final KeyedLambda successBold;

    public static final KeyedLambda warningBold;

    /**
     * This field and the next two are named for button content rather than a style. They hold
     * materialInfoBold, materialMutedBold and materialAccentBold, in that order.
     */
    public static final KeyedLambda fullWidthButtonContent;

    public static final KeyedLambda firstRowButtonContent;

    public static final KeyedLambda secondRowButtonContent;

    public static final KeyedLambda strongBold;

    public static final KeyedLambda subtleBold;

    public static final KeyedLambda quoteBold;

    public static final KeyedLambda tagBold;

    public static final KeyedLambda badgeBold;

    public static final KeyedLambda displayItalic;

    public static final KeyedLambda headlineItalic;

    public static final KeyedLambda titleItalic;

    public static final KeyedLambda bodyItalic;

    public static final KeyedLambda labelItalic;

    public static final KeyedLambda captionItalic;

    public static final KeyedLambda overlineItalic;

    public static final KeyedLambda codeItalic;

    public static final KeyedLambda monoItalic;

    public static final KeyedLambda linkItalic;

    public static final KeyedLambda hintItalic;

    static {
        // Reading a holder's static field here initializes that holder class first if needed. The
        // wrapper keeps the reference read at this moment, so reassigning the holder's field later
        // would not reach it.
        displayBold = new KeyedLambda(1915725950, ActionSlots.materialDisplayBold, false);
        headlineBold = new KeyedLambda(-157337755, ExpenseSlotLambda.materialHeadlineBold, false);
        titleBold = new KeyedLambda(1668298022, ExpenseSlotLambda.materialTitleBold, false);
        bodyBold = new KeyedLambda(1618042449, ExpenseSlotLambda.materialBodyBold, false);
        labelBold = new KeyedLambda(-703295116, ExpenseSlotLambda.materialLabelBold, false);
        captionBold = new KeyedLambda(971157958, ExpenseSlotLambda.materialCaptionBold, false);
        overlineBold = new KeyedLambda(-882739502, ExpenseSlotLambda.materialOverlineBold, false);
        // Like displayBold, warningBold, tagBold and badgeBold, this field takes its lambda from
        // ActionSlots. The holder class varies from line to line, so check each line before moving
        // a lambda.
        codeBold = new KeyedLambda(-1894035838, ActionSlots.materialCodeBold, false);
        monoBold = new KeyedLambda(368345902, ExpenseSlotLambda.materialMonoBold, false);
        // From linkBold through successBold, and again for the two button-content fields, the
        // lambdas come from ExpenseActionContent.
        linkBold = new KeyedLambda(-834394713, ExpenseActionContent.materialLinkBold, false);
        hintBold = new KeyedLambda(-308129838, ExpenseActionContent.materialHintBold, false);
        errorBold = new KeyedLambda(327684667, ExpenseActionContent.materialErrorBold, false);
        successBold = new KeyedLambda(2139193855, ExpenseActionContent.materialSuccessBold, false);
        warningBold = new KeyedLambda(-128905947, ActionSlots.materialWarningBold, false);
        fullWidthButtonContent = new KeyedLambda(1379224982, ExpenseActionContent.materialInfoBold, false);
        firstRowButtonContent = new KeyedLambda(2006451151, ExpenseActionContent.materialMutedBold, false);
        secondRowButtonContent = new KeyedLambda(1893386232, ExpenseSlotLambda.materialAccentBold, false);
        strongBold = new KeyedLambda(-1142989244, ExpenseSlotLambda.materialStrongBold, false);
        subtleBold = new KeyedLambda(-2010916606, ExpenseSlotLambda.materialSubtleBold, false);
        quoteBold = new KeyedLambda(1416123328, ExpenseSlotLambda.materialQuoteBold, false);
        tagBold = new KeyedLambda(948913381, ActionSlots.materialTagBold, false);
        badgeBold = new KeyedLambda(913513075, ActionSlots.materialBadgeBold, false);
        // The italic group takes displayItalic through labelItalic from ActionSlots and the rest
        // from ExpenseSlotLambda.
        displayItalic = new KeyedLambda(58973617, ActionSlots.materialDisplayItalic, false);
        headlineItalic = new KeyedLambda(-904646568, ActionSlots.materialHeadlineItalic, false);
        titleItalic = new KeyedLambda(789397579, ActionSlots.materialTitleItalic, false);
        bodyItalic = new KeyedLambda(-1093483155, ActionSlots.materialBodyItalic, false);
        labelItalic = new KeyedLambda(-1396771996, ActionSlots.materialLabelItalic, false);
        captionItalic = new KeyedLambda(1291910338, ExpenseSlotLambda.materialCaptionItalic, false);
        overlineItalic = new KeyedLambda(-392546432, ExpenseSlotLambda.materialOverlineItalic, false);
        codeItalic = new KeyedLambda(1298158517, ExpenseSlotLambda.materialCodeItalic, false);
        monoItalic = new KeyedLambda(-1809831437, ExpenseSlotLambda.materialMonoItalic, false);
        linkItalic = new KeyedLambda(989302514, ExpenseSlotLambda.materialLinkItalic, false);
        hintItalic = new KeyedLambda(91171419, ExpenseSlotLambda.materialHintItalic, false);
    }
}
