/*
 * A view-tree pre-draw listener that forwards each pre-draw pass to b1, SessionReplayInternal or
 * CreativeVisibilityTracker, chosen by caseId, with the stored target as argument.
 */
package app.dispatch4;

import android.view.ViewTreeObserver;

import com.amplitude.android.sessionreplay.SessionReplayInternal;
import com.vungle.ads.internal.b1;

import org.prebid.mobile.rendering.models.CreativeVisibilityTracker;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int caseId;
    public final Object target;

    public PreDrawListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {
        // The chosen method's boolean is returned unchanged; Android continues the draw pass when
        // it is true and cancels it when it is false.
        switch (this.caseId) {
            case 0:
                return b1.a((b1) this.target);
            case 1:
                return SessionReplayInternal.d((SessionReplayInternal) this.target);
            default:
                return CreativeVisibilityTracker.c((CreativeVisibilityTracker) this.target);
        }
    }
}
