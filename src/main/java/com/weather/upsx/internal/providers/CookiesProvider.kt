/*
 * Declares checks on named tokens: whether each is valid, and whether a given proportion of its
 * life has passed. It also clears, reads and saves cookies taken from Retrofit responses, and
 * builds request headers. The checks return Result<Boolean> so a failed check differs from a false
 * answer.
 */
package com.weather.upsx.internal.providers

import com.weather.upsx.model.Cookies
import retrofit2.Response
import java.util.Date

interface CookiesProvider {

    /**
     * Kotlin evaluates the default Date() at each call, so omitting date checks against the
     * current time.
     */
    suspend fun isValid(
        name: String,
        date: Date = Date()
    ): Result<Boolean>

    suspend fun isRefreshTokenValid(): Result<Boolean>

    suspend fun isIdTokenValid(): Result<Boolean>

    suspend fun isAccessTokenValid(): Result<Boolean>

    suspend fun hasRefreshTokenLifeReachedProportion(proportion: Double): Result<Boolean>

    suspend fun hasAccessTokenLifeReachedProportion(proportion: Double): Result<Boolean>

    suspend fun hasIdTokenLifeReachedProportion(proportion: Double): Result<Boolean>

    suspend fun hasTokenLifeReachedProportion(
        name: String,
        proportion: Double,
        date: Date = Date()
    ): Result<Boolean>

    suspend fun clearAll()

    suspend fun getCookies(): Cookies

    /**
     * The method is generic over the body type, so it accepts a Response with any body.
     */
    suspend fun <T> saveCookies(response: Response<T>, source: String)

    suspend fun getHeaders(): Map<String, String>

    /**
     * These name constants are compile-time constants reachable through the interface by callers
     * and implementers.
     */
    companion object {
        const val ACCESS_TOKEN = "access_token"
        const val ID_TOKEN = "id_token"
        const val REFRESH_TOKEN = "refresh_token"
        const val TWC_REGISTERED = "twc_registered"
    }
}
