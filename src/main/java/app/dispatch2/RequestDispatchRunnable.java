/*
 * Runs a static n1_2 method on a stored n1_2 instance: c when the selector is 0, and b for any
 * other value, such as 1 or 9.
 */
package app.dispatch2;

import com.inmobi.media.n1_2;

public final class RequestDispatchRunnable implements Runnable {
    public final n1_2 target;
    public final int selector;

    public RequestDispatchRunnable(n1_2 targetRef, int selectorVal) {
        this.selector = selectorVal;
        this.target = targetRef;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                n1_2.c(this.target);
                return;
            default:
                n1_2.b(this.target);
                return;
        }
    }
}
