/*
 * Runnable that, when run, hands its stored r_2 to one of three static methods on r_2 chosen by
 * the selector: 0 calls c, 1 calls e and every other value calls d. Nothing is returned, and the
 * selector cannot change after construction.
 */
package callbacks;

import com.vungle.ads.internal.presenter.r_2;

public final class PresenterRunnable implements Runnable {
    public final int kind;
    public final r_2 target;

    public PresenterRunnable(r_2 callbackAdapter, int i) {
        this.kind = i;
        this.target = callbackAdapter;
    }

    @Override
    public final void run() {
        int i = this.kind;
        r_2 callbackAdapter = this.target;
        switch (i) {
            case 0:
                r_2.c(callbackAdapter);
                return;
            case 1:
                r_2.e(callbackAdapter);
                return;
            default:
                r_2.d(callbackAdapter);
                return;
        }
    }
}
