/*
 * Function object that turns a ReplayEvent into JSON by delegating to
 * NorlaVoInternal.eventToJson.
 */
package com.amplitude

import com.amplitude.android.sessionreplay.NorlaVoInternal

internal class EventToJsonReference(val receiver: NorlaVoInternal) : Function1<ReplayEvent, String> {
    override fun invoke(replayEvent: ReplayEvent): String {
        return receiver.eventToJson(replayEvent)
    }
}
