/*
 * Packages an InitializationNotifier call and its string argument as a Runnable, so it can run
 * later or on another thread; the stored id decides which of two notifier methods receives the
 * pair.
 */
package app.prebid;

import org.prebid.mobile.rendering.sdk.InitializationNotifier;

public final class InitializationNotifierRunnable implements Runnable {
    // Selects which notifier callback run() performs.
    public final int classId;
    public final InitializationNotifier notifier;
    public final String text;

    public InitializationNotifierRunnable(InitializationNotifier initializationNotifier, String str, int i) {
        this.classId = i;
        this.notifier = initializationNotifier;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Id 0 calls d; every other value calls a, with the same text.
        switch (this.classId) {
            case 0:
                InitializationNotifier.d(this.notifier, this.text);
                return;
            default:
                InitializationNotifier.a(this.notifier, this.text);
                return;
        }
    }
}
