/*
 * Defers one of two calls behind a Runnable. The constructor that was used fixes the mode, and run
 * passes the stored string and Function1 to that mode's target.
 */
package app.dispatch.runnable;

import com.amplitude.android.engagement.bridge.NudgeServicesKt;
import com.vungle.ads.internal.f1;
import com.vungle.ads.internal.util.p_2;

import kotlin.jvm.functions.Function1;

/**
 * Runnable that hands the captured text and action either to the Vungle
 * utility (mode 0) or to NudgeServicesKt (mode 1).
 */
public final class DispatchRunnable implements Runnable {

    public final String text;

private final Function1 action;

    public final int mode;

    /**
     * Sets mode 0, so run passes text first and action second to p_2.a. The f1 argument is kept in
     * the Function1 field.
     */
    public DispatchRunnable(String text, f1 action) {
        this.mode = 0;
        this.text = text;
        this.action = action;
    }

    /**
     * Sets mode 1, so run calls NudgeServicesKt.a with the action first and the name second, the
     * reverse of the mode 0 order.
     */
    public DispatchRunnable(Function1 action, String eventName) {
        this.mode = 1;
        this.action = action;
        this.text = eventName;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                p_2.a(text, action);
                break;
            default:
                NudgeServicesKt.a(action, text);
                break;
        }
    }
}
