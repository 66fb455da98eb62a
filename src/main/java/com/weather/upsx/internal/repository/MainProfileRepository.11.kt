package com.weather.upsx.internal.repository

import com.weather.upsx.internal.providers.AlertsDeviceAddressProvider
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.internal.repository.service.ProfileService
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.logging.shortHash
import com.weather.upsx.model.CurrentUserType
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class MainProfileRepository(
    private val profileService: ProfileService,
    private val logger: Logger,
    private val dataStore: ProfileDataStore,
    private val alertsDeviceAddressProvider: AlertsDeviceAddressProvider,
) : ProfileRepository {
    private val mutex = Mutex()

    val userTypeFlow: Flow<CurrentUserType> =
        dataStore.userTypeFlow

    companion object {
        private const val TAG = "MainProfileRepository"
    }

    // Builds the message only when at least one adapter accepts the debug level for these tags.
    private inline fun logDebug(message: () -> String) {
        val metaTags: Iterable<String> = LoggingMetaTags.upsx
        if (logger.adapters.any { it.filter.d(TAG, metaTags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, metaTags)) {
                    // Each adapter gets its own check because the any() above only proves that one
                    // of them accepts.
                    adapter.d(TAG, metaTags.distinct(), text)
                }
            }
        }
    }

    private inline fun logInfo(message: () -> String) {
        val metaTags: Iterable<String> = LoggingMetaTags.upsx
        if (logger.adapters.any { it.filter.i(TAG, metaTags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.i(TAG, metaTags)) {
                    adapter.i(TAG, metaTags.distinct(), text)
                }
            }
        }
    }

    private inline fun logError(throwable: Throwable, message: () -> String) {
        val metaTags: Iterable<String> = LoggingMetaTags.upsx
        if (logger.adapters.any { it.filter.e(TAG, metaTags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.e(TAG, metaTags)) {
                    adapter.e(TAG, metaTags.distinct(), throwable, text)
                }
            }
        }
    }

    override suspend fun expireRefreshTokenCookie(): Result<Unit> {
        val cookies = dataStore.getCookies()
        // With no stored refresh token there is nothing to expire, so this counts as success and
        // nothing is saved.
        val oldRefreshToken = cookies.refreshToken ?: return Result.success(Unit)
        val expiredString =
            "refresh_token=expired; Path=/; Domain=forecast.example; Expires=Mon, 5 Feb 2024 21:00:03 GMT; HttpOnly; Secure; SameSite=Strict"
        // Only a short hash of the old token is logged, never the raw value.
        logDebug { "testOnlyExpireAccessTokenCookie original=${shortHash(oldRefreshToken)}, expired=$expiredString" }
        
        // Update only the refresh token to keep it expired and unusable
        dataStore.saveCookies(cookies.copy(refreshToken = expiredString))
        logInfo { "saveCookies|source=expireRefreshTokenCookie|oldRefreshHash=${shortHash(oldRefreshToken)}" }
        return Result.success(Unit)
    }

    override suspend fun forceRefresh(): Result<Unit> {
        logDebug { "forceRefresh|enter" }
        // The mutex allows only one forced refresh at a time; a second caller waits rather than
        // starting a parallel refresh.
        return mutex.withLock {
            try {
                val result = profileService.refreshToken(true)
                logDebug { "forceRefresh|exit|success=true" }
                result
            } catch (e: Exception) {
                logError(e) { "forceRefresh|exit|success=false|error=${e::class.java.simpleName}" }
                Result.failure(e)
            }
        }
    }

    
    /**
     * Runs on the IO dispatcher so the data store read and the provider call stay off the caller's
     * thread.
     */
    override suspend fun getAlertsDeviceAddress(): Result<String> = withContext(Dispatchers.IO) {
        try {
            // Reads only the current user type, without waiting for later updates; Unknown is
            // refused before the provider is asked for an address.
            when (userTypeFlow.first()) {
                CurrentUserType.Unknown -> {
                    Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                }

                else -> {
                    Result.success(alertsDeviceAddressProvider.getAlertsDeviceAddress())
                }
            }
        } catch (e: Throwable) {
            // If the coroutine was cancelled, ensureActive rethrows the cancellation instead of
            // turning it into a failed Result, even though Throwable is caught.
            ensureActive()
            Result.failure(e)
        }
    }
}
