/*
 * Holds at most one Amplitude SessionReplay, created by init, and forwards start, flush, the
 * session id calls and shutdown to it. Before init runs, and again after shutdown, every forwarded
 * call does nothing and getSessionId returns null.
 */
package com.weather.Weather.sessionreplay

import android.app.Application
import com.amplitude.android.sessionreplay.SessionReplay
import com.amplitude.android.sessionreplay.config.MaskLevel
import com.amplitude.android.sessionreplay.config.PrivacyConfig

/**
 * Wrapper around SessionReplay class from Amplitude SessionReplay SDK, can be used to interface with Session Replay functionality
 */
class MainSessionReplayManager(private val application: Application) : SessionReplayManager {

    /**
     * Volatile, so an instance set or cleared on one thread is seen by calls made on other
     * threads.
     */
    @Volatile
    private var sessionReplay: SessionReplay? = null

    override fun flush() {
        sessionReplay?.flush()
    }

    override fun getSessionId(): Long? {
        return sessionReplay?.getSessionId()
    }

    override fun init(
        apiKey: String,
        deviceId: String?,
        sessionId: Long,
        sampleRate: Double,
        maskLevel: MaskLevel,
        enableRemoteConfig: Boolean
    ) {
        val privacyConfig = PrivacyConfig(
            maskLevel = maskLevel
        )
        // With autoStart false, recording waits for an explicit start(). A null deviceId is passed
        // as an empty string.
        sessionReplay = SessionReplay(
            apiKey,
            application,
            deviceId ?: "",
            sessionId,
            sampleRate = sampleRate,
            enableRemoteConfig = enableRemoteConfig,
            privacyConfig = privacyConfig,
            autoStart = false,
        )
    }

    override fun setSessionId(sessionId: Long) {
        sessionReplay?.setSessionId(sessionId)
    }

    override fun shutdown() {
        sessionReplay?.shutdown()
        // Cleared so that later calls do nothing until init builds a new instance.
        sessionReplay = null
    }

    override fun start() {
        sessionReplay?.start()
    }
}
