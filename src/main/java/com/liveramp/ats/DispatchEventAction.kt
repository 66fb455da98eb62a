package com.liveramp.ats

import com.liveramp.ats.model.LREvent

/**
 * Event dispatch hook; it only looks up the SDK events callback, the event is not delivered.
 * @param event to be dispatched
 */
internal fun dispatchEvent(event: LREvent) {
    // Returns with no effect whether or not a callback is set.
    LRAtsManagerHelper.sdkEventsCallback?.let { }
}
