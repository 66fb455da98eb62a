/*
 * Runnable that forwards a stored target, timestamp, flag and oj_2 value to one of two N0.a
 * overloads. It chooses the overload by casting callback to View or to Activity.
 */
package app.dispatch5;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.N0;
import com.inmobi.media.oj_2;

public final class KeyEventRunnable implements Runnable {
    public final int kind;
    public final N0 target;
    /**
     * Typed as KeyEvent.Callback, which both View and Activity implement, so either can be stored.
     * The kind must agree with which one was stored, or run throws ClassCastException.
     */
    public final KeyEvent.Callback callback;
    public final long timeMillis;
    public final boolean flag;
    public final oj_2 tracker;

    public KeyEventRunnable(N0 target, KeyEvent.Callback callback, long timeMillis, boolean flag, oj_2 tracker, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.timeMillis = timeMillis;
        this.flag = flag;
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kind 0 treats callback as a View, which selects the View overload of N0.a.
                View view = (View)this.callback;
                boolean viewFlag = this.flag;
                oj_2 viewTracker = this.tracker;
                N0.a(this.target, view, this.timeMillis, viewFlag, viewTracker);
                return;
            default:
                // Every other kind casts to Activity, which selects the Activity overload of the
                // same name.
                Activity activity = (Activity)this.callback;
                boolean activityFlag = this.flag;
                oj_2 activityTracker = this.tracker;
                N0.a(this.target, activity, this.timeMillis, activityFlag, activityTracker);
        }
    }
}
