/*
 * When invoked, builds a log line saying the session replay log count threshold was reached and
 * the log was skipped.
 */
package com.amplitude

import com.amplitude.android.sessionreplay.SessionReplayInternal

class LogThresholdMessage(val
    sessionReplayInternal: SessionReplayInternal) : () -> String {
    override fun invoke(): String {
        return "Log count threshold (" + sessionReplayInternal.recordLogOptions.logCountThreshold + ") reached, skipping log"
    }
}
