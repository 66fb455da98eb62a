/*
 * Keeps fetching the remote config until the config source becomes REMOTE. A successful fetch
 * applies the config, marks the source REMOTE and loops straight back, so the top check logs the
 * config and returns. A null result or an exception is logged, followed by a wait that doubles
 * with jitter each round.
 */
package com.amplitude

import com.amplitude.android.sessionreplay.config.ConfigManager
import com.amplitude.android.sessionreplay.config.ConfigSource
import com.amplitude.android.sessionreplay.config.addJitter
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

/**
 * A class responsible for retrying the remote configuration fetch until it succeeds.
 *
 * @property configManager The [ConfigManager] instance.
 * @property updateCallback The callback to be invoked when the configuration is updated.
 */
internal class RemoteConfigPollLoop(
    private val configManager: ConfigManager,
    private val updateCallback: (Any?, Any?) -> Any?
) {
    /**
     * Runs the remote configuration polling loop.
     *
     * This function fetches the remote configuration from the server, retrying with backoff,
     * and updates the local configuration once it is received.
     */
    internal suspend fun run() {
        // Doubles after each failed attempt, e.g. 1s, then about 2s, then about 4s, capped at one
        // hour.
        var backoff = 1.seconds
        while (true) {
            // stop retrying once config is set
            if (configManager._configSource.value == ConfigSource.REMOTE) {
                configManager.logConfig()
                return
            }
            try {
                val remoteConfig = configManager.remoteConfigServer.fetch()
                if (remoteConfig != null) {
                    configManager.sessionReplayLogger.logInfo(SessionLogMessages.remoteConfigFetched)
                    configManager.updateConfigWithRemoteConfig(remoteConfig, updateCallback)
                    configManager._configSource.value = ConfigSource.REMOTE
                    // Skips the delay so the loop exits at once through the check above.
                    continue
                } else {
                    configManager.sessionReplayLogger.logWarn(MissingRemoteConfigLog(configManager))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                configManager.sessionReplayLogger.logException(e, ConfigUpdateErrorMessage(e))
            }

            // back off before retrying
            delay(backoff)
            // Doubling is followed by jitter and then the one-hour cap, so waits never exceed an
            // hour.
            backoff = addJitter(backoff * 2, 5)
                .coerceAtMost(1.hours)
        }
    }
}
