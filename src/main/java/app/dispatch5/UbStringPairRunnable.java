/*
 * Defers one of six static ub_2 calls until the Runnable runs. Each call takes a ub_2 and two
 * strings, all stored at construction, and the selector decides which call is made.
 */
package app.dispatch5;

import com.inmobi.media.ub_2;

public final class UbStringPairRunnable implements Runnable {
    public final int selector;
    public final String arg1;
    public final String arg2;
    public final ub_2 target;

    public UbStringPairRunnable(ub_2 target, String arg1, String arg2, int selector) {
        this.selector = selector;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
                // The strings are passed in stored order, arg1 then arg2. Selectors other than 0
                // to 4 reach ub_2.f.
                switch (selector) {
            case 0: ub_2.a(this.target, this.arg1, this.arg2); return;
            case 1: ub_2.c(this.target, this.arg1, this.arg2); return;
            case 2: ub_2.b(this.target, this.arg1, this.arg2); return;
            case 3: ub_2.d(this.target, this.arg1, this.arg2); return;
            case 4: ub_2.e(this.target, this.arg1, this.arg2); return;
            default: ub_2.f(this.target, this.arg1, this.arg2); return;
}
    }
}
