/*
 * Captures an N0 target, a key-event callback object, a timestamp, a flag and an oj value, then on
 * run() passes all of them to a static N0.a. The selector decides whether the callback is treated
 * as a View or an Activity. That choice selects one of two N0.a overloads.
 */
package app.dispatch2;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.N0;
import com.inmobi.media.oj;

public final class KeyEventDispatchRunnable implements Runnable {
    /**
     * Typed as KeyEvent.Callback because both View and Activity implement that interface, so one
     * field can hold either.
     */
    public final KeyEvent.Callback view;
    public final long timestamp;
    public final boolean flag;
    public final oj callback;
    public final N0 target;
    public final int selector;

    public KeyEventDispatchRunnable(
            N0 targetRef,
            KeyEvent.Callback viewCallback,
            long ts,
            boolean flagValue,
            oj callbackObj,
            int selectorVal) {
        this.selector = selectorVal;
        this.target = targetRef;
        this.view = viewCallback;
        this.timestamp = ts;
        this.flag = flagValue;
        this.callback = callbackObj;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                // The stored callback must be a View here, or the cast throws ClassCastException.
                // Its static type is what selects the View overload of N0.a.
                View viewA = (View) this.view;
                boolean flagA = this.flag;
                oj callbackA = this.callback;
                N0.a(this.target, viewA, this.timestamp, flagA, callbackA);
                return;
            default:
                // Any selector other than 0 takes this branch, so the callback must then be an
                // Activity or the cast throws ClassCastException.
                Activity viewB = (Activity) this.view;
                boolean flagB = this.flag;
                oj callbackB = this.callback;
                N0.a(this.target, viewB, this.timestamp, flagB, callbackB);
                return;
        }
    }
}
