/*
 * Lazily builds a message saying that no remote config was found and naming the config source used
 * instead.
 */
package com.amplitude

import com.amplitude.android.sessionreplay.config.ConfigManager

class MissingRemoteConfigLog(private val configManager: ConfigManager) : () -> String {
    override fun invoke(): String {
        return "Missing remote config, using ${configManager.getConfigSource().value} config"
    }
}
