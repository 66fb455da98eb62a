package com.weather.upsx.internal.repository.service.upsx

import com.weather.upsx.internal.providers.CookiesProvider
import com.weather.upsx.internal.repository.service.ProfileService
import com.weather.upsx.internal.repository.service.upsx.model.EndpointPayload
import com.weather.upsx.internal.repository.service.upsx.model.GoogleLoginPayload
import com.weather.upsx.internal.repository.service.upsx.model.PasswordPayload
import com.weather.upsx.model.GoogleLoginResponse

/*
 * Profile calls (unregistered login, Google login, logout and reauthorize) go
 * through the UpsxApi with the current cookie headers and save the cookies
 * from each successful response.
 */
internal class UpsxProfileService(
    private val apiFailureConverter: ApiFailureConverter,
    private val cookiesProvider: CookiesProvider,
) : ProfileService {
    override suspend fun loginUnregistered(endpointId: String): Result<Unit> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().loginUnregistered(EndpointPayload(endpointId), headers)
        // Failed responses return the converted failure without saving any cookies from that
        // response.
        if (!response.isSuccessful) {
            return apiFailureConverter.toFailedResult(response)
        }
        cookiesProvider.saveCookies(response, "loginUnregistered")
        // Cookies are already saved at this point, so a null body still updates them. It then
        // throws rather than returning a failed Result.
        checkNotNull(response.body())
        return Result.success(Unit)
    }

    override suspend fun loginWithGoogle(
        token: String,
        endpointId: String,
        appId: String,
        appVersion: String,
    ): Result<GoogleLoginResponse> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().logIngWithGoogle(
            GoogleLoginPayload(token, appId, appVersion, endpointId),
            headers
        )
        if (!response.isSuccessful) {
            return apiFailureConverter.toFailedResult(response)
        }
        // The body is checked before the cookies are saved, so a successful response with no body
        // throws IllegalStateException and leaves the stored cookies unchanged.
        val loginResponse = checkNotNull(response.body())
        cookiesProvider.saveCookies(response, "loginWithGoogle")
        return Result.success(loginResponse)
    }

    override suspend fun logout(endpointId: String): Result<Unit> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().logout(EndpointPayload(endpointId), headers)
        if (!response.isSuccessful) {
            return apiFailureConverter.toFailedResult(response)
        }
        cookiesProvider.saveCookies(response, "logout")
        checkNotNull(response.body())
        return Result.success(Unit)
    }

    /**
     * The password is sent with the current cookie headers, the same as the login and logout
     * calls.
     */
    override suspend fun reauthorize(password: String): Result<Unit> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().reauthorize(PasswordPayload(password), headers)
        if (!response.isSuccessful) {
            return apiFailureConverter.toFailedResult(response)
        }
        cookiesProvider.saveCookies(response, "reauthorize")
        checkNotNull(response.body())
        return Result.success(Unit)
    }

    companion object
}
