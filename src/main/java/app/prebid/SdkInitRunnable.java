/*
 * Defers one of two calls that take an InitializationNotifier as a Runnable; id 0 calls the
 * notifier's own static method, any other id goes to SdkInitializer.
 */
package app.prebid;

import org.prebid.mobile.rendering.sdk.InitializationNotifier;
import org.prebid.mobile.rendering.sdk.SdkInitializer;

public final class SdkInitRunnable implements Runnable {
    // Selects which initialization callback run() performs.
    public final int classId;
    public final InitializationNotifier notifier;

    public SdkInitRunnable(InitializationNotifier initializationNotifier, int i) {
        this.classId = i;
        this.notifier = initializationNotifier;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                InitializationNotifier.c(this.notifier);
                return;
            default:
                // Here the notifier is handed to a second class rather than to a notifier method.
                SdkInitializer.a(this.notifier);
                return;
        }
    }
}
