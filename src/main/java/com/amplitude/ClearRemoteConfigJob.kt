/*
 * When invoked, clears the remote config that the config manager's remote config server keeps in
 * storage.
 */
package com.amplitude

import com.amplitude.android.sessionreplay.config.ConfigManager

internal class ClearRemoteConfigJob(private val configManager: ConfigManager) {
    suspend operator fun invoke() {
        configManager.remoteConfigServer.clearFromStorage()
    }
}
