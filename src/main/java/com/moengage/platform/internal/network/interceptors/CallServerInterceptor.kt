/*
 * Opens an HttpURLConnection for the chain's current request, applies headers, timeouts and an
 * optional gzip-compressed JSON body, then reads the status, headers and body into a
 * ResponseSuccess or ResponseFailure. intercept runs these steps in a fixed order because every
 * request property must be set before the output stream or the response code is first touched,
 * since either one connects. The built NetworkResponse is attached to a new InterceptorRequest and
 * handed to chain.proceed, so when no interceptor follows, the chain returns it as the result. Any
 * Throwable along the way, including one thrown further down the chain, becomes a failure response
 * instead of being rethrown, and an opened connection is disconnected in the finally block.
 */
package com.moengage.platform.internal.network.interceptors

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.moengage.platform.internal.network.models.InterceptorRequest
import com.moengage.platform.internal.network.models.InterceptorResponse
import com.moengage.platform.internal.network.models.NetworkResponse
import com.moengage.platform.internal.network.models.ResponseFailure
import com.moengage.platform.internal.network.models.ResponseSuccess
import com.moengage.platform.internal.utils.currentMillis
import com.moengage.platform.internal.utils.formatJsonStringForLogging
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.URL
import java.nio.charset.Charset
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import javax.net.ssl.HttpsURLConnection
import kotlinx.serialization.json.JsonObject

@Instrumented
internal class CallServerInterceptor(
    private val shouldCacheConnection: Boolean,
) : Interceptor {

    private val tag: String = "PLATFORM_1.0.0_RestClient_CallServerInterceptor"

    /**
     * Timing marks taken from currentMillis are kept per instance and overwritten on each
     * intercept call; -1 means not yet set.
     */
    private var connectStartTime = -1L

    private var connectEndTime = -1L

    private var streamReadCompletionTime = -1L

    override fun intercept(chain: Chain): InterceptorResponse {
        chain.debugLog(tag, "intercept(): Will try server call ")
        var urlConnection: HttpURLConnection? = null
        return try {
            val request = chain.interceptorRequest().request

            // Parsing into java.net.URL happens inside the try, so a malformed or unsupported URI
            // ends as the chain's default failure instead of an exception.
            val url = URL(request.uri.toString())

            chain.debugLog(tag, "intercept(): Request url: ${request.uri}")

            connectStartTime = currentMillis()

            chain.debugLog(tag, "intercept(): Connection opened: $connectStartTime")

            // Both branches wrap the connection for performance monitoring, but only the https
            // case is cast to HttpsURLConnection; a scheme whose connection is not an
            // HttpURLConnection fails the cast and is reported as the default failure.
            val connection =
                if ("https" == request.uri.scheme) {
                    FirebasePerfUrlConnection.instrument(
                        URLConnectionInstrumentation.openConnection(url.openConnection())
                    ) as HttpsURLConnection
                } else {
                    FirebasePerfUrlConnection.instrument(
                        URLConnectionInstrumentation.openConnection(url.openConnection())
                    ) as HttpURLConnection
                }

            urlConnection = connection

            // Headers go in with addRequestProperty first, so the Content-type set afterwards
            // replaces any Content-type from the map, and addBody replaces it again with
            // application/json.
            addHeaders(chain, urlConnection, request.headers)

            // header to close connection after each request.
            if (!this.shouldCacheConnection && request.shouldCloseConnectionAfterRequest) {
                chain.debugLog(tag, "setting connection close header")
                urlConnection.setRequestProperty("Connection", "close")
            }

            urlConnection.setRequestProperty("Content-type", request.contentType)
            urlConnection.requestMethod = request.requestType.toString()

            addConnectionTimeOut(urlConnection, request.timeOut)

            // Compression depends on the exact header value gzip, which GzipInterceptor adds when
            // it is enabled; a value such as GZIP leaves the body uncompressed.
            val isGzipEnabled = request.headers["Content-Encoding"] == "gzip"

            // A null or empty JSON object sends no body, so doOutput stays false and no output
            // stream is opened.
            request.requestBody?.let {
                if (it.isNotEmpty()) {
                    addBody(chain, urlConnection, it, isGzipEnabled)
                }
            }

            // Reading the response code here sends the request if addBody did not already, so all
            // request settings must be in place before this call.
            val networkResponse = getResponse(chain, urlConnection)
            // The response rides on a new InterceptorRequest so later interceptors can inspect it,
            // and the chain hands it back once its list is exhausted; an exception thrown by those
            // later steps lands in the catch below.
            chain.proceed(
                InterceptorRequest(
                    request,
                    networkResponse
                )
            )
        } catch (throwable: Throwable) {
            chain.errorLog(tag, "intercept(): ", throwable)
            // A reset connection and a ConnectException whose message contains Failed to connect
            // both map to code -1200; every other throwable, including a ConnectException without
            // a message, gets the chain's default failure.
            when {
                throwable is SocketException && throwable.message == "Connection reset" -> {
                    InterceptorResponse(
                        ResponseFailure(
                            -1200,
                            throwable.message ?: ""
                        )
                    )
                }

                throwable is ConnectException -> {
                    if (throwable.message != null && throwable.message!!.contains("Failed to connect")) {
                        InterceptorResponse(
                            ResponseFailure(
                                -1200,
                                throwable.message ?: ""
                            )
                        )
                    } else {
                        chain.proceedWithDefaultFailureResponse()
                    }
                }

                else -> {
                    chain.proceedWithDefaultFailureResponse()
                }
            }
        } finally {
            // This runs on success and on failure alike; the logged duration spans from just
            // before opening to after disconnect, so it covers body upload and response read.
            urlConnection?.disconnect()
            connectEndTime = currentMillis()
            chain.debugLog(tag, "intercept(): Connection disconnected: $connectEndTime ms")
            chain.debugLog(
                tag,
                "intercept(): Connect to disconnect time: ${connectEndTime - connectStartTime} milliseconds"
            )
        }
    }

    /**
     * Marks the connection for output and writes the UTF-8 bytes of the JSON, gzip-compressed
     * first when enabled; fetching outputStream connects, so request properties can no longer be
     * changed after this call, and closing the stream finishes the upload.
     */
    private fun addBody(
        chain: Chain,
        urlConnection: HttpURLConnection,
        requestBody: JsonObject?,
        isGzipEnabled: Boolean
    ) {
        urlConnection.doOutput = true
        urlConnection.setRequestProperty("Accept-Charset", "UTF-8")
        urlConnection.setRequestProperty("Content-type", "application/json")

        val outputStream = urlConnection.outputStream
        requestBody?.let {
            chain.debugLog(tag, "addBody(): Request Body: \n $it")
            var body: ByteArray = it.toString().toByteArray(Charset.forName("UTF-8"))
            if (isGzipEnabled) {
                chain.debugLog(tag, "addBody(): Request Body: Encoding Request Body With Gzip")
                body = compressToGzip(body)
            }
            outputStream.write(body)
        }
        outputStream.close()
    }

    private fun addConnectionTimeOut(urlConnection: HttpURLConnection, timeOut: Int) {
        // The seconds value is turned into milliseconds and used for both the connect and the read
        // limit, for example 30 becomes 30000; for HttpURLConnection 0 means no limit.
        val timeOutInMs = timeOut * 1000
        urlConnection.connectTimeout = timeOutInMs
        urlConnection.readTimeout = timeOutInMs
    }

    private fun addHeaders(
        chain: Chain, urlConnection: HttpURLConnection, headers: Map<String, String>
    ) {
        for ((key, value) in headers) {
            chain.debugLog(tag, "addHeaders() $key : $value")
            urlConnection.addRequestProperty(key, value)
        }
    }

    /**
     * Closing the gzip stream before toByteArray writes the gzip trailer, without which the bytes
     * would be incomplete; the close in finally is a repeat whose errors are swallowed, and any
     * failure is rethrown wrapped in IOException.
     */
    @Throws(IOException::class)
    private fun compressToGzip(input: ByteArray): ByteArray {
        var gzipOutputStream: GZIPOutputStream? = null
        return try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            gzipOutputStream = GZIPOutputStream(byteArrayOutputStream)
            gzipOutputStream.write(input)
            gzipOutputStream.flush()
            gzipOutputStream.close()
            byteArrayOutputStream.toByteArray()
        } catch (throwable: Throwable) {
            throw IOException(throwable)
        } finally {
            if (gzipOutputStream != null) {
                try {
                    gzipOutputStream.close()
                } catch (ignored: Throwable) {
                }
            }
        }
    }

    /**
     * Reads line by line, so line breaks are dropped and a multi-line body comes back joined into
     * one line; bytes are decoded with the platform default charset, and use closes the given
     * stream when done.
     */
    private fun convertStreamToString(inputStream: InputStream): String {
        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        val stringBuilder = StringBuilder()
        inputStream.use {
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Wraps the stream for decompression only when the server's Content-Encoding equals gzip
     * ignoring case; a missing header is null, compares unequal, and the raw stream is returned.
     */
    @Throws(IOException::class)
    private fun getInputStream(inputStream: InputStream, urlConnection: HttpURLConnection, chain: Chain): InputStream {
        val contentEncoding = urlConnection.contentEncoding
        return if (contentEncoding.equals("gzip", ignoreCase = true)) {
            chain.debugLog(tag, "getInputStream(): Decoding Request Body With Gzip")
            GZIPInputStream(inputStream)
        } else {
            inputStream
        }
    }

    /**
     * Reads the status first, then the body from the input or error stream, and records
     * streamReadCompletionTime once the body has been read.
     */
    private fun getResponse(chain: Chain, urlConnection: HttpURLConnection): NetworkResponse {
        val responseCode = urlConnection.responseCode
        val headerFields = urlConnection.headerFields

        chain.debugLog(tag, "getResponse(): Connection Response headers: $headerFields")

        // Only 200 and 207 count as success. Other codes such as 201 read the error stream, or the
        // input stream when there is none, and return ResponseFailure.
        val successCode = responseCode == 200 || responseCode == 207
        val responseString = if (successCode) {
            val inputStream = getInputStream(urlConnection.inputStream, urlConnection, chain)
            convertStreamToString(inputStream).also {
                chain.debugLog(tag, "getResponse(): Code: $responseCode body: \n ${formatJsonStringForLogging(it)}")
            }
        } else {
            // errorStream is null when the server sent no error body, so the input stream is read
            // instead.
            val inputStream = getInputStream(urlConnection.errorStream ?: urlConnection.inputStream, urlConnection, chain)
            convertStreamToString(inputStream).also {
                chain.errorLog(tag, "getResponse(): Code: $responseCode body: \n ${formatJsonStringForLogging(it)}")
            }
        }

        streamReadCompletionTime = currentMillis()

        chain.debugLog(tag, "getResponse(): Connection Response stream read complete: ${currentMillis()}")
        // A failure keeps the real HTTP status code, unlike the negative codes intercept uses for
        // exceptions.
        return if (successCode) {
            ResponseSuccess(responseString, headerFields)
        } else {
            ResponseFailure(responseCode, responseString, headerFields)
        }
    }
}
