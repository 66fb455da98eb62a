/*
 * Click listener that hands each clicked View, together with a stored Function1, to one of eight
 * static oi methods. The selector set in the constructor decides which method runs, and it cannot
 * change afterwards because the field is final.
 */
package app.dispatch2;

import android.view.View;

import com.inmobi.media.oi;

import kotlin.jvm.functions.Function1;

public final class ClickDispatchListener implements android.view.View.OnClickListener {
    public final Function1 handler;
    public final int selector;

    public ClickDispatchListener(Function1 handlerFn, int selectorVal) {
        this.selector = selectorVal;
        this.handler = handlerFn;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 through 6 map in order to oi.a through oi.g. Any other value, for example 7 or
        // 42, goes to oi.h, so an out-of-range selector is not rejected here.
        switch (this.selector) {
            case 0:
                oi.a(this.handler, view);
                return;
            case 1:
                oi.b(this.handler, view);
                return;
            case 2:
                oi.c(this.handler, view);
                return;
            case 3:
                oi.d(this.handler, view);
                return;
            case 4:
                oi.e(this.handler, view);
                return;
            case 5:
                oi.f(this.handler, view);
                return;
            case 6:
                oi.g(this.handler, view);
                return;
            default:
                oi.h(this.handler, view);
                return;
        }
    }
}
