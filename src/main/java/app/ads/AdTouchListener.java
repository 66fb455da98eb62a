/*
 * Routes touch events on an ad view to one of four static InMobiAdActivity helpers. Each helper
 * receives the stored activity together with the touched view and the event.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;

public final class AdTouchListener implements View.OnTouchListener {
    public final InMobiAdActivity activity;
    public final int switching_field;

    public AdTouchListener(InMobiAdActivity inMobiAdActivity, int i) {
        this.switching_field = i;
        this.activity = inMobiAdActivity;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The boolean returned tells Android whether the touch was consumed. Any value other than
        // 0, 1 or 2 uses d.
        switch (this.switching_field) {
            case 0:
                return InMobiAdActivity.a(this.activity, view, motionEvent);
            case 1:
                return InMobiAdActivity.b(this.activity, view, motionEvent);
            case 2:
                return InMobiAdActivity.c(this.activity, view, motionEvent);
            default:
                return InMobiAdActivity.d(this.activity, view, motionEvent);
        }
    }
}
