package com.weather.upsx.internal.repository

import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.logging.shortHash
import com.weather.upsx.model.Cookies
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.UserChangedEvent
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.MutableSharedFlow

internal class MainProfileRepository(
    private val dataStore: ProfileDataStore,
    private val logger: Logger,
) : ProfileRepository {
    /**
     * No replay or buffer: emit suspends until every current collector takes the value, and values
     * emitted while nothing collects are lost.
     */
    private val _userTypeFlow = MutableSharedFlow<CurrentUserType>()
    private val _userChangesFlow = MutableSharedFlow<UserChangedEvent>()

    // Saves the endpoint id and cookies, logs the new refresh token hash and emits the
    // resulting user type; a registered user also runs the callback and gets a login event.
    override suspend fun migrateUserLoginData(
        endpointId: String?,
        cookies: Cookies,
        clearTokenCache: suspend () -> Unit,
    ): Result<Unit> {
        // A null id leaves the stored endpoint id untouched.
        if (endpointId != null) {
            dataStore.saveEndpointId(endpointId)
        }

        dataStore.saveCookies(cookies)
        val upsxTags = LoggingMetaTags.upsx
        // Only build the message when at least one adapter accepts it.
        if (logger.adapters.any { it.filter.i(TAG, upsxTags) }) {
            val message =
                "saveCookies|source=migrateUserLoginData|newRefreshHash=${cookies.refreshToken?.shortHash()}"
            for (adapter in logger.adapters) {
                // Checked again for each adapter, since any() only shows that one adapter accepts.
                if (adapter.filter.i(TAG, upsxTags)) {
                    adapter.i(TAG, upsxTags.distinct(), message)
                }
            }
        }
        // A null or empty registered cookie means Unregistered, and both branches return success.
        return if (cookies.twcRegisteredCookie.isNullOrEmpty()) {
            _userTypeFlow.emit(CurrentUserType.Unregistered)
            Result.success(Unit)
        } else {
            _userTypeFlow.emit(CurrentUserType.Registered)
            // Runs before LoggedIn is emitted, so the cache is already cleared when that event
            // goes out.
            clearTokenCache()
            _userChangesFlow.emit(UserChangedEvent.LoggedIn())
            Result.success(Unit)
        }
    }

    companion object {
        private const val TAG = "MainProfileRepository"
    }
}
