/*
 * Holds static KeyedLambda wrappers, each built once in the static initializer. Each is made from
 * a literal int key, a lambda read from EnterpriseActionContent, ExpenseActionContent or
 * ActionSlots, and false as the third argument. Callers read these shared fields rather than
 * making new wrappers, so each use sees one instance per field. The class is abstract, so it
 * cannot be instantiated directly.
 */
package app.expense.ui;

import lambdas.KeyedLambda;

public abstract class TypographyLarge {

    /**
     * These final fields have no initializers and each is assigned exactly once in the static
     * block. A new field needs its assignment added there, or compilation fails.
     */
    public static final KeyedLambda titleLarge;

    public static final KeyedLambda bodyLarge;

    /**
     * Holds ExpenseActionContent.largeLabelLarge even though the field name does not match that
     * lambda. Search by the lambda name when tracing where this content is used.
     */
    public static final KeyedLambda headerActionLabel;

    public static final KeyedLambda headlineLarge;

    public static final KeyedLambda displayLarge;

    public static final KeyedLambda displayMedium;

    public static final KeyedLambda displaySmall;

    public static final KeyedLambda headlineMedium;

    public static final KeyedLambda headlineSmall;

    public static final KeyedLambda titleMedium;

    public static final KeyedLambda titleSmall;

    public static final KeyedLambda bodyMedium;

    public static final KeyedLambda bodySmall;

    public static final KeyedLambda labelMedium;

    public static final KeyedLambda labelSmall;

    public static final KeyedLambda caption;

    public static final KeyedLambda overline;

    public static final KeyedLambda code;

    public static final KeyedLambda mono;

    public static final KeyedLambda bold;

    public static final KeyedLambda italic;

    public static final KeyedLambda link;

    public static final KeyedLambda hint;

    public static final KeyedLambda error;

    public static final KeyedLambda success;

    public static final KeyedLambda warning;

    public static final KeyedLambda info;

    public static final KeyedLambda muted;

    public static final KeyedLambda accent;

    public static final KeyedLambda strong;

    public static final KeyedLambda subtle;

    public static final KeyedLambda quote;

    public static final KeyedLambda tag;

    public static final KeyedLambda badge;

    static {
        // The holder class changes along this list. titleLarge comes from EnterpriseActionContent,
        // bodyLarge from ActionSlots, and headerActionLabel through headlineSmall from
        // ExpenseActionContent. Each wrapper keeps the reference read here, so later reassignment
        // of a holder field would not reach it.
        titleLarge = new KeyedLambda(1839445863, EnterpriseActionContent.largeTitleLarge, false);
        bodyLarge = new KeyedLambda(1027645703, ActionSlots.largeBodyLarge, false);
        headerActionLabel = new KeyedLambda(-66291770, ExpenseActionContent.largeLabelLarge, false);
        headlineLarge = new KeyedLambda(-1363482189, ExpenseActionContent.largeHeadlineLarge, false);
        displayLarge = new KeyedLambda(1329428862, ExpenseActionContent.largeDisplayLarge, false);
        displayMedium = new KeyedLambda(1228694436, ExpenseActionContent.largeDisplayMedium, false);
        displaySmall = new KeyedLambda(1010970288, ExpenseActionContent.largeDisplaySmall, false);
        headlineMedium = new KeyedLambda(1165762271, ExpenseActionContent.largeHeadlineMedium, false);
        headlineSmall = new KeyedLambda(-316909795, ExpenseActionContent.largeHeadlineSmall, false);
        // From titleMedium through error, every lambda comes from EnterpriseActionContent.
        titleMedium = new KeyedLambda(1480970866, EnterpriseActionContent.largeTitleMedium, false);
        titleSmall = new KeyedLambda(705776077, EnterpriseActionContent.largeTitleSmall, false);
        bodyMedium = new KeyedLambda(-397144665, EnterpriseActionContent.largeBodyMedium, false);
        bodySmall = new KeyedLambda(-1053562544, EnterpriseActionContent.largeBodySmall, false);
        labelMedium = new KeyedLambda(3908635, EnterpriseActionContent.largeLabelMedium, false);
        labelSmall = new KeyedLambda(-687157332, EnterpriseActionContent.largeLabelSmall, false);
        caption = new KeyedLambda(1513009113, EnterpriseActionContent.largeCaption, false);
        overline = new KeyedLambda(-1378775057, EnterpriseActionContent.largeOverline, false);
        code = new KeyedLambda(2056655870, EnterpriseActionContent.largeCode, false);
        mono = new KeyedLambda(-940464446, EnterpriseActionContent.largeMono, false);
        bold = new KeyedLambda(-738396028, EnterpriseActionContent.largeBold, false);
        italic = new KeyedLambda(-839334878, EnterpriseActionContent.largeItalic, false);
        link = new KeyedLambda(-1697102357, EnterpriseActionContent.largeLink, false);
        hint = new KeyedLambda(797000642, EnterpriseActionContent.largeHint, false);
        error = new KeyedLambda(-1993437254, EnterpriseActionContent.largeError, false);
        // The remaining fields, success through badge, all take their lambdas from
        // ExpenseActionContent.
        success = new KeyedLambda(1579976750, ExpenseActionContent.largeSuccess, false);
        warning = new KeyedLambda(-1274290608, ExpenseActionContent.largeWarning, false);
        info = new KeyedLambda(-232590652, ExpenseActionContent.largeInfo, false);
        muted = new KeyedLambda(-65931916, ExpenseActionContent.largeMuted, false);
        accent = new KeyedLambda(-1737849038, ExpenseActionContent.largeAccent, false);
        strong = new KeyedLambda(1874685639, ExpenseActionContent.largeStrong, false);
        subtle = new KeyedLambda(1353364962, ExpenseActionContent.largeSubtle, false);
        quote = new KeyedLambda(1084075580, ExpenseActionContent.largeQuote, false);
        tag = new KeyedLambda(-1763023067, ExpenseActionContent.largeTag, false);
        badge = new KeyedLambda(1850711472, ExpenseActionContent.largeBadge, false);
    }
}
