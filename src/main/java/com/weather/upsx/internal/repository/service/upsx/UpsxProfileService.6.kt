package com.weather.upsx.internal.repository.service.upsx

import com.weather.upsx.internal.providers.CookiesProvider
import com.weather.upsx.internal.repository.ProfileException
import com.weather.upsx.internal.repository.service.ProfileService
import com.weather.upsx.internal.repository.service.upsx.model.LoginPayload
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.SegmentValue
import com.weather.upsx.model.UserDemographics
import com.weather.upsx.model.UserSegments
import com.weather.util.logging.Logger

class UpsxProfileService(
    private val apiFailureConverter: ApiFailureConverter,
    private val cookiesProvider: CookiesProvider,
    private val logger: Logger,
) : ProfileService {

    companion object

    override suspend fun getSegments(): Result<UserSegments> {
        val headers = cookiesProvider.getHeaders()
        logger.d("UpsxProfileService", LoggingMetaTags.upsx) { "getSegments:: calling API" }
        val response = upsxApi().getSegmentsForUser(headers)
        logger.d("UpsxProfileService", LoggingMetaTags.upsx) { "getSegments:: response=$response" }

        if (!response.isSuccessful) {
            return apiFailureConverter.toFailedResult(response)
        }

        val payload = checkNotNull(response.body())

        val submittedSegments = payload.submittedData.map { seg ->
            SegmentValue(key = seg.key, value = seg.value)
        }

        // derivedData may be absent, which gives an empty list; submittedData is always mapped.
        val derivedSegments = payload.derivedData?.map { seg ->
            SegmentValue(key = seg.key, value = seg.value)
        } ?: emptyList()

        return Result.success(
            UserSegments(
                submittedSegments = submittedSegments,
                derivedSegments = derivedSegments
            )
        )
    }

    override suspend fun getUserDemographics(): Result<UserDemographics> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().getUserDemographics(headers)

        // Unlike the other calls, this skips apiFailureConverter and wraps only the HTTP status
        // code.
        if (!response.isSuccessful) {
            val ex = ProfileException(ProfileException.Type.ServiceException(response.code()))
            return Result.failure(ex)
        }

        // A successful response with no body throws IllegalStateException instead of returning a
        // failed Result.
        return Result.success(checkNotNull(response.body()).toApiModel())
    }

    override suspend fun loginAfterPasswordChange(
        email: String,
        newPassword: String,
        endpointId: String,
        appId: String,
        appVersion: String
    ): Result<Unit> {
        // This sends the same request as a normal registered login, using the new password.
        return loginRegistered(
            email,
            newPassword,
            endpointId,
            appId,
            appVersion
        )
    }

    override suspend fun loginRegistered(
        email: String,
        password: String,
        endpointId: String,
        appId: String,
        appVersion: String
    ): Result<Unit> {
        val headers = cookiesProvider.getHeaders()

        // Arguments are positional, and appVersion comes before appId here, unlike in this
        // method's own parameters.
        val payload = LoginPayload(
            email,
            password,
            endpointId,
            appVersion,
            appId
        )

        val response = upsxApi().loginRegistered(payload, headers)
        if (!response.isSuccessful) return apiFailureConverter.toFailedResult(response)

        // Cookies are stored only after a successful status and before the body check, so they
        // stay saved even if a null body then throws.
        cookiesProvider.saveCookies(response, "loginRegistered")

        checkNotNull(response.body())

        return Result.success(Unit)
    }

}
