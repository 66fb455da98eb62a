/*
 * Logs in with a Google ID token through the profile service, adding the app's id and version.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.model.GoogleLoginResponse

/**
 * checkNotNull throws IllegalStateException when the app id or version is unavailable, instead of
 * returning a failed Result.
 */
internal suspend fun MainProfileRepository.logInWithGoogleResult(
    googleIdToken: String,
    endpointId: String
): Result<GoogleLoginResponse> = profileService.loginWithGoogle(
    token = googleIdToken,
    endpointId = endpointId,
    appId = checkNotNull(appInfoProvider.getAppId().getOrNull()),
    appVersion = checkNotNull(appInfoProvider.getAppVersion().getOrNull())
)
