package com.weather.upsx.internal.repository.service.upsx

import com.weather.upsx.internal.providers.CookiesProvider
import com.weather.upsx.internal.repository.ProfileException
import com.weather.upsx.internal.repository.asProfileException
import com.weather.upsx.internal.repository.service.ProfileService
import com.weather.upsx.internal.repository.service.upsx.model.ForgotPasswordPayload
import com.weather.upsx.internal.repository.service.upsx.model.RegistrationPayload
import com.weather.upsx.model.Gender
import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class UpsxProfileService(
  private val cookiesProvider: CookiesProvider,
  private val networkStateReader: NetworkStateReader,
  private val tokenRefresher: TokenRefresher,
  private val apiFailureConverter: ApiFailureConverter
) : ProfileService {

  private val mutex = Mutex()

  // Refresh attempts are serialized so only one runs at a time.
  override suspend fun refreshToken(force: Boolean): Result<Unit> = mutex.withLock {
    // A refresh token that is invalid or cannot be read counts as invalid, so the user must log in
    // again and no network wait happens.
    if (!cookiesProvider.isRefreshTokenValid().getOrDefault(false)) {
      return Result.failure(ProfileException(type = ProfileException.Type.ForceLogoutRequired))
    }
    // This suspends while the mutex is held, so other refresh callers queue until the network is
    // back.
    networkStateReader.awaitOnlineState()
    val result = tokenRefresher.refreshToken(force)

    return if (result.isSuccess) {
      Result.success(Unit)
    } else {
      val error = result.exceptionOrNull()
      // Only a rejected refresh token forces logout. Every other failure is reported as transient
      // and the session is kept.
      if ((error as? ProfileException)?.type is ProfileException.Type.InvalidRefreshToken) {
        Result.failure(ProfileException(type = ProfileException.Type.ForceLogoutRequired, cause = error))
      } else {
        result.asProfileException("Token refresh attempt failed transiently")
      }
    }
  }


  override suspend fun register(
    email: String,
    password: String,
    firstName: String?,
    gender: Gender,
    appId: String,
    appVersion: String,
    endpointId: String
  ): Result<Unit> {
    val headers = cookiesProvider.getHeaders()
    val upsxApi = upsxApi()
    val result = upsxApi.register(
      body = RegistrationPayload(
        email = email,
        password = password,
        name = firstName,
        gender = gender.key,
        appId = appId,
        appVersion = appVersion,
        endpointId = endpointId
      ),
      headers = headers
    )
    return if (result.isSuccessful) {
      // Cookies are stored before the body check. A successful response with no body throws
      // IllegalStateException instead of returning a failure.
      cookiesProvider.saveCookies(result, "register")
      checkNotNull(result.body())
      Result.success(Unit)
    } else {
      apiFailureConverter.toFailedResult(result)
    }
  }


  override suspend fun requestPasswordForgottenEmail(email: String): Result<Unit> {
    val headers = cookiesProvider.getHeaders()
    val upsxApi = upsxApi()
    val result = upsxApi.requestPasswordForgottenEmail(
      body = ForgotPasswordPayload(email = email),
      headers = headers
    )
    return if (result.isSuccessful) {
      checkNotNull(result.body())
      Result.success(Unit)
    } else {
      apiFailureConverter.toFailedResult(result)
    }
  }

  companion object
}
