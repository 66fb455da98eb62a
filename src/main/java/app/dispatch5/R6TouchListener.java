/*
 * Routes a view's touch events, with the view and the MotionEvent, to one of four static r6
 * handlers along with the stored r6. The handler's boolean result goes back to Android as the
 * onTouch return value.
 */
package app.dispatch5;

import android.view.MotionEvent;

import com.inmobi.media.r6;

public final class R6TouchListener implements android.view.View.OnTouchListener {
    public final int selector;
    public final r6 target;

    public R6TouchListener(r6 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final boolean onTouch(android.view.View view, MotionEvent motionEvent) {
                // Selectors other than 0 to 2 all reach r6.a.
                switch (selector) {
            case 0: return r6.c(this.target, view, motionEvent);
            case 1: return r6.d(this.target, view, motionEvent);
            case 2: return r6.b(this.target, view, motionEvent);
            default: return r6.a(this.target, view, motionEvent);
}
    }
}
