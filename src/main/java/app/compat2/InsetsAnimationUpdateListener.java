/*
 * Drives each frame of an insets animation. On every ValueAnimator tick it advances the animation
 * controller, then builds a full insets set that starts from startInsets and hands the result to
 * WindowInsetsHelper.setCompatInsets for the view. Only the types whose bits are in typeMask get
 * new values. Those values come from the start-minus-end difference, scaled by one minus the
 * controller's interpolated fraction.
 */
package app.compat2;

import I1.b_2;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;

import java.util.Collections;

public final class InsetsAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final InsetsAnimationSpec animation;
    public final InsetsCompat startInsets;
    public final InsetsCompat endInsets;
    /**
     * Bitmask built from single-bit types between 1 and 256; the update loop only recomputes types
     * whose bit is set here.
     */
    public final int typeMask;
    public final View view;

    public InsetsAnimationUpdateListener(
            InsetsAnimationSpec animation,
            InsetsCompat startInsets,
            InsetsCompat endInsets,
            int typeMask,
            View view) {
        this.animation = animation;
        this.startInsets = startInsets;
        this.endInsets = endInsets;
        this.typeMask = typeMask;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animated fraction runs from 0 at the start to 1 at the end of the animator, whatever
        // the duration.
        float fraction = animator.getAnimatedFraction();
        animation.controller.setFraction(fraction);
        float interpolatedFraction = animation.controller.getInterpolatedFraction();
        int sdk = Build.VERSION.SDK_INT;
        InsetsBuilderBase builder;
        // API 30 and up, API 29, and older levels each get their own builder, and each builder
        // starts as a copy of startInsets.
        if (sdk >= 30) {
            builder = new InsetsBuilder30(startInsets);
        } else if (sdk >= 29) {
            builder = new InsetsBuilder29(startInsets);
        } else {
            builder = new InsetsBuilder(startInsets);
        }
        // Walk every single-bit type mask from 1 up to 256
        for (int i = 1; i <= 256; i = i << 1) {
            // Types outside the mask are copied over unchanged from the start insets, so the built
            // insets stay complete.
            if ((typeMask & i) == 0) {
                builder.setInsets(i, startInsets.typeInsets.getInsets(i));
                continue;
            }
            b_2 startInsetsValue = startInsets.typeInsets.getInsets(i);
            b_2 endInsetsValue = endInsets.typeInsets.getInsets(i);
            // Each edge gets (start - end) * (1 - f), rounded by adding 0.5 and truncating. For
            // example, start a=100, end a=40, f=0.25 gives 60*0.75=45.0, then 45.5, which
            // truncates to 45; at f=1 every edge receives 0.
            b_2 insetsValue =
                    InsetsCompat.withInsets(
                            startInsetsValue,
                            (int) (0.5 + (float) (startInsetsValue.a - endInsetsValue.a) * (1
                                    - interpolatedFraction)),
                            (int) (0.5 + (float) (startInsetsValue.b - endInsetsValue.b) * (1
                                    - interpolatedFraction)),
                            (int) (0.5 + (float) (startInsetsValue.c - endInsetsValue.c) * (1
                                    - interpolatedFraction)),
                            (int) (0.5 + (float) (startInsetsValue.d - endInsetsValue.d) * (1
                                    - interpolatedFraction)));
            builder.setInsets(i, insetsValue);
        }
        // The built insets hold every type: untouched types are copied, and masked types are
        // freshly computed.
        InsetsCompat compat = builder.build();
        Collections.singletonList(animation);
        WindowInsetsHelper.setCompatInsets(view, compat);
    }
}
