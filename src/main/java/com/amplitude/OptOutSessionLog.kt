/*
 * Lazily builds the log line for a session skipped because of the optOut config, naming its
 * customSessionId.
 */
package com.amplitude

import com.amplitude.android.sessionreplay.SessionReplayInternal

internal class OptOutSessionLog(
    private val session: SessionReplayInternal,
) : () -> String {
    override fun invoke(): String = "Opting session(${session.customSessionId}) out of recording due to optOut config."
}
