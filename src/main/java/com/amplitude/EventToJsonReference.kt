/*
 * Function object that turns a ReplayEvent into JSON by delegating to
 * SessionReplayInternal.eventToJson.
 */
package com.amplitude

import com.amplitude.android.sessionreplay.SessionReplayInternal

internal class EventToJsonReference(val receiver: SessionReplayInternal) : Function1<ReplayEvent, String> {
    override fun invoke(replayEvent: ReplayEvent): String {
        return receiver.eventToJson(replayEvent)
    }
}
