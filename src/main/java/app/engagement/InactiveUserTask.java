/*
 * When run as a Runnable, calls one of two static InactiveUserDetector methods on the given
 * detector, picked by the selector fixed at construction.
 */
package app.engagement;

import com.amplitude.android.engagement.plugin.InactiveUserDetector;

public final class InactiveUserTask implements Runnable {

    public final int selector;

    public final InactiveUserDetector detector;

    public InactiveUserTask(InactiveUserDetector detector, int selector) {
        this.selector = selector;
        this.detector = detector;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (selector) {
            case 0:
                InactiveUserDetector.a(detector);
                break;
            // Every non-zero selector takes this branch.
            default:
                InactiveUserDetector.b(detector);
                break;
        }
    }
}
