/*
 * Builds a multi-line text snapshot of a ConfigManager's settings, reading them fresh on every
 * call and framing them with dashed rules under the caller's header.
 */
package com.amplitude

import com.amplitude.android.sessionreplay.config.ConfigManager

/**
 * Describes the config manager's current state under the given header.
 */
class ConfigDescriber(
    val header: String,
    val configManager: ConfigManager,
) : () -> String {

    public override fun invoke(): String {
        val cs = configManager.configSource.value
        val apiKey = configManager.apiKey
        val optOut = configManager.optOut
        val enableRemoteConfig = configManager.enableRemoteConfig
        // The sampling and privacy configs may be absent, and then the safe calls yield null and
        // the line shows the literal text null.
        val captureEnabled = configManager.sessionReplayConfig.samplingConfig?.captureEnabled
        val sampleRate = configManager.sessionReplayConfig.samplingConfig?.sampleRate
        val maskLevel = configManager.sessionReplayConfig.privacyConfig?.maskLevel
        // trimIndent drops the blank first and last lines and the shared indentation, so only the
        // field lines keep their two-space indent.
        return """
            -------------------------------------------
            $header
              configSource: $cs
              apiKey: $apiKey
              optOut: $optOut
              enableRemoteConfig: $enableRemoteConfig
              captureEnabled: $captureEnabled
              sampleRate: $sampleRate
              maskLevel: $maskLevel
            -------------------------------------------
            """.trimIndent()
    }
}
