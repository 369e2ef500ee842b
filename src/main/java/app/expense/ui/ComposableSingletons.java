/*
 * Holds shared A0.d_2 wrappers that are created once when the class is initialized. Each wrapper
 * pairs an integer key with a lambda from ComposableSlots, PolicySettingsLambdas or
 * AssistantSingletons, plus a false flag. Other files read these static final fields directly;
 * CloudRefreshContent, for example, passes lambda5. Every reader of a given field therefore gets
 * the same object. The class is abstract, declares no constructor of its own and has no instances;
 * only its static fields are used.
 */
package app.expense.ui;

public abstract class ComposableSingletons {
    /** The assistant page header's model-settings icon (ComposableButtonLambda kind 0). */
    public static final A0.d_2 iconButtonContent = new A0.d_2(-1432183613, AssistantSingletons.INSTANCE.getModelSettingsIcon(), false);

    /**
     * The remaining wrappers have no initializer and are assigned in the static block below;
     * because they are final, each must be assigned exactly once there or the class does not
     * compile.
     */
    public static final A0.d_2 lambda1;
    public static final A0.d_2 lambda2;
    public static final A0.d_2 lambda3;
    public static final A0.d_2 lambda4;
    public static final A0.d_2 lambda5;
    public static final A0.d_2 lambda6;
    public static final A0.d_2 lambda7;
    public static final A0.d_2 lambda8;
    public static final A0.d_2 lambda9;
    public static final A0.d_2 lambda10;
    public static final A0.d_2 lambda11;
    public static final A0.d_2 lambda12;
    public static final A0.d_2 lambda13;
    public static final A0.d_2 lambda14;
    public static final A0.d_2 lambda15;
    public static final A0.d_2 lambda16;
    public static final A0.d_2 lambda17;
    public static final A0.d_2 lambda18;
    public static final A0.d_2 lambda19;
    public static final A0.d_2 lambda20;
    public static final A0.d_2 lambda21;
    public static final A0.d_2 lambda22;
    public static final A0.d_2 lambda23;
    public static final A0.d_2 lambda24;
    public static final A0.d_2 lambda25;
    public static final A0.d_2 lambda26;
    public static final A0.d_2 lambda27;
    public static final A0.d_2 lambda28;
    public static final A0.d_2 lambda29;
    public static final A0.d_2 lambda30;
    public static final A0.d_2 lambda31;
    public static final A0.d_2 lambda32;
    public static final A0.d_2 lambda33;

    static {
        // Each field wraps the lambda with the same number in its source class, for example
        // lambda24 wraps ComposableSlots.lambda24. Only lambda1, lambda2, lambda3, lambda5 and
        // lambda24 come from ComposableSlots; all others in this block come from
        // PolicySettingsLambdas.
        lambda1 = new A0.d_2(-1478220963, ComposableSlots.lambda1, false);
        // The integer keys in this block all differ from each other and from the key of
        // iconButtonContent.
        lambda2 = new A0.d_2(-1412687810, ComposableSlots.lambda2, false);
        lambda3 = new A0.d_2(1003439013, ComposableSlots.lambda3, false);
        lambda4 = new A0.d_2(-462532887, PolicySettingsLambdas.lambda4, false);
        // lambda5 is the content value that CloudRefreshContent's mode 0 hands on.
        lambda5 = new A0.d_2(-1839439226, ComposableSlots.lambda5, false);
        lambda6 = new A0.d_2(-856564163, PolicySettingsLambdas.lambda6, false);
        lambda7 = new A0.d_2(1772499918, PolicySettingsLambdas.lambda7, false);
        lambda8 = new A0.d_2(-729348847, PolicySettingsLambdas.lambda8, false);
        lambda9 = new A0.d_2(1609469703, PolicySettingsLambdas.lambda9, false);
        lambda10 = new A0.d_2(46521388, PolicySettingsLambdas.lambda10, false);
        lambda11 = new A0.d_2(1250881780, PolicySettingsLambdas.lambda11, false);
        lambda12 = new A0.d_2(-13062469, PolicySettingsLambdas.lambda12, false);
        lambda13 = new A0.d_2(323442004, PolicySettingsLambdas.lambda13, false);
        lambda14 = new A0.d_2(-1625162324, PolicySettingsLambdas.lambda14, false);
        lambda15 = new A0.d_2(-1629991972, PolicySettingsLambdas.lambda15, false);
        lambda16 = new A0.d_2(-1588639152, PolicySettingsLambdas.lambda16, false);
        lambda17 = new A0.d_2(676059196, PolicySettingsLambdas.lambda17, false);
        lambda18 = new A0.d_2(1245723720, PolicySettingsLambdas.lambda18, false);
        lambda19 = new A0.d_2(763646141, PolicySettingsLambdas.lambda19, false);
        lambda20 = new A0.d_2(-1100148445, PolicySettingsLambdas.lambda20, false);
        lambda21 = new A0.d_2(-1426046536, PolicySettingsLambdas.lambda21, false);
        lambda22 = new A0.d_2(-1319004064, PolicySettingsLambdas.lambda22, false);
        lambda23 = new A0.d_2(1870255117, PolicySettingsLambdas.lambda23, false);
        lambda24 = new A0.d_2(-239431936, ComposableSlots.lambda24, false);
        lambda25 = new A0.d_2(2105523115, PolicySettingsLambdas.lambda25, false);
        lambda26 = new A0.d_2(1941317123, PolicySettingsLambdas.lambda26, false);
        lambda27 = new A0.d_2(1255751923, PolicySettingsLambdas.lambda27, false);
        lambda28 = new A0.d_2(1145391921, PolicySettingsLambdas.lambda28, false);
        lambda29 = new A0.d_2(-1319592309, PolicySettingsLambdas.lambda29, false);
        lambda30 = new A0.d_2(-1746397118, PolicySettingsLambdas.lambda30, false);
        lambda31 = new A0.d_2(521224651, PolicySettingsLambdas.lambda31, false);
        lambda32 = new A0.d_2(1996623025, PolicySettingsLambdas.lambda32, false);
        // Every wrapper in the block is built with the same false third argument, the same as
        // iconButtonContent.
        lambda33 = new A0.d_2(-1948869240, PolicySettingsLambdas.lambda33, false);
    }
}
