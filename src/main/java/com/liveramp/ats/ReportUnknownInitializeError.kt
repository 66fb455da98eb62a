/*
 * Reports an initialization failure in two ways: as an error event to listeners and as a false
 * result to the completion callback.
 */
package com.liveramp.ats

import com.liveramp.ats.callbacks.LRCompletionHandlerCallback

internal fun reportUnknownInitializeError(lrCompletionHandlerCallback: LRCompletionHandlerCallback) {
    val atsException = LRError("Unable to initialize ats library. Unknown error occurred.")
    LRAtsManagerHelper.dispatchError(atsException)
    lrCompletionHandlerCallback.invoke(false, LRError("Unable to initialize ats library. Unknown error occurred."))
}
