package com.weather.upsx.internal.repository.service.upsx

import com.weather.purchases.api.Subscription
import com.weather.upsx.internal.providers.CookiesProvider
import com.weather.upsx.internal.repository.service.ProfileService
import com.weather.upsx.internal.repository.service.upsx.model.AppPartnersPayload
import com.weather.upsx.internal.repository.service.upsx.model.IdentityResolveRequest
import com.weather.upsx.internal.repository.service.upsx.model.ProfileSubscriptionPayload
import com.weather.upsx.internal.repository.service.upsx.model.UserPrefsPayload
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.AppPartner
import com.weather.upsx.model.TwcIdResolution
import com.weather.upsx.model.UserPreferences
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkRetrier

/**
 * Each call sends the cookie provider's headers, and any non-successful HTTP response becomes a
 * failed Result through apiFailureConverter rather than an exception.
 */
class UpsxProfileService(
    private val apiFailureConverter: ApiFailureConverter,
    private val cookiesProvider: CookiesProvider,
    private val retrier: NetworkRetrier,
    private val logger: Logger
) : ProfileService {

    /**
     * Creates a TWC ID association for the user based on an existing (anonymous) installation ID.
     *
     * @param installationId the installation ID to resolve
     */
    override suspend fun resolveIdentity(installationId: String): Result<TwcIdResolution> {
        // The cookie is read before the request, so the registration flag reflects the cookie
        // state at call time.
        val cookies = cookiesProvider.getCookies()
        // A missing or empty cookie both count as not registered.
        val isTwcRegistered = !cookies.twcRegisteredCookie.isNullOrEmpty()
        val headers = cookiesProvider.getHeaders()
        // Only identity resolution is retried; the save calls below make a single attempt.
        val response = retrier.responseWithRetry {
            upsxApi().resolveIdentity(
                IdentityResolveRequest(installationId),
                headers
            )
        }
        return if (response.isSuccessful) {
            val body = response.body()
            // A successful response with no body throws IllegalStateException instead of returning
            // a failed Result.
            checkNotNull(body)
            Result.success(
                body.toApiModel().copy(
                    isTwcRegistered = isTwcRegistered // override `isTwcRegistered` with the cookie value we read earlier
                )
            )
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    /**
     * Saves the user's preferences to UPSx.
     */
    override suspend fun savePreferences(preferences: UserPreferences): Result<Unit> {
        val headers = cookiesProvider.getHeaders()
        val api = upsxApi()
        val payload = UserPrefsPayload.fromApiModel(preferences)
        val response = api.savePreferences(payload, headers)
        return if (response.isSuccessful) {
            // The body is only checked for presence and then discarded; an empty successful
            // response throws.
            checkNotNull(response.body())
            Result.success(Unit)
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    /**
     * Notify UPSx of app install
     * @param partners List of [AppPartner]
     */
    override suspend fun saveAppPartners(
        appVersion: String,
        appId: String,
        endpointId: String,
        partners: List<AppPartner>
    ): Result<Unit> {
        val headers = cookiesProvider.getHeaders()
        val api = upsxApi()
        val payload = AppPartnersPayload.fromModel(partners, appVersion, appId, endpointId)
        val response = api.saveAppPartners(payload, headers)
        // Success depends on the status alone; the body is never read.
        return if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    /**
     * Save subscription information
     *
     * @param profileSubscription Data to save on UPSX.
     */
    override suspend fun saveProfileSubscription(profileSubscription: Subscription): Result<Unit> {
        val headers = cookiesProvider.getHeaders()
        val payload = ProfileSubscriptionPayload.fromApiModel(profileSubscription)
        // The whole payload is logged at debug level.
        logger.d("UpsxProfileService", LoggingMetaTags.upsx) { "saveProfileSubscription:: payload=$payload" }
        val apiService = upsxApi()
        val response = apiService.saveProfileSubscription(payload, headers)
        return when {
            response.isSuccessful -> Result.success(Unit)
            else -> apiFailureConverter.toFailedResult(response)
        }
    }

    companion object

}
