/*
 * Produces a log line with the meta event serialized to JSON through the session replay's Gson,
 * built only when invoked.
 */
package com.amplitude

import com.amplitude.android.sessionreplay.SessionReplayInternal
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class MetaEventLogMessage(
    val sessionReplay: SessionReplayInternal,
    val metaEvent: MetaEvent,
) : () -> String {

    override operator fun invoke() =
        "Created meta event " +
                sessionReplay.gson.toJson(metaEvent)
}
