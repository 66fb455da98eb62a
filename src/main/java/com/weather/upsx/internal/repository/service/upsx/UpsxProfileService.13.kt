package com.weather.upsx.internal.repository.service.upsx

import com.weather.upsx.internal.providers.CookiesProvider
import com.weather.upsx.internal.repository.service.ProfileService
import com.weather.upsx.internal.repository.service.upsx.model.AddressUpdatePayload
import com.weather.upsx.internal.repository.service.upsx.model.AlertSubscriptionUpdatePayload
import com.weather.upsx.internal.repository.service.upsx.model.AppPartnersPayload
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.AlertSubscriptionUpdate
import com.weather.upsx.model.AppPartner
import com.weather.util.logging.Logger

/**
 * Each call reads fresh cookie headers and returns Result<Unit>. An unsuccessful response becomes
 * a failed Result through apiFailureConverter, but exceptions thrown by the request are not caught
 * here and reach the caller.
 */
internal class UpsxProfileService(
    private val apiFailureConverter: ApiFailureConverter,
    private val cookiesProvider: CookiesProvider,
    private val logger: Logger
) : ProfileService {

    companion object {
        private const val TAG = "UpsxProfileService"
    }

    override suspend fun updateAlertSubscription(update: AlertSubscriptionUpdate): Result<Unit> {
        // Headers are read before the request, so each call carries the cookies current at that
        // moment.
        val header = cookiesProvider.getHeaders()
        // The input is logged before the request and the response after it, so a failing call can
        // be matched to what was sent.
        logger.d(TAG, LoggingMetaTags.upsx) {
            "updateAlertSubscription:: update=$update"
        }
        val response = upsxApi().updateAlertSubscription(
            payload = AlertSubscriptionUpdatePayload.fromApiModel(update),
            header = header
        )
        logger.d(TAG, LoggingMetaTags.upsx) {
            "updateAlertSubscription:: response=$response"
        }
        return if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    override suspend fun updateAppPartners(
        appVersion: String,
        appId: String,
        endpointId: String,
        partners: List<AppPartner>
    ): Result<Unit> {
        val header = cookiesProvider.getHeaders()
        // appId and endpointId go both into the request arguments and into the payload, so the two
        // always carry the same values.
        val response = upsxApi().updateAppPartners(
            appId = appId,
            endpointId = endpointId,
            payload = AppPartnersPayload.fromModel(
                appPartners = partners,
                appVersion = appVersion,
                appId = appId,
                endpointId = endpointId,
            ),
            header = header
        )
        return if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    override suspend fun updateDeviceAddress(endpointId: String, deviceAddress: String): Result<Unit> {
        val header = cookiesProvider.getHeaders()
        logger.d(TAG, LoggingMetaTags.upsx) {
            "updateDeviceAddress:: endpointId=$endpointId, deviceAddress=$deviceAddress"
        }
        val response = upsxApi().updateAddress(
            payload = AddressUpdatePayload(endpointId, deviceAddress),
            header = header
        )
        logger.d(TAG, LoggingMetaTags.upsx) {
            "updateDeviceAddress:: response=$response"
        }
        return if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }
}
