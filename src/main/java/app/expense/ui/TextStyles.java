/*
 * Builds two static A0.d_2 values at class initialization, each from a fixed int, a ButtonsContent
 * value and false.
 */
package app.expense.ui;

/**
 * Composable lambda singletons shared across screens.
 */
public abstract class TextStyles {
    public static final A0.d_2 titleStyle =
            new A0.d_2(-1005457147, ButtonsContent.continueInstallButton, false);

    public static final A0.d_2 bodyStyle =
            new A0.d_2(1742673849, ButtonsContent.updateNotice, false);
}
