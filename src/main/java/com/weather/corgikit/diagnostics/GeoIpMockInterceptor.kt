/*
 * Adds an X-Forwarded-For header carrying a mock IP to outgoing OkHttp requests whenever the
 * repository's data sets one. The IP is mirrored into a StateFlow that is collected eagerly on the
 * given scope. This lets `intercept` read the latest value synchronously without suspending.
 */
package com.weather.corgikit.diagnostics

import com.newrelic.agent.android.instrumentation.Instrumented
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import okhttp3.Interceptor
import okhttp3.Response

@Instrumented
public class GeoIpMockInterceptor(
    lokiDataRepository: LokiDataRepository,
    private val logger: Logger,
    scope: CoroutineScope = createScope(TAG),
) : Interceptor {
    /**
     * Starts as null until the repository first emits, so early requests pass through unchanged.
     */
    private val geoIpMockIp: StateFlow<String?> =
        lokiDataRepository.data.map { it.geoIpMockIp }
            .stateIn(scope, SharingStarted.Eagerly, null)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val mockIp = geoIpMockIp.value

        if (mockIp != null) {
            logger.d(TAG, LoggingMetaTags.loki) { "Adding $X_FORWARDED_FOR_HEADER header with IP: $mockIp for ${request.url}" }
            // `header` replaces any existing X-Forwarded-For value instead of adding a second one.
            val mockedRequest = request.newBuilder()
                .header(X_FORWARDED_FOR_HEADER, mockIp)
                .build()
            return chain.proceed(mockedRequest)
        }

        // With no mock IP set, the request is forwarded untouched.
        return chain.proceed(request)
    }

    companion object {
        private const val TAG = "GeoIpMockInterceptor"
        private const val X_FORWARDED_FOR_HEADER = "X-Forwarded-For"
    }
}
