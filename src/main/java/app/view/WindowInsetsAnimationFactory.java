/*
 * Static constructors for window-insets animation objects and their bounds, plus a method that
 * does nothing.
 */
package app.view;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsAnimationFactory {
    public static WindowInsetsAnimation.Bounds createBounds(Insets lower, Insets upper) {
        return new WindowInsetsAnimation.Bounds(lower, upper);
    }

    public static void noOp() {
    }

    /**
     * The type mask, interpolator and millisecond duration pass unchanged to the platform
     * constructor.
     */
    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMs) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMs);
    }
}
