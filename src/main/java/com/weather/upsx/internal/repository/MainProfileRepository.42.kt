package com.weather.upsx.internal.repository

import com.cyratra.android.i_2
import com.weather.upsx.internal.providers.AlertsDeviceAddressProvider
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class MainProfileRepository(
    private val logger: Logger,
    private val dataStore: ProfileDataStore,
    private val upsxApi: UpsxApi,
    private val alertsDeviceAddressProvider: AlertsDeviceAddressProvider,
    val userTypeFlow: Flow<CurrentUserType>,
) : ProfileRepository {

    override suspend fun syncAlertsDeviceAddress(): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // Only the current user type is read, not later changes.
            when (userTypeFlow.first()) {
                // An Unknown user fails with NeedsUnregisteredLogin; every other user type goes on
                // to sync.
                CurrentUserType.Unknown -> return@withContext Result.failure(
                    ProfileException(ProfileException.Type.NeedsUnregisteredLogin)
                )
                else -> Unit
            }
            val lastToken = dataStore.getFcmToken()
            val currentToken = alertsDeviceAddressProvider.getAlertsDeviceAddress()

            logDebug { "syncAlertsDeviceAddress:: lastToken=$lastToken, currentToken=$currentToken" }

            // An unchanged token needs no save and no server request.
            if (lastToken == currentToken) return@withContext Result.success(Unit)

            logDebug { "syncAlertsDeviceAddress:: saving current token to data store" }

            // The token is stored before the endpoint lookup and server call, so a later call with
            // the same token returns early even if this update did not reach the server.
            dataStore.saveFcmToken(currentToken)

            // Without an endpoint id, the token stays saved locally and the call still reports
            // success.
            val endpointId = getEndpointId().getOrNull() ?: return@withContext Result.success(Unit)

            logDebug { "syncAlertsDeviceAddress:: updating server with current token" }

            requestWithLock("syncAlertsDeviceAddress") {
                upsxApi.syncAlertsDeviceAddress(
                    currentToken,
                    endpointId,
                )
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown; any other failure becomes a failed result
            ensureActive()
            i_2.q(e)
        }
    }

    // The message is only built when at least one adapter accepts the tag
    private inline fun logDebug(message: () -> String) {
        val tags = LoggingMetaTags.upsx
        if (logger.adapters.any { it.filter.d("MainProfileRepository", tags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.d("MainProfileRepository", tags)) {
                    // Duplicate tags are dropped only for the adapter call; the filter checks the
                    // raw list.
                    adapter.d("MainProfileRepository", tags.distinct(), text)
                }
            }
        }
    }

    companion object
}
