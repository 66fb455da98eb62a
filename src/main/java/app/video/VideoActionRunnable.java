package app.video;

import io.bidmachine.rendering.internal.adform.video.a_2;
import io.bidmachine.rendering.internal.s_2;

/**
 * Runs one of the video controller's actions on the wrapped controller; the
 * {@code kind} int selects which one.
 */
public final class VideoActionRunnable implements s_2 {

    public final a_2 controller;
    public final int kind;

    public VideoActionRunnable(final a_2 ctrl, final int action) {
        controller = ctrl;
        kind = action;
    }

    @Override
    public void onRun() {
        // Values 0 to 4 each select one static action on the controller. Every other value,
        // negative included, runs a_2.P.
        switch (kind) {
            case 0: a_2.N(controller); break;
            case 1: a_2.T(controller); break;
            case 2: a_2.p(controller); break;
            case 3: a_2.S(controller); break;
            case 4: a_2.o(controller); break;
            default: a_2.P(controller);
        }
    }
}
