package com.weather.upsx.internal.repository

import com.cyratra.android.i_2
import com.weather.upsx.SubscriptionResolution
import com.weather.upsx.internal.providers.CookiesProvider
import com.weather.upsx.internal.repository.datastore.ClearableItem
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.internal.repository.service.ProfileService
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LogoutReason
import com.weather.upsx.model.UserChangedEvent
import com.weather.upsx.model.UserDemographics
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class MainProfileRepository(
    private val logger: Logger,
    private val profileService: ProfileService,
    private val dataStore: ProfileDataStore,
    private val cookiesProvider: CookiesProvider,
) : ProfileRepository {

    /**
     * No replay or buffer, so a value emitted with no collectors is lost, and emitting suspends
     * until every current collector has taken it.
     */
    private val _userTypeFlow = MutableSharedFlow<CurrentUserType>()

    private val userTypeFlow: Flow<CurrentUserType> = _userTypeFlow

    /**
     * Replays the latest event to late collectors and drops older ones, so emitting never
     * suspends.
     */
    private val _userChangesFlow = MutableSharedFlow<UserChangedEvent?>(1, 0, BufferOverflow.DROP_OLDEST)

    private val _userDemographicsFlow = MutableStateFlow<UserDemographics?>(null)

    private val _subscriptionResolutions = MutableSharedFlow<SubscriptionResolution>()

    companion object

    /**
     * Runs on the IO dispatcher. Expected outcomes come back as a Result rather than being thrown.
     */
    override suspend fun logout(logoutReason: LogoutReason): Result<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // Suspends until the user type flow produces its first value.
                val userType = getUserTypeFlow().first()
                run {
                    val tags = LoggingMetaTags.upsx
                    if (logger.adapters.any { it.filter.w("MainProfileRepository", tags) }) {
                        val message = "logging out userType=$userType"
                        for (adapter in logger.adapters) {
                            if (adapter.filter.e("MainProfileRepository", tags)) {
                                adapter.w("MainProfileRepository", tags.distinct(), message)
                            }
                        }
                    }
                }

                when (userType) {
                    // An unknown user has no session, so it must first log in as unregistered.
                    CurrentUserType.Unknown ->
                        Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))

                    // An unregistered user has no registered session to end.
                    CurrentUserType.Unregistered -> {
                        val failure = Result.failure<Unit>(
                            ProfileException(
                                ProfileException.Type.NeedsLogin
                            )
                        )
                        failure
                    }

                    // Logs the registered user out, then logs in again as an unregistered user on the same endpoint
                    CurrentUserType.Registered -> {
                        // A registered user without a stored endpoint id throws
                        // IllegalStateException, which the catch below handles.
                        val endpointId = dataStore.getEndpointId()
                            ?: error("Required value was null.")

                        run {
                            val tags = LoggingMetaTags.upsx
                            if (logger.adapters.any { it.filter.d("MainProfileRepository", tags) }) {
                                val message =
                                    "logging out and deleting session-scoped data for registered user; endpointId=$endpointId"
                                for (adapter in logger.adapters) {
                                    if (adapter.filter.d("MainProfileRepository", tags)) {
                                        adapter.d("MainProfileRepository", tags.distinct(), message)
                                    }
                                }
                            }
                        }
                        // The server logout runs first. On failure nothing local is cleared and
                        // the user type is not changed.
                        val logoutResult = profileService.logout(endpointId)
                        if (logoutResult.isFailure) {
                            run {
                                val tags = LoggingMetaTags.upsx
                                if (logger.adapters.any { it.filter.w("MainProfileRepository", tags) }) {
                                    val message = "logout error=$logoutResult"
                                    for (adapter in logger.adapters) {
                                        if (adapter.filter.e("MainProfileRepository", tags)) {
                                            adapter.w("MainProfileRepository", tags.distinct(), message)
                                        }
                                    }
                                }
                            }
                            return@withContext logoutResult
                        } else {
                            run {
                                val tags = LoggingMetaTags.upsx
                                if (logger.adapters.any { it.filter.d("MainProfileRepository", tags) }) {
                                    for (adapter in logger.adapters) {
                                        if (adapter.filter.d("MainProfileRepository", tags)) {
                                            adapter.d("MainProfileRepository", tags.distinct(), "logout success")
                                        }
                                    }
                                }
                            }
                        }

                        // Local session data, subscription, consents and cookies are cleared only
                        // after the server accepted the logout.
                        deleteSessionScopedDataForRegisteredUser()

                        dataStore.clear(
                            listOf(ClearableItem.PROFILE_SUBSCRIPTION),
                            CurrentUserType.Registered
                        )
                        // Announced only after the stored subscription is cleared, so collectors
                        // that re-read the store do not see the old subscription.
                        _subscriptionResolutions.emit(SubscriptionResolution.AuthoritativeInactive)

                        dataStore.deleteUserConsents()

                        cookiesProvider.clearAll()

                        run {
                            val tags = LoggingMetaTags.upsx
                            if (logger.adapters.any { it.filter.d("MainProfileRepository", tags) }) {
                                val message = "logging in app; endpointId=$endpointId"
                                for (adapter in logger.adapters) {
                                    if (adapter.filter.d("MainProfileRepository", tags)) {
                                        adapter.d("MainProfileRepository", tags.distinct(), message)
                                    }
                                }
                            }
                        }
                        // The unregistered login result becomes the result of logout. Demographics
                        // are reset and LoggedOut is emitted whether or not this login succeeds.
                        profileService
                            .loginUnregistered(endpointId = endpointId)
                            .also {
                                if (it.isSuccess)
                                    _userTypeFlow.emit(CurrentUserType.Unregistered)
                                else {
                                    // A failed unregistered login leaves the user Unknown, so the
                                    // next logout returns NeedsUnregisteredLogin.
                                    _userTypeFlow.emit(CurrentUserType.Unknown)
                                }
                                // Setting a StateFlow never suspends, and collectors see null as
                                // "no demographics".
                                _userDemographicsFlow.emit(null)
                                _userChangesFlow.emit(UserChangedEvent.LoggedOut(logoutReason))
                            }
                    }
                }
            } catch (th: Throwable) {
                // ensureActive rethrows if this coroutine was cancelled, so cancellation
                // propagates instead of being logged as a logout error.
                ensureActive()
                run {
                    val tags = LoggingMetaTags.upsx
                    if (logger.adapters.any { it.filter.e("MainProfileRepository", tags) }) {
                        for (adapter in logger.adapters) {
                            if (adapter.filter.e("MainProfileRepository", tags)) {
                                adapter.e("MainProfileRepository", tags.distinct(), th, "error logging out")
                            }
                        }
                    }
                }
                i_2.q(th)
            }
        }
}
