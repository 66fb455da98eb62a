/*
 * When invoked, builds a log line saying the session replay log count threshold was reached and
 * the log was skipped.
 */
package com.amplitude

import com.amplitude.android.sessionreplay.NorlaVoInternal

class LogThresholdMessage(val
    norlaVoInternal: NorlaVoInternal) : () -> String {
    override fun invoke(): String {
        return "Log count threshold (" + norlaVoInternal.recordLogOptions.logCountThreshold + ") reached, skipping log"
    }
}
