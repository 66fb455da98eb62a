/*
 * Captures authentication cookies from responses. The interceptor first lets the request complete.
 * For any URL not containing "email-preferences", it scans the Set-Cookie headers and sorts them
 * by substring into id, access, refresh and registration slots. If at least one slot is filled, it
 * saves all four slots through the data store, blocking until the save finishes. The original
 * response is returned unchanged in every branch, and its body is never read. A separate helper
 * rewrites the Expires attribute of a single cookie string.
 */
package com.weather.upsx.internal.repository.service

import com.weather.upsx.internal.LoggingMetaTags
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.model.Cookies
import com.weather.util.logging.Logger
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

internal class ReceiveCookieInterceptor(
    private val dataStore: ProfileDataStore,
    private val logger: Logger,
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The request proceeds before any URL check, so every request reaches the network whether
        // or not its cookies are later captured.
        val initialResponse: Response = chain.proceed(chain.request())

        // This is a plain substring test on the full URL, so a match anywhere in the path or query
        // skips cookie capture.
        return if (chain.request().url.toString().contains(EMAIL_PREFERENCES)) {
            initialResponse
        } else {
            var idTokenCookieValue: String? = null
            var accessTokenCookieValue: String? = null
            var refreshTokenCookieValue: String? = null
            var registrationTokenCookieValue: String? = null

            // First, read all Set-Cookie headers from the response
            val headerValues: List<String> = initialResponse.headers("Set-Cookie")
            // A later header of the same kind overwrites an earlier one. The whole header string
            // is kept, including attributes; for example, "access_token=abc; Path=/; HttpOnly" is
            // stored in full in the access slot.
            for (headerValue: String? in headerValues) {
                val upsxNonPI = LoggingMetaTags.upsxNonPI
                if (logger.adapters.any { it.filter.d(TAG, upsxNonPI) }) {
                    // Only the cookie name is logged, never its value
                    val message = "$TAG. Received cookie: ${headerValue?.substringBefore('=')}"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(TAG, upsxNonPI)) {
                            adapter.d(TAG, upsxNonPI, message)
                        }
                    }
                }
                // The checks run in order, so a header whose text contains both "id_token" and
                // "access_token" goes only to the id slot.
                if (headerValue?.contains("id_token") == true) {
                    idTokenCookieValue = headerValue
                } else if (headerValue?.contains("access_token") == true) {
                    accessTokenCookieValue = headerValue
                } else if (headerValue?.contains("refresh_token") == true) {
                    refreshTokenCookieValue = headerValue
                } else if (headerValue?.contains("twc_registered") == true) {
                    registrationTokenCookieValue = headerValue
                }
            }

            val cookieValueList: List<String?> =
                listOf(
                    idTokenCookieValue,
                    accessTokenCookieValue,
                    refreshTokenCookieValue,
                    registrationTokenCookieValue,
                )
            // No Set-Cookie headers found
            if (cookieValueList.all { it == null }) {
                // This branch is also taken when headers exist but none contain any of the four
                // names, so nothing is saved.
                initialResponse
            } else {
                val upsx = LoggingMetaTags.upsx
                if (logger.adapters.any { it.filter.d(TAG, upsx) }) {
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(TAG, upsx)) {
                            adapter.d(TAG, upsx, "update cookies")
                        }
                    }
                }
                // If we have new cookies, store them and return the original response
                runBlocking {
                    val upsxNonPI = LoggingMetaTags.upsxNonPI
                    if (logger.adapters.any { it.filter.d(TAG, upsxNonPI) }) {
                        // Token values are masked so they never reach the log output
                        val message: String = """
                            $TAG. Store cookie: $registrationTokenCookieValue
                                - idToken: ${idTokenCookieValue?.let { "<redacted>" }}
                                - accessToken: ${accessTokenCookieValue?.let { "<redacted>" }}
                                - refreshToken: ${refreshTokenCookieValue?.let { "<redacted>" }}
                            """.trimIndent()
                        for (adapter in logger.adapters) {
                            if (adapter.filter.d(TAG, upsxNonPI)) {
                                adapter.d(TAG, upsxNonPI, message)
                            }
                        }
                    }
                    // Arguments are positional in the order id, access, refresh, registration. A
                    // slot not present in this response is passed as null.
                    val cookies =
                        Cookies(
                            idTokenCookieValue,
                            accessTokenCookieValue,
                            refreshTokenCookieValue,
                            registrationTokenCookieValue,
                        )
                    // saveCookies runs inside runBlocking, so storage completes before the
                    // response is handed back to the caller.
                    dataStore.saveCookies(cookies)
                }
                initialResponse
            }
        }
    }

    /**
     * Splits the cookie on ';' and trims each part. It replaces every part that starts with
     * "Expires=" with a GMT date secondsFromNow in the future, then rejoins the parts with "; ".
     * Null or empty input is returned as is. If no Expires part exists, none is added. For
     * example, "a=1;Path=/" becomes "a=1; Path=/".
     */
    fun updateCookieExpiration(cookie: String?, secondsFromNow: Long): String? {
        if (cookie.isNullOrEmpty()) {
            return cookie
        }

        val cookieParts: List<String> = cookie.split(";")
        val processedParts: MutableList<String> = mutableListOf<String>()
        for (part: String in cookieParts) {
            processedParts.add(part.trim())
        }

        // The first part is the name=value pair; without it there is nothing to update.
        processedParts.firstOrNull() ?: return cookie

        // Calculate the new expiration date
        val currentTimeMillis: Long = System.currentTimeMillis()
        // With secondsFromNow = 3600, this adds 3,600,000 ms. A negative value yields a past time.
        // A value above roughly 9.2e15 seconds wraps around silently in Long arithmetic.
        val expirationTimeMillis: Long = currentTimeMillis + (secondsFromNow * 1000L)
        val expirationDate: Date = Date(expirationTimeMillis)

        // Format the date as required by the Expires attribute
        val dateFormat: SimpleDateFormat =
            SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
        // Locale.US keeps day and month names in English. The GMT zone makes the formatted clock
        // time match the literal 'GMT' suffix.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"))
        val formattedExpirationDate: String = dateFormat.format(expirationDate)

        // Replace the 'Expires' attribute.
        val newCookieParts: MutableList<String> = mutableListOf<String>()
        for (part: String in processedParts) {
            // The match is case-sensitive, so "expires=" in lower case is left as it was, and
            // Max-Age is never touched.
            if (part.startsWith("Expires=")) {
                newCookieParts.add("Expires=$formattedExpirationDate")
            } else {
                newCookieParts.add(part)
            }
        }

        return newCookieParts.joinToString("; ")
    }

    companion object {
        private const val TAG = "ReceiveCookieInterceptor"
        /**
         * Substring matched against request URLs; responses from matching URLs bypass cookie
         * capture.
         */
        private const val EMAIL_PREFERENCES = "email-preferences"
    }
}
