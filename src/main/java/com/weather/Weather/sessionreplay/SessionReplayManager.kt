/*
 * Declares the session replay operations. Setup takes the key, device, session, sampling and
 * masking settings; the rest are start, flush, shutdown and session id access.
 */
package com.weather.Weather.sessionreplay

import com.amplitude.android.sessionreplay.config.MaskLevel

/**
 * Thin wrapper over the Amplitude Session Replay library.
 */
interface SessionReplayManager {
    fun init(
        apiKey: String,
        deviceId: String?,
        sessionId: Long,
        sampleRate: Double,
        maskLevel: MaskLevel,
        enableRemoteConfig: Boolean,
    )
    fun start()
    fun shutdown()
    fun flush()
    fun setSessionId(sessionId: Long)
    fun getSessionId(): Long?
}
