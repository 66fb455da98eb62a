package com.weather.util.net

import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import java.net.SocketTimeoutException
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/** J37 background jobs: network calls retry retryable failures with backoff, then give up. */
// Robolectric: kotlin.random.Random, which the retrier uses, probes android.os.Build; on the plain JVM that
// probe leaves Build broken for the Robolectric tests that share the JVM.
@RunWith(RobolectricTestRunner::class)
class NetworkRetrierTest {

    private class RecordingNonFatals : NonFatalLogger {
        val logged = mutableListOf<Throwable>()
        override fun addCustomKey(key: NonFatalLogger.CustomKey, value: String) = Unit
        override fun logNonFatal(throwable: Throwable, message: String) { logged += throwable }
    }

    @Test
    fun retriesTimeoutsWithBackoffThenGivesUpButFailsFastOnOtherErrors() = runTest {
        val nonFatals = RecordingNonFatals()
        val retrier = NetworkRetrier(nonFatals, Logger())
        val config = InterceptorRetryConfig(maxRetries = 3, retryIntervalSeconds = 2)

        var calls = 0
        val body = retrier.withRetry(config) {
            if (++calls < 3) throw SocketTimeoutException("slow") else Response.success("ok")
        }
        assertEquals("ok", body)
        assertEquals(3, calls)
        assertEquals(2_000L + 4_000L, currentTime)
        assertTrue(nonFatals.logged.isEmpty())

        calls = 0
        val timeout = SocketTimeoutException("always")
        val exhausted = runCatching { retrier.withRetry<String>(config) { calls++; throw timeout } }.exceptionOrNull()
        assertEquals(3, calls)
        assertEquals(timeout, (exhausted as ExceptionBasedRetryInterceptorException).originalException)
        assertTrue(exhausted.msg, exhausted.msg.startsWith("Max retries exhausted"))

        calls = 0
        val notRetryable = IllegalStateException("bad")
        val failed = runCatching { retrier.withRetry<String>(config) { calls++; throw notRetryable } }.exceptionOrNull()
        assertEquals(1, calls)
        assertEquals(notRetryable, (failed as ExceptionBasedRetryInterceptorException).originalException)
        assertEquals(listOf(exhausted, failed), nonFatals.logged)
    }

    @Test
    fun anExecutedCallIsRunAgainAfterAServerError() = runTest {
        val codes = ArrayDeque(listOf(503, 200))
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(codes.removeFirst())
                .message("").body("".toResponseBody()).build()
        }.build()
        val call = client.newCall(Request.Builder().url("http://example.test/").build())

        val response = with(NetworkRetrier(RecordingNonFatals(), Logger())) {
            call.executeWithRetry(InterceptorRetryConfig(maxRetries = 2, retryIntervalSeconds = 1))
        }
        assertEquals(200, response.code)
    }
}
