package com.weather.upsx.internal.repository

import com.cyratra.android.q
import com.weather.upsx.BuildConfig
import com.weather.upsx.internal.repository.datastore.AccountType
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.UserChangedEvent
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class MainProfileRepository(
    private val dataStore: ProfileDataStore,
    private val logger: Logger
) : ProfileRepository {
    
    /**
     * replay = 1 lets each new collector get the latest user type at once instead of waiting for
     * the next change.
     */
    private val _userTypeFlow: MutableSharedFlow<CurrentUserType> = MutableSharedFlow(replay = 1)
    
    /**
     * No replay or buffer: a change event reaches only collectors active when it is emitted, and
     * is lost if none are.
     */
    private val _userChangesFlow: MutableSharedFlow<UserChangedEvent> = MutableSharedFlow()
    
    override suspend fun loginRegistered(
        email: String,
        password: String
    ): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // Only an unregistered user can log in to a registered account
            when (userTypeFlow.first()) {
                // An Unknown user must first log in as unregistered before a registered login.
                CurrentUserType.Unknown -> return@withContext Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                CurrentUserType.Registered -> return@withContext Result.failure(ProfileException(ProfileException.Type.AlreadyLoggedIn))
                else -> {}
            }
    
            // Throws IllegalStateException when no endpoint id is stored; the catch below turns it
            // into the returned result.
            val xIBMClientId = checkNotNull(dataStore.getEndpointId())
    
            return@withContext requestWithLock("loginRegistered") {
                val endpoint =
                    BuildConfig.BASE_URL.toHttpUrl().newBuilder().addQueryParameter("api-version", "1.2")
                        .build()
                val body = LoginRegisteredRequest(
                    analyticsData = userAnalyticsDataFactory.userAnalyticsData,
                    authLevel = null,
                    distributionChannelId = userAnalyticsDataFactory.distributionChannelId,
                    xibmClientId = xIBMClientId,
                    marketingOptIn = null,
                    personalInfo = null,
                    secrets = LoginRegisteredRequest.Secrets(
                        password = password,
                        email = email
                    ),
                    segmentationData = null,
                )
    
                val requestBodyJson = moshi.adapter(LoginRegisteredRequest::class.java)
                    .toJson(body)
                    .toRequestBody(JSON_MEDIA_TYPE)
    
                val httpRequest = Request.Builder().post(requestBodyJson).url(endpoint).build()
                profileApi.modifyUser(httpRequest)
            }
                .onSuccess {
                    val upsx = LoggingMetaTags.upsx
                    // Checks the filters first so nothing is written when no adapter accepts this
                    // tag.
                    if (logger.adapters.any { it.filter.d(TAG, upsx) }) {
                        for (adapter in logger.adapters) {
                            if (adapter.filter.d(TAG, upsx)) {
                                adapter.d(TAG, upsx.distinct(), "Successful login")
                            }
                        }
                    }
                    // Registered is set before demographics and preferences are fetched; LoggedIn
                    // is emitted only after both calls finish.
                    _userTypeFlow.emit(CurrentUserType.Registered)
                    dataStore.saveAccountType(AccountType.Email)
                    getUserDemographics()
                        .onSuccess {
                            dataStore.saveUserDemographics(it)
                            _userDemographicsFlow.emit(it)
                        }
                        .onFailure { result: Throwable ->
                            if (logger.adapters.any { it.filter.d(TAG, upsx) }) {
                                val message = "getUserDemographics failed after user login; result - $result"
                                for (adapter in logger.adapters) {
                                    if (adapter.filter.d(TAG, upsx)) {
                                        adapter.d(TAG, upsx.distinct(), message)
                                    }
                                }
                            }
                        }
    
                    getPreferences()
    
                    _userChangesFlow.emit(UserChangedEvent.LoggedIn())
                }
        } catch (t: Throwable) {
            // Rethrows if this coroutine was cancelled, so cancellation is not turned into a
            // failure Result by the catch below.
            ensureActive()
            return@withContext t.q()
        }
    }
    
    companion object {
        private const val TAG = "MainProfileRepository"
    }
}
