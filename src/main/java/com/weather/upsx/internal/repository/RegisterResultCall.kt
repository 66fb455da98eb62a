/*
 * Registers a new account by passing every constructor value to the profile service's register
 * call and returning its Result. App id and version come from the caller, while the registered
 * login reads them from the app info provider.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.model.Gender
import kotlin.Result
import kotlin.Unit

internal class RegisterResultCall(
    private val repository: MainProfileRepository,
    private val email: String,
    private val password: String,
    private val firstName: String,
    private val gender: Gender,
    private val appId: String,
    private val appVersion: String,
    private val endpointId: String,
) {
    suspend operator fun invoke(): Result<Unit> = repository.profileService.register(
        email = email,
        password = password,
        firstName = firstName,
        gender = gender,
        appId = appId,
        appVersion = appVersion,
        endpointId = endpointId
    )
}
