/*
 * Holds static KeyedLambda wrappers, each built once in the static initializer. Each is made from
 * a literal int key, a lambda read from ExpenseActionContent or ActionSlots, and false. The class
 * is abstract, so the fields are reached only statically.
 */
package app.expense.ui;

import lambdas.KeyedLambda;

public abstract class TypographySmall {

    public static final KeyedLambda titleSmall;

    public static final KeyedLambda bodySmall;

    public static final KeyedLambda labelSmall;

    public static final KeyedLambda headlineSmall;

    public static final KeyedLambda displaySmall;

    public static final KeyedLambda captionSmall;

    public static final KeyedLambda overlineSmall;

    public static final KeyedLambda codeSmall;

    static {
        // The first read of any field runs this whole block, which also initializes the holder
        // classes it reads from.
        titleSmall = new KeyedLambda(360386331, ExpenseActionContent.smallTitleSmall, false);
        bodySmall = new KeyedLambda(277585267, ExpenseActionContent.smallBodySmall, false);
        labelSmall = new KeyedLambda(1189584390, ExpenseActionContent.smallLabelSmall, false);
        // Only headlineSmall takes its lambda from ActionSlots; every other field here uses
        // ExpenseActionContent.
        headlineSmall = new KeyedLambda(-1700448360, ActionSlots.smallHeadlineSmall, false);
        displaySmall = new KeyedLambda(-383484997, ExpenseActionContent.smallDisplaySmall, false);
        captionSmall = new KeyedLambda(-1828056412, ExpenseActionContent.smallCaptionSmall, false);
        overlineSmall = new KeyedLambda(-551020414, ExpenseActionContent.smallOverlineSmall, false);
        codeSmall = new KeyedLambda(-1353581873, ExpenseActionContent.smallCodeSmall, false);
    }
}
