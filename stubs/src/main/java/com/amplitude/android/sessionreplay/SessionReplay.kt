/*
 * Stand-in for the session replay client of Amplitude's session replay SDK (published under this
 * name in the app's build, served by no registry). It records nothing and sends nothing: start,
 * flush and shutdown do nothing, and the session id is only kept for getSessionId.
 */
package com.amplitude.android.sessionreplay

import android.content.Context
import com.amplitude.android.sessionreplay.config.PrivacyConfig

class SessionReplay(
    val apiKey: String,
    val context: Context,
    val deviceId: String,
    private var sessionId: Long,
    val sampleRate: Double = 0.0,
    val enableRemoteConfig: Boolean = true,
    val privacyConfig: PrivacyConfig = PrivacyConfig(),
    val autoStart: Boolean = true,
) {
    fun start() {}

    fun flush() {}

    fun shutdown() {}

    fun getSessionId(): Long = sessionId

    fun setSessionId(sessionId: Long) {
        this.sessionId = sessionId
    }
}
