/*
 * Runnable that, when run, hands a captured InitializationNotifier to one of two static routines
 * chosen by the selector set in the constructor. Unlike InitNotifierTask, it carries no extra
 * argument.
 */
package app.prebid;

import org.prebid.mobile.rendering.sdk.InitializationNotifier;
import org.prebid.mobile.rendering.sdk.SdkInitializer;

public final class SdkInitTask implements Runnable {
    public final int selector;
    public final InitializationNotifier target;

    public SdkInitTask(InitializationNotifier initializationNotifier, int selector) {
        this.selector = selector;
        this.target = initializationNotifier;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int selector = this.selector;
        InitializationNotifier initializationNotifier = this.target;
        switch (selector) {
            case 0:
                InitializationNotifier.c(initializationNotifier);
                return;
            default:
                // Any selector other than 0 goes to SdkInitializer rather than to
                // InitializationNotifier itself.
                SdkInitializer.a(initializationNotifier);
                return;
        }
    }
}
