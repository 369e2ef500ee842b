package app.compat2;

import I1.b_2;
import Z.P_2;
import app.expense3.InsetsAnimationStarter;
import app.update2.UpdateManager;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import java.util.Objects;

/**
 * Below API 30 this turns inset changes into a 160 ms animation. The new insets serve as start and
 * the previously seen insets as end.
 */
public final class InsetsListenerWrapper implements View.OnApplyWindowInsetsListener {
    public final P_2 callback;
    public InsetsCompat lastInsets;

    /**
     * lastInsets starts from the root insets, rebuilt through the builder for the API level, or
     * null when there are none.
     */
    public InsetsListenerWrapper(View v, P_2 callback) {
        this.callback = callback;
        InsetsCompat systemRootInsets = FocusHost.getRootInsets(v);
        this.lastInsets =
                systemRootInsets != null
                        ? (
                                Build.VERSION.SDK_INT >= 30
                                        ? new InsetsBuilder30(systemRootInsets)
                                        : Build.VERSION.SDK_INT >= 29
                                                ? new InsetsBuilder29(systemRootInsets)
                                                : new InsetsBuilder(systemRootInsets))
                                .build()
                        : null;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(final View v,
            WindowInsets windowInsets) {
        // Before the first layout, insets are only recorded and never animated.
        if (!v.isLaidOut()) {
            // Keep track of the last applied insets.
            lastInsets = InsetsCompat.fromWindowInsets(v, windowInsets);
            // Don't animate if the view hasn't been laid out
            return WindowInsetsHelper.onApplyDefaultInsets(v, windowInsets);
        }

        final InsetsCompat insets = InsetsCompat.fromWindowInsets(v, windowInsets);
        // Fall back to the root insets when no previous insets were stored yet.
        if (lastInsets == null) {
            lastInsets = FocusHost.getRootInsets(v);
        }

        // Both the stored and the root insets can be null. In that case the current insets become
        // the baseline for the next call.
        if (lastInsets == null) {
            // Without previous insets there is nothing to animate from.
            lastInsets = insets;
            return WindowInsetsHelper.onApplyDefaultInsets(v, windowInsets);
        }

        P_2 result = WindowInsetsHelper.getWindowInsetsCompat(v);
        // When getWindowInsetsCompat returns an object whose J equals these insets, they are
        // applied without animating.
        if (result != null && Objects.equals(result.J, windowInsets)) {
            return WindowInsetsHelper.onApplyDefaultInsets(v, windowInsets);
        }

        // Calculate the masks for insets that changed.
        int typeMask = 0;
        // Sets one bit for each type whose insets differ. A mask of 0 means nothing changed.
        for (int i = 1; i <= 256; i = i << 1) {
            if (!insets.typeInsets.getInsets(i).equals(lastInsets.typeInsets.getInsets(i))) {
                typeMask |= i;
            }
        }
        if (typeMask == 0) {
            return WindowInsetsHelper.onApplyDefaultInsets(v, windowInsets);
        }

        // Determine the interpolator to use; when mask bit 8 changed it depends on
        // whether that inset's d edge grew or shrank
        Interpolator interpolator;
        // For bit 8, a larger d edge than before uses decelerate and a smaller or equal one uses
        // accelerate. Every other mask uses the default interpolator.
        if ((typeMask & 8) != 0) {
            if (insets.typeInsets.getInsets(8).d
                    > lastInsets.typeInsets.getInsets(8).d) {
                interpolator = WindowInsetsHelper.interpolatorDecelerate;
            } else {
                interpolator = WindowInsetsHelper.interpolatorAccelerate;
            }
        } else {
            interpolator = WindowInsetsHelper.interpolatorDefault;
        }

        // Build the animation
        final InsetsAnimationSpec animation;
        animation = new InsetsAnimationSpec(
                typeMask,
                interpolator,
                160L);
        // The fraction is reset to 0 before the animator reads the duration from the controller.
        animation.controller.setFraction(0f);
        final ValueAnimator animator =
                ValueAnimator.ofFloat(0f, 1f).setDuration(animation.controller.getDurationMillis());
        // Calculate the bounds
        b_2 startInsetsGroup =
                insets.typeInsets.getInsets(typeMask);
        b_2 endInsetsGroup =
                lastInsets.typeInsets.getInsets(typeMask);
        // Each bound takes the per-edge min or max over all changed types. For example, new a 0
        // and old a 120 give lower 0 and upper 120.
        b_2 lowerBound =
                b_2.b(
                        Math.min(startInsetsGroup.a, endInsetsGroup.a),
                        Math.min(startInsetsGroup.b, endInsetsGroup.b),
                        Math.min(startInsetsGroup.c, endInsetsGroup.c),
                        Math.min(startInsetsGroup.d, endInsetsGroup.d));
        b_2 upperBound =
                b_2.b(
                        Math.max(startInsetsGroup.a, endInsetsGroup.a),
                        Math.max(startInsetsGroup.b, endInsetsGroup.b),
                        Math.max(startInsetsGroup.c, endInsetsGroup.c),
                        Math.max(startInsetsGroup.d, endInsetsGroup.d));

        UpdateManager boundsCompat = new UpdateManager(19, lowerBound, upperBound);

        // Set the insets on the view prior to starting the animation
        WindowInsetsHelper.dispatchInsets(v, windowInsets, /* fromDispatch= */ false);

        // The listener receives the new insets and the previous ones. lastInsets is overwritten
        // only after this, so the order matters.
        animator.addUpdateListener(
                new InsetsAnimationUpdateListener(animation, insets, lastInsets, typeMask, v));
        animator.addListener(new InsetsAnimatorListener(animation, v));
        // Hand the starter to a listener registered for pre-draw and attach state changes
        InsetsAnimationStarter starter = new InsetsAnimationStarter(v, animation, boundsCompat, animator);
        Objects.requireNonNull(v, "view == null");
        AiService preDrawListener = new AiService(v, starter);
        v.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        v.addOnAttachStateChangeListener(preDrawListener);

        // Keep track of the last applied insets.
        lastInsets = insets;

        return WindowInsetsHelper.onApplyDefaultInsets(v, windowInsets);
    }
}
