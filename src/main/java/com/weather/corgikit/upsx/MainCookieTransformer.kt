/*
 * Rewrites the Expires attribute of access, refresh and ID token cookies so that they expire after
 * durations set in the current diagnostics state. transform reads one diagnostics snapshot and
 * picks a duration by the cookie's leading name. It then hands the cookie to
 * updateCookieExpiration, which splits it on semicolons and replaces only the Expires part. With
 * no override set, or a cookie matching none of the names, the input comes back unchanged, and
 * every call logs both input and result.
 */
package com.weather.corgikit.upsx

import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.upsx.internal.repository.service.CookieTransformer
import com.weather.util.logging.Logger
import com.weather.util.logging.d
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.first

/**
 * [CookieTransformer] that overrides the expiration of token cookies with the durations
 * configured in the diagnostics settings.
 * */
class MainCookieTransformer(
    private val diagnostics: DiagnosticsRepository,
    private val logger: Logger
) : CookieTransformer {
    override suspend fun transform(cookie: String?): String? {
        // Only the first emitted state is taken, so each call uses the diagnostics as they are at
        // that moment and does not watch for later changes.
        val diagnosticsState = diagnostics.flow().first()
        val cookieOverrides = diagnosticsState.upsxCookiesOverride
        val transformedCookie = if (cookieOverrides != null) {
            when {
                // The prefix is checked against the whole string, so the token name must lead the
                // cookie. A null cookie fails all three checks and falls through to else.
                cookie?.startsWith(ACCESS_TOKEN) == true ->
                    updateCookieExpiration(cookie, cookieOverrides.accessTokenDurationInSeconds)
                cookie?.startsWith(REFRESH_TOKEN) == true ->
                    updateCookieExpiration(cookie, cookieOverrides.refreshTokenDurationInSeconds)
                cookie?.startsWith(ID_TOKEN) == true ->
                    updateCookieExpiration(cookie, cookieOverrides.idTokenDurationInSeconds)
                else -> cookie
            }
        } else {
            cookie
        }

        logger.d(
            TAG,
            LoggingMetaTags.upsx,
            """
                MainCookieTransformer
                - original cookie: $cookie
                - transformedCookie: $transformedCookie
            """.trimIndent()
        )

        return transformedCookie
    }

    fun updateCookieExpiration(cookie: String?, secondsFromNow: Long): String? {
        if(cookie.isNullOrEmpty()) return cookie

        val parts = cookie.split(";").map { it.trim() }
        val cookiePart = parts.firstOrNull() ?: return cookie

        // For secondsFromNow = 3600, the expiry is the current time plus 3,600,000 ms.
        val expiresMillis = System.currentTimeMillis() + (secondsFromNow * 1000)
        val expiresDate = Date(expiresMillis)

        // Locale.US and GMT keep day and month names in English and the time in GMT, whatever the
        // device settings are.
        val sdf = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }
        val expiresStr = sdf.format(expiresDate)

        // Only a part that starts with the exact-case prefix Expires= is replaced. If there is
        // none, no expiry is added, and the result is just the trimmed parts rejoined with a
        // semicolon and a space.
        val newParts = parts.map { part ->
            if (part.startsWith("Expires=")) {
                "Expires=" + expiresStr
            } else {
                part
            }
        }

        return newParts.joinToString("; ")
    }

    companion object {
        private const val ACCESS_TOKEN = "access_token"
        private const val ID_TOKEN = "id_token"
        private const val REFRESH_TOKEN = "refresh_token"
        private const val TAG = "MainCookieTransformer"
    }
}
