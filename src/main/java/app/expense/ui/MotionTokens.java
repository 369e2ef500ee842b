/*
 * Builds three static A0.d_2 values once at class initialization, each from a fixed int, a content
 * value from ButtonsContent or MotionContent, and false.
 */
package app.expense.ui;

/**
 * Composable lambda singletons shared across screens.
 */
public abstract class MotionTokens {
    public static final A0.d_2 fadeSpec =
            new A0.d_2(595930854, ButtonsContent.enterSpaceButton, false);

    public static final A0.d_2 slideSpec =
            new A0.d_2(-1292579439, MotionContent.slideContent, false);

    public static final A0.d_2 scaleSpec =
            new A0.d_2(-674542087, MotionContent.scaleContent, false);
}
