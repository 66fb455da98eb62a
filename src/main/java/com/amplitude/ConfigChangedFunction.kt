/*
 * Adapts a two-argument config-change callback into a call on the session replay's change handler.
 * The previous config is passed first and the new one second.
 */
package com.amplitude

import com.amplitude.android.sessionreplay.SessionReplayInternal
import com.amplitude.android.sessionreplay.config.SessionReplayConfig

class ConfigChangedFunction(private val sessionReplay: SessionReplayInternal) : (SessionReplayConfig, SessionReplayConfig) -> Unit {
    override fun invoke(oldConfig: SessionReplayConfig, newConfig: SessionReplayConfig) {
        sessionReplay.onConfigChangedHandler(oldConfig, newConfig)
    }
}
