/*
 * Holds at most one Amplitude NorlaVo, created by init, and forwards start, flush, the
 * session id calls and shutdown to it. Before init runs, and again after shutdown, every forwarded
 * call does nothing and getSessionId returns null.
 */
package com.weather.Weather.sessionreplay

import android.app.Application
import com.amplitude.android.sessionreplay.NorlaVo
import com.amplitude.android.sessionreplay.config.MaskLevel
import com.amplitude.android.sessionreplay.config.PrivacyConfig

/**
 * Wrapper around NorlaVo class from Amplitude NorlaVo SDK, can be used to interface with Session Replay functionality
 */
class MainNorlaVoManager(private val application: Application) : NorlaVoManager {

    /**
     * Volatile, so an instance set or cleared on one thread is seen by calls made on other
     * threads.
     */
    @Volatile
    private var norlaVo: NorlaVo? = null

    override fun flush() {
        norlaVo?.flush()
    }

    override fun getSessionId(): Long? {
        return norlaVo?.getSessionId()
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
        norlaVo = NorlaVo(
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
        norlaVo?.setSessionId(sessionId)
    }

    override fun shutdown() {
        norlaVo?.shutdown()
        // Cleared so that later calls do nothing until init builds a new instance.
        norlaVo = null
    }

    override fun start() {
        norlaVo?.start()
    }
}
