/*
 * Lazily builds the log line written when the captureEnabled config opts a session out of
 * recording, identified by its customSessionId.
 */
package com.amplitude

import com.amplitude.android.sessionreplay.SessionReplayInternal

/**
 * Lambda for logging the capture opt out
 */
internal class CaptureOptOutLog(
    private val session: SessionReplayInternal,
) : () -> String {
    override fun invoke(): String = "Opting session(${session.customSessionId}) out of recording due to captureEnabled config."
}
