package app.video;

import io.bidmachine.rendering.internal.adform.video.a_2;
import io.bidmachine.rendering.internal.s_2;

/**
 * Passes an {@link Integer} value to one of the video controller's actions;
 * the {@code kind} int selects which one.
 */
public final class VideoIntegerRunnable implements s_2 {

    public final a_2 controller;
    public final Integer value;
    public final int kind;

    public VideoIntegerRunnable(final a_2 ctrl, final Integer amount, final int mode) {
        controller = ctrl;
        value = amount;
        kind = mode;
    }

    @Override
    public void onRun() {
        // Only kind 0 calls a_2.O, and any other value calls a_2.M. The Integer is passed as is,
        // so a null value reaches the action unchanged.
        if (kind != 0) {
            a_2.M(controller, value);
        } else {
            a_2.O(controller, value);
        }
    }
}
