package com.weather.upsx.internal.repository.service.upsx

import com.weather.upsx.internal.providers.CookiesProvider
import com.weather.upsx.internal.repository.service.ProfileService
import com.weather.upsx.internal.repository.service.upsx.model.SegmentMetricsDataGetPayload
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.RoutinePayload
import com.weather.upsx.model.SegmentMetrics
import com.weather.util.logging.Logger
import retrofit2.Response

internal class UpsxProfileService(
    private val apiFailureConverter: ApiFailureConverter,
    private val cookiesProvider: CookiesProvider,
    private val logger: Logger
) : ProfileService {

    override suspend fun getRoutine(routineId: String): Result<RoutinePayload> {
        // Headers are read fresh on every call, so each request carries the current cookies.
        val headers = cookiesProvider.getHeaders()
        return upsxApi().getRoutine(API_KEY, routineId, headers).let { response ->
            if (response.isSuccessful) {
                // An empty body on a successful response throws IllegalStateException out of this
                // call instead of becoming a failed Result.
                Result.success(checkNotNull(response.body()))
            } else {
                apiFailureConverter.toFailedResult(response)
            }
        }
    }

    override suspend fun getRoutines(): Result<List<RoutinePayload>> {
        val headers = cookiesProvider.getHeaders()
        return upsxApi().getRoutines(API_KEY, headers).let { response ->
            if (response.isSuccessful) {
                // A successful response with no body counts as no routines, so callers get an
                // empty list rather than a failure.
                Result.success(response.body().orEmpty())
            } else {
                apiFailureConverter.toFailedResult(response)
            }
        }
    }

    override suspend fun getSegmentMetricsRegistered(): Result<SegmentMetrics> {
        val headers = cookiesProvider.getHeaders()

        logger.d(TAG, LoggingMetaTags.upsx) { "getSegmentMetricsRegistered:: calling API" }

        val response = upsxApi().getSegmentMetricsForUser(headers)
        logger.d(TAG, LoggingMetaTags.upsx) { "getSegmentMetricsRegistered:: response=$response" }

        if (!response.isSuccessful) {
            return apiFailureConverter.toFailedResult(response)
        }
        val body: SegmentMetricsDataGetPayload = checkNotNull(response.body())
        // Missing metrics in the body become an empty SegmentMetrics, while a missing body itself
        // still throws.
        return Result.success(SegmentMetrics(body.metrics.orEmpty()))
    }

    override suspend fun getSegmentMetricsUnregistered(): Result<SegmentMetrics> {
        val headers = cookiesProvider.getHeaders()

        logger.d(TAG, LoggingMetaTags.upsx) { "getSegmentMetricsUnregistered:: calling API" }

        val response = upsxApi().getSegmentMetricsForUnregisteredUser(headers)
        logger.d(TAG, LoggingMetaTags.upsx) { "getSegmentMetricsUnregistered:: response=$response" }

        if (!response.isSuccessful) {
            return apiFailureConverter.toFailedResult(response)
        }
        val body: SegmentMetricsDataGetPayload = checkNotNull(response.body())
        return Result.success(SegmentMetrics(body.metrics.orEmpty()))
    }

    companion object {
        private const val TAG = "UpsxProfileService"
        /**
         * Only the routine endpoints take this key; both segment metrics calls send only the
         * cookie headers.
         */
        private const val API_KEY = "twc"
    }
}
