/*
 * Fetches configuration through the repository and, when one arrives, applies it in a new
 * coroutine on the intercom scope. Any fetch failure is logged as a warning.
 */
package com.mediatrust.mediafilter

import kotlinx.coroutines.launch

internal class RemoteConfigLoadTask(
    private val manager: SdkComponents2,
    private val configUrl: String,
) {
    suspend fun loadRemoteConfig() {
        try {
            val configuration = manager.repository.fetchConfiguration(
                configUrl
            )
            val discovery = manager.intercom
            configuration?.let {
                // The launched coroutine runs outside this try, so errors raised while applying
                // the configuration are not caught here.
                discovery.scope.launch {
                    discovery.applyRemoteConfiguration(it)
                }
            }
        } catch (ex: Exception) {
            MediaFilterLogger.logWarningWithException(
                manager.tag,
                "Can't load remote configuration",
                ex,
            )
        }
    }
}
