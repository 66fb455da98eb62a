/*
 * Logs in a registered account through the repository's profile service, taking the app id and
 * version from the repository's app info provider.
 */
package com.weather.upsx.internal.repository

import kotlin.Result
import kotlin.Unit

internal class LoginRegisteredResult(
    private val repository: MainProfileRepository,
    private val email: String,
    private val password: String,
    private val endpointId: String,
) {
    suspend operator fun invoke(): Result<Unit> {
        val service = repository.profileService
        val provider = repository.appInfoProvider
        // Each checkNotNull throws IllegalStateException if its app info lookup fails or yields
        // null, so that error is thrown instead of being returned as a Result.
        return service.loginRegistered(
            email = email,
            password = password,
            endpointId = endpointId,
            appId = checkNotNull(provider.getAppId().getOrNull()),
            appVersion = checkNotNull(provider.getAppVersion().getOrNull())
        )
    }
}
