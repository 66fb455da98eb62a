/*
 * Forwards each root-view change event to SessionReplayInternal.m with the stored instance, so one
 * session replay object receives every such change.
 */
package app.sessionreplay;

import android.view.View;

import com.amplitude.android.sessionreplay.SessionReplayInternal;

import curtains.OnRootViewsChangedListener;

/** The listener to be attached and called for root view hierarchy Changes. */
public final class RootViewsListener implements OnRootViewsChangedListener {

    public final SessionReplayInternal sessionReplay;

    public RootViewsListener(
            SessionReplayInternal sessionReplay) {
        this.sessionReplay = sessionReplay;
    }

    @Override
    public final void onRootViewsChanged(View view, boolean isAdded) {
        // The view and the flag are passed through unchanged, in the order the listener receives
        // them.
        SessionReplayInternal.m(sessionReplay, view, isAdded);
    }
}
