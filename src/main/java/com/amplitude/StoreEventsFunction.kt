/*
 * Adapts a callback that takes a list of events into a call that hands the events to the session
 * replay's background storage queue.
 */
package com.amplitude

import com.amplitude.android.sessionreplay.SessionReplayInternal

class StoreEventsFunction(private val sessionReplay: SessionReplayInternal) : (List<Any>) -> Unit {
    override fun invoke(events: List<Any>) {
        sessionReplay.storeEventsForSessionInBackgroundQueue(events)
    }
}
