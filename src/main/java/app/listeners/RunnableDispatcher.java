/*
 * Runs one of two static methods on f_2 against a captured target. Kind 0 calls f_2.g, any other
 * kind calls f_2.e, and nothing is returned.
 */
package app.listeners;

import io.bidmachine.rendering.internal.view.f_2;

public final class RunnableDispatcher implements Runnable {

    public final f_2 target;
    public final int kind;

    public RunnableDispatcher(f_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                f_2.g(target);
                return;
            default:
                f_2.e(target);
                return;
        }
    }
}
