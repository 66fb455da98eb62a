/*
 * Sends a reauthorize request with the password to the repository's profile service and returns
 * its Result unchanged.
 */
package com.weather.upsx.internal.repository

import kotlin.Result
import kotlin.Unit

internal class ReauthorizeCall(
    private val repository: MainProfileRepository,
    private val password: String,
) {
    suspend operator fun invoke(): Result<Unit> = repository.profileService.reauthorize(password)
}
