/*
 * Holds static KeyedLambda wrappers, each built once in the static initializer. Each is made from
 * a literal int key, a lambda read from EnterpriseActionContent, PolicySettingsLambdas or
 * ActionSlots, and false. Callers share these instances instead of building new ones. The class is
 * abstract, so it cannot be instantiated directly.
 */
package app.expense.ui;

import lambdas.KeyedLambda;

public abstract class TextStyles2 {

    /**
     * Each final field gets its one value in the static block, and the first read of any field
     * runs that whole block.
     */
    public static final KeyedLambda headline;

    public static final KeyedLambda title;

    public static final KeyedLambda subtitle;

    public static final KeyedLambda body;

    public static final KeyedLambda caption;

    public static final KeyedLambda label;

    public static final KeyedLambda button;

    public static final KeyedLambda overline;

    public static final KeyedLambda small;

    public static final KeyedLambda large;

    public static final KeyedLambda code;

    public static final KeyedLambda mono;

    public static final KeyedLambda bold;

    public static final KeyedLambda italic;

    public static final KeyedLambda link;

    public static final KeyedLambda hint;

    public static final KeyedLambda error;

    static {
        // This field wraps PolicySettingsLambdas.refreshEnterpriseButton rather than a styles
        // lambda. The large field also comes from PolicySettingsLambdas and italic comes from
        // ActionSlots. All the others come from EnterpriseActionContent.
        headline = new KeyedLambda(639040762, PolicySettingsLambdas.refreshEnterpriseButton, false);
        title = new KeyedLambda(1034425852, EnterpriseActionContent.stylesTitle, false);
        subtitle = new KeyedLambda(1903827335, EnterpriseActionContent.stylesSubtitle, false);
        body = new KeyedLambda(-1995667864, EnterpriseActionContent.stylesBody, false);
        caption = new KeyedLambda(1852056867, EnterpriseActionContent.stylesCaption, false);
        label = new KeyedLambda(-1598952311, EnterpriseActionContent.stylesLabel, false);
        button = new KeyedLambda(-1627126798, EnterpriseActionContent.stylesButton, false);
        overline = new KeyedLambda(-129680687, EnterpriseActionContent.stylesOverline, false);
        small = new KeyedLambda(1788886802, EnterpriseActionContent.stylesSmall, false);
        large = new KeyedLambda(-145822595, PolicySettingsLambdas.stylesLarge, false);
        code = new KeyedLambda(-423014619, EnterpriseActionContent.stylesCode, false);
        mono = new KeyedLambda(238715632, EnterpriseActionContent.stylesMono, false);
        bold = new KeyedLambda(733448208, EnterpriseActionContent.stylesBold, false);
        italic = new KeyedLambda(445115765, ActionSlots.stylesItalic, false);
        link = new KeyedLambda(-192572691, EnterpriseActionContent.stylesLink, false);
        hint = new KeyedLambda(-1773614933, EnterpriseActionContent.stylesHint, false);
        error = new KeyedLambda(263021368, EnterpriseActionContent.stylesError, false);
    }
}
