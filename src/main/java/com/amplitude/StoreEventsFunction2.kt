/*
 * Forwards each batch of events to the session replay scope's background queue for storage.
 */
package com.amplitude

import com.amplitude.android.sessionreplay.SessionReplayInternal

internal class StoreEventsFunction2(private val scope: SessionReplayInternal) : (List<Any>) -> Unit {
    override fun invoke(list: List<Any>) {
        scope.storeEventsForSessionInBackgroundQueue(list)
    }
}
