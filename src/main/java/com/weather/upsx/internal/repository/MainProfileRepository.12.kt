package com.weather.upsx.internal.repository

import com.cyratra.android.q
import com.weather.upsx.internal.providers.AppInfoProvider
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AppPartner
import com.weather.upsx.model.Consent
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.RoutinePayload
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

@Suppress("TooManyFunctions")
internal class MainProfileRepository(
    private val appInfoProvider: AppInfoProvider,
    private val dataStore: ProfileDataStore,
    private val logger: Logger,
) : ProfileRepository {

    private val userTypeFlow: Flow<CurrentUserType>
    private val allAlertSubscriptionsFlow: Flow<List<AlertSubscription>>
    private val allConsentsFlow: Flow<List<Consent>>
    private val allRoutinesFlow: Flow<List<RoutinePayload>>

    override fun getAllAlertSubscriptionsFlow(): Flow<List<AlertSubscription>> = allAlertSubscriptionsFlow

    override suspend fun getAllAlertSubscriptions(): Result<List<AlertSubscription>> = withContext(Dispatchers.IO) {
        try {
            // Reads the current user type once; later changes do not affect this call.
            when (getUserTypeFlow().first()) {
                CurrentUserType.Unknown -> {
                    // An unknown user gets a failure without any request being made.
                    Result.failure(exception = ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                }
                else -> {
                    // A missing endpoint id throws IllegalStateException, which the catch below
                    // handles.
                    val endpointId = checkNotNull(dataStore.getEndpointId())
                    requestWithLock("getAllAlertSubscriptions", alertSubscriptionsRequest(this@MainProfileRepository, endpointId))
                        .emitIfSuccess(_alertSubscriptionsFlow)
                }
            }
        } catch (e: Throwable) {
            // Catching Throwable also catches CancellationException, so this rethrows when the
            // coroutine was cancelled instead of turning cancellation into a failure result.
            ensureActive()
            q(e)
        }
    }

    override fun getAllConsentsFlow(): Flow<List<Consent>> = allConsentsFlow

    override fun getAllRoutinesFlow(): Flow<List<RoutinePayload>> = allRoutinesFlow

    /**
     * Gets all the unregistered or registered partners, depending on login state.
     *
     * @return [Result] with list of partners on success or failure exception on failure.
     */
    override suspend fun getAppPartners(): Result<List<AppPartner>> = withContext(Dispatchers.IO) {
        try {
            when (getUserTypeFlow().first()) {
                CurrentUserType.Unknown -> Result.failure(exception = ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                // Unregistered users are served from the local data store, with no request.
                CurrentUserType.Unregistered -> dataStore.getAppPartners()
                CurrentUserType.Registered -> {
                    // A registered request needs both ids; a missing one throws and reaches the
                    // catch.
                    val appId = checkNotNull(appInfoProvider.getAppId().getOrNull())
                    val endpointId = checkNotNull(getEndpointId().getOrNull())
                    requestWithLock(
                        "getAppPartners",
                        appPartnersRequest(this@MainProfileRepository, appId, endpointId),
                    )
                }
            }
        } catch (e: Throwable) {
            // Same as above: a cancelled caller gets its cancellation rethrown, not a failure
            // result.
            ensureActive()
            // Log only when at least one adapter accepts this tag and its meta tags
            val metaTags = LoggingMetaTags.upsx
            // Checking first means the message string is built only when some adapter will take
            // it.
            if (logger.adapters.any { it.filter.e("MainProfileRepository", metaTags) }) {
                val message = "Error getting app partners=$e"
                for (adapter in logger.adapters) {
                    if (adapter.filter.e("MainProfileRepository", metaTags)) {
                        adapter.e("MainProfileRepository", metaTags.distinct(), null, message)
                    }
                }
            }
            q(e)
        }
    }

    companion object
}
