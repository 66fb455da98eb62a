/*
 * A View touch listener that hands the stored target, the touched view and the MotionEvent to n1.a
 * or j_2.a, picked by caseId.
 */
package app.dispatch4;

import android.view.MotionEvent;
import android.view.View;

import com.vungle.ads.internal.n1;
import com.vungle.ads.internal.ui.view.j_2;

public final class TouchListener implements View.OnTouchListener {
    public final int caseId;
    public final Object target;

    public TouchListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The boolean is returned to Android unchanged; true marks the event as consumed.
        switch (this.caseId) {
            case 0:
                return n1.a((n1) this.target, view, motionEvent);
            default:
                return j_2.a((j_2) this.target, view, motionEvent);
        }
    }
}
