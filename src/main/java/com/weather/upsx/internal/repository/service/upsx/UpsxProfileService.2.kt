package com.weather.upsx.internal.repository.service.upsx

import com.weather.upsx.internal.providers.CookiesProvider
import com.weather.upsx.internal.repository.service.ProfileService
import com.weather.upsx.internal.repository.service.upsx.model.ChangePasswordPayload
import com.weather.upsx.internal.repository.service.upsx.model.PartnerCodePayload
import com.weather.upsx.internal.repository.service.upsx.model.SegmentDataDeletePayload
import com.weather.upsx.model.PartnerCode
import com.weather.upsx.model.RoutinePayload
import retrofit2.Response

// Profile service backed by the UpsxApi; every request carries the cookie
// headers from the CookiesProvider.
internal class UpsxProfileService(
    private val apiFailureConverter: ApiFailureConverter,
    private val cookiesProvider: CookiesProvider,
) : ProfileService {

    companion object

    override suspend fun assignPartnerCode(partner: String): Result<PartnerCode?> {
        // Headers are read on every call, so each request carries the cookies current at that
        // moment.
        val cookieMap: Map<String, String> = cookiesProvider.getHeaders()
        val api: UpsxApi = upsxApi()
        val apiResponse: Response<PartnerCodePayload> = api.assignPartnerCode(cookies = cookieMap, partner = partner, appName = "twc")
        return if (apiResponse.isSuccessful) {
            // A 2xx reply with no body gives a successful Result holding null, not a failure.
            Result.success(apiResponse.body()?.fromApiModel())
        } else {
            apiFailureConverter.toFailedResult(apiResponse)
        }
    }

    override suspend fun changePassword(oldPassword: String, newPassword: String): Result<Unit> {
        val cookieMap = cookiesProvider.getHeaders()
        val api: UpsxApi =  upsxApi()
        // The payload takes the new password first and the old one second, by position; swapping
        // them sends the wrong values.
        val apiResponse: Response<Unit> = api.changePassword(
            payload = ChangePasswordPayload(
                newPassword,
                oldPassword
            ),
            cookies = cookieMap
        )
        if (!apiResponse.isSuccessful) {
            return apiFailureConverter.toFailedResult(apiResponse)
        }
        // A 2xx reply with a null body throws IllegalStateException here instead of returning a
        // failed Result.
        checkNotNull(apiResponse.body())
        return Result.success(Unit)
    }

    override suspend fun createRoutine(payload: RoutinePayload): Result<RoutinePayload> {
        val cookieMap: Map<String, String> = cookiesProvider.getHeaders()
        val api: UpsxApi = upsxApi()
        val apiResponse: Response<RoutinePayload> = api.createRoutine(cookies = cookieMap, payload = payload,appName = "twc")
        return if (apiResponse.isSuccessful) {
            // A 2xx reply with a null body throws rather than returning a failed Result, so
            // success always carries a non-null routine.
            Result.success(checkNotNull(apiResponse.body()))
        } else {
            apiFailureConverter.toFailedResult(apiResponse)
        }
    }

    override suspend fun deleteRoutine(routineId: String): Result<Unit> {
        val cookieMap: Map<String, String> = cookiesProvider.getHeaders()
        val api: UpsxApi =  upsxApi()
        val apiResponse: Response<Unit> =api.deleteRoutine(cookies = cookieMap, payload = routineId,appName = "twc")
        // The body is never read here, so any 2xx reply counts as success.
        return if (apiResponse.isSuccessful) {
            Result.success(Unit)
        } else {
            apiFailureConverter.toFailedResult(apiResponse)
        }
    }

    override suspend fun deleteSegments(segmentKeys: List<String>): Result<Unit> {
        val cookieMap: Map<String, String> = cookiesProvider.getHeaders()
        val api: UpsxApi = upsxApi()
        val apiResponse: Response<Unit> = api.deleteSegmentsForUser(payload = SegmentDataDeletePayload(segmentKeys), cookies = cookieMap)
        if (!apiResponse.isSuccessful) {
            return apiFailureConverter.toFailedResult(apiResponse)
        }
        return Result.success(Unit)
    }
}
