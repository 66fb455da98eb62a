/*
 * Suspending token refresh contract with an optional force flag that defaults to false.
 */
package com.weather.upsx.internal.repository.service.upsx

interface TokenRefresher {

    suspend fun refreshToken(force: Boolean = false): Result<Unit>
}
