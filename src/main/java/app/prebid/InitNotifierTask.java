/*
 * Binds an InitializationNotifier and a String at construction and calls a static notifier routine
 * with both only when run executes. Both values are final, so the task always reports the string
 * it was built with.
 */
package app.prebid;

import org.prebid.mobile.rendering.sdk.InitializationNotifier;

public final class InitNotifierTask implements Runnable {
    public final String argument;
    public final int selector;
    public final InitializationNotifier target;

    public InitNotifierTask(InitializationNotifier initializationNotifier, String str, int selector) {
        this.selector = selector;
        this.target = initializationNotifier;
        this.argument = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int selector = this.selector;
        String str = this.argument;
        InitializationNotifier initializationNotifier = this.target;
        // Selector 0 calls d and every other value calls a, and both receive the same notifier and
        // string unchanged.
        switch (selector) {
            case 0:
                InitializationNotifier.d(initializationNotifier, str);
                return;
            default:
                InitializationNotifier.a(initializationNotifier, str);
                return;
        }
    }
}
