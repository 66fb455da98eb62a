/*
 * Attaches stored authentication cookies to each outgoing OkHttp request. It reads the saved
 * cookies from the profile data store, waiting at most 15 seconds. It writes a debug log with
 * every token value masked. It then adds the id, access and refresh values as separate Cookie
 * headers before passing the request on. The registration value is never attached here.
 */
package com.weather.upsx.internal.repository.service

import com.weather.upsx.internal.LoggingMetaTags
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.model.Cookies
import com.weather.util.logging.Logger
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import kotlin.time.Duration.Companion.seconds

internal class AddCookieInterceptor(
    private val dataStore: ProfileDataStore,
    private val logger: Logger,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder: Request.Builder = chain.request().newBuilder()

        return runBlocking {
            // If the store read takes longer than 15 seconds, this yields null, so the request
            // still goes out but carries no Cookie headers.
            val cookies: Cookies? = withTimeoutOrNull(15.seconds) { dataStore.getCookies() }
            val upsxNonPI = LoggingMetaTags.upsxNonPI
            // The message is built only when at least one adapter accepts debug output for this
            // tag and meta tag; each adapter is then checked again individually.
            if (logger.adapters.any { it.filter.d(TAG, upsxNonPI) }) {
                // Token values are masked so they never reach the log output
                val message: String = """
                        thread-name=${Thread.currentThread().name}
                        thread-id=${Thread.currentThread().id}
                        hashcode=${this@AddCookieInterceptor.hashCode()}
                        AddCookieInterceptor.Read cookies from store: ${cookies?.let { "<redacted>" }}
                            - idToken: ${cookies?.idToken?.let { "<redacted>" }}
                            - accessToken: ${cookies?.accessToken?.let { "<redacted>" }}
                            - refreshToken: ${cookies?.refreshToken?.let { "<redacted>" }}
                    """.trimIndent()
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, upsxNonPI)) {
                        adapter.d(TAG, upsxNonPI, message)
                    }
                }
            }

            // Order is id, access, refresh; a missing store result or a missing field just leaves
            // a null slot, which the loop below skips.
            val cookieList: List<String?> = listOf(
                cookies?.idToken,
                cookies?.accessToken,
                cookies?.refreshToken,
            )

            for (cookie: String? in cookieList) {
                if (cookie != null) {
                    // addHeader appends rather than replaces, so each non-null value becomes its
                    // own Cookie header line.
                    requestBuilder.addHeader("Cookie", cookie)
                }
            }

            // The request is sent from inside runBlocking, so the OkHttp thread stays blocked
            // until the downstream response returns.
            chain.proceed(requestBuilder.build())
        }
    }

    companion object {
        private const val TAG: String = "AddCookieInterceptor"
    }
}
