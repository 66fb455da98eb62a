package com.weather.upsx.internal.repository.service.upsx

import com.weather.upsx.internal.providers.CookiesProvider
import com.weather.upsx.internal.repository.service.ProfileService
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AppPartner
import com.weather.upsx.model.Assets
import com.weather.upsx.model.Consent
import com.weather.upsx.model.ConsentType

// Profile service backed by the UPSX API: alert subscriptions, app partners,
// assets and consents, converted into model objects.
class UpsxProfileService (
    private val apiFailureConverter: ApiFailureConverter,
    private val cookiesProvider: CookiesProvider
) : ProfileService {

    companion object

    override suspend fun getAlertSubscriptions(endpointId: String): Result<List<AlertSubscription>> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().getAlerts(endpointId, headers)

        return if (response.isSuccessful) {
            // 204 means the endpoint has no subscriptions
            if (response.code() == 204) {
                Result.success(emptyList())
            } else {
                // A successful non-204 response must carry a body. A null body throws
                // IllegalStateException here instead of becoming a failed Result, so callers see
                // an exception.
                checkNotNull(response.body()).map { it.toApiModel() }.let {
                    Result.success(it)
                }
            }
        } else {
            // Non-2xx responses become a failed Result and do not throw.
            apiFailureConverter.toFailedResult(response)
        }
    }

    override suspend fun getAppPartners(appId: String, endpointId: String): Result<List<AppPartner>> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().getAppPartners(appId, endpointId, headers)

        return if (response.isSuccessful) {
            // A missing body counts as success with an empty list, unlike alerts and consents,
            // which throw.
            response.body()?.toModel().orEmpty().let {
                Result.success(it)
            }
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    override suspend fun getAssets(): Result<Assets?> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().getAssets(headers)

        return if (response.isSuccessful) {
            // A missing body gives success with a null Assets, not a failure.
            Result.success(response.body()?.fromApiModel())
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    override suspend fun getConsentsForDevice(endpointId: String): Result<List<Consent>> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().getConsentsForDevice(endpointId, headers)

        return if (response.isSuccessful) {
            // A null body throws IllegalStateException, and 204 gets no special case here, so an
            // empty 204 reply would throw too.
            checkNotNull(response.body()).map { it.toApiModel(ConsentType.DEVICE) }.let {
                Result.success(it)
            }
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    override suspend fun getConsentsForUser(endpointId: String): Result<List<Consent>> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().getConsentsForUser(endpointId, headers)

        return if (response.isSuccessful) {
            // Tagged USER so callers can tell these apart from device consents.
            checkNotNull(response.body()).map { it.toApiModel(ConsentType.USER) }.let {
                Result.success(it)
            }
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

}
