package com.weather.corgikit.notifications.ongoing

import com.weather.corgikit.resources.RemoteTranslationsProvider

/**
 * Bound reference to [RemoteTranslationsProvider.awaitTranslations], adapted to return Unit.
 */
class ExecuteAwaitTranslations(private val provider: RemoteTranslationsProvider) {
    /**
     * Waits for the provider's translations and discards whatever the call returns.
     */
    suspend operator fun invoke() {
        provider.awaitTranslations()
    }
}
