package com.taboola.android.zeroimplementation.tracking;

/**
 * A listener of a lifecycle tracker; a gated-out listener is not told of events. Listeners are
 * not gated out unless they say so.
 */
public interface TBLTrackerListener {
    default boolean isGatedOut() {
        return false;
    }
}
