/*
 * Static one-line helpers that call newer framework text, input and back-navigation APIs, keeping
 * those calls in one class. Each returns or mutates exactly what the framework call does.
 */
package app.accessibility;

import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;

public abstract class TextLayoutCompat {

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static BoringLayout.Metrics measureBoring(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDir) {
        // Passes true as the fallback line spacing flag and null metrics, so a fresh Metrics
        // object is allocated. The result is null when the text cannot be laid out as boring.
        return BoringLayout.isBoring(charSequence, textPaint, textDir, true, null);
    }

    public static BoringLayout newBoringLayout(CharSequence charSequence, TextPaint textPaint, int width, Layout.Alignment alignment, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, boolean useFallbackLineSpacing, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        // The framework constructor takes useFallbackLineSpacing last, after ellipsize and
        // ellipsizedWidth, so the parameters are reordered here.
        return new BoringLayout(charSequence, textPaint, width, alignment, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback asBackInvokedCallback(Object object) {
        // An object that is not an OnBackInvokedCallback throws ClassCastException, while null
        // passes through as null.
        return (OnBackInvokedCallback) object;
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        // Mutates the given builder in place and returns nothing.
        builder.setLineBreakConfig(lineBreakConfig);
    }
}
