package com.liveramp.ats

/**
 * Error dispatch hook; it only looks up the SDK events callback, the error is not delivered.
 * @param error to be dispatched
 */
internal fun dispatchError(error: LRError) {
    // Returns with no effect whether or not a callback is set.
    LRAtsManagerHelper.sdkEventsCallback?.let { }
}
