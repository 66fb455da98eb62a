package com.weather.upsx.internal.repository.service.upsx

import com.weather.upsx.internal.providers.CookiesProvider
import com.weather.upsx.internal.repository.service.ProfileService
import com.weather.upsx.internal.repository.service.upsx.model.ConsentPayload
import com.weather.upsx.internal.repository.service.upsx.model.MapLayerOrderRequest
import com.weather.upsx.internal.repository.service.upsx.model.SegmentDataSavePayload
import com.weather.upsx.internal.repository.service.upsx.model.UserDemographicsPayload
import com.weather.upsx.model.Consent
import com.weather.upsx.model.SegmentValue
import com.weather.upsx.model.UserDemographics

/**
 * Implementation of [ProfileService] that makes REST calls to UPSX
 */
internal class UpsxProfileService(
    private val apiFailureConverter: ApiFailureConverter,
    private val cookiesProvider: CookiesProvider
) : ProfileService {

    override suspend fun saveSegments(segmentData: List<SegmentValue>): Result<Unit> {
        // Headers are read fresh on every call, so each request uses the current cookies.
        val headers = cookiesProvider.getHeaders()
        // associate keeps the last value for a repeated id, so ids a=1 then a=2 send only a=2; an
        // empty list sends an empty map.
        val payload = SegmentDataSavePayload(segmentData.associate { it.id to it.value })
        val response = upsxApi().saveSegmentsForUser(payload, headers)
        if (response.isSuccessful) {
            return Result.success(Unit)
        }
        // Any non-2xx response becomes a failed Result rather than an exception.
        return apiFailureConverter.toFailedResult(response)
    }

    override suspend fun saveUserDemographics(demographics: UserDemographics): Result<Unit> {
        val headers = cookiesProvider.getHeaders()
        val payload = UserDemographicsPayload.fromApiModel(demographics)
        val response = upsxApi().saveUserDemographics(payload, headers)
        if (response.isSuccessful) {
            // A successful response with no body throws IllegalStateException here instead of
            // returning a failed Result, so callers see it as an exception rather than a failure
            // value.
            checkNotNull(response.body())
            return Result.success(Unit)
        }
        return apiFailureConverter.toFailedResult(response)
    }

    override suspend fun setConsentForDevice(endpointId: String, consent: Consent): Result<Unit> {
        val headers = cookiesProvider.getHeaders()
        val payload = ConsentPayload.fromApiModel(endpointId, consent)
        val response = upsxApi().setConsentForDevice(payload, headers)
        if (response.isSuccessful) {
            checkNotNull(response.body())
            return Result.success(Unit)
        }
        return apiFailureConverter.toFailedResult(response)
    }

    override suspend fun setConsentForUser(endpointId: String, consent: Consent): Result<Unit> {
        val headers = cookiesProvider.getHeaders()
        val payload = ConsentPayload.fromApiModel(endpointId, consent)
        val response = upsxApi().setConsentForUser(payload, headers)
        if (response.isSuccessful) {
            checkNotNull(response.body())
            return Result.success(Unit)
        }
        return apiFailureConverter.toFailedResult(response)
    }

    override suspend fun setMapLayerOrder(order: List<String>): Result<Unit> {
        val headers = cookiesProvider.getHeaders()
        // Unlike the demographics and consent calls, this one does not require a response body, so
        // an empty 2xx still counts as success.
        val response = upsxApi().setMapLayerOrder("twc", "mapSettings.layerOrder", MapLayerOrderRequest(order), headers)
        if (response.isSuccessful) {
            return Result.success(Unit)
        }
        return apiFailureConverter.toFailedResult(response)
    }

    companion object

}
