/*
 * Forwards a password-reset email request for the address to the profile service.
 */
package com.weather.upsx.internal.repository

internal suspend fun MainProfileRepository.requestPasswordForgottenEmail(
    email: String
): Result<Unit> = profileService.requestPasswordForgottenEmail(email)
