/*
 * Forwards each layout pass to one of three receivers stored as a plain Object. listenerType
 * decides both the cast applied to that receiver and the static method called on it.
 */
package app.sessionreplay;

import android.view.ViewTreeObserver;

import com.amplitude.android.engagement.AmplitudeEngagementImpl;
import com.amplitude.android.sessionreplay.SessionReplayInternal;

/** Global layout listener that forwards to one of several targets, chosen by the listener type. */
public final class SessionReplayLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Object target;
    /**
     * 0 means target is a SessionReplayInternal, 1 means a com.vungle.ads.internal.ui.view.d, and
     * anything else means an AmplitudeEngagementImpl.
     */
    public final int listenerType;

    public SessionReplayLayoutListener(Object target, int listenerType) {
        this.listenerType = listenerType;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        // The cast happens on every layout pass, so a target whose type does not match
        // listenerType throws ClassCastException here, not at construction.
        switch (listenerType) {
            case 0:
                SessionReplayInternal.j(
                        (SessionReplayInternal) target);
                return;
            case 1:
                com.vungle.ads.internal.ui.view.d.a((com.vungle.ads.internal.ui.view.d) target);
                return;
            default:
                AmplitudeEngagementImpl.a((AmplitudeEngagementImpl) target);
        }
    }
}
