/*
 * Sends one HTTP request through HttpURLConnection and collects the outcome in an HttpResponse2,
 * which send always returns. send calls openConnection2 to build the URL and set the method,
 * timeouts and headers. It then writes the UTF-8 body and reads the status code and body through
 * readResponseBody. Any Throwable is logged, not rethrown, so the result keeps only the fields set
 * before the failure and the rest stay at their defaults. The connection is disconnected in every
 * case.
 */
package com.amplitude

import java.io.ByteArrayInputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Encapsulates an HTTP request with all necessary parameters
 */
internal class HttpRequest2(
    private val method: String,
    private val url: String,
    private val body: String?,
    private val headers: Map<String, String>,
    private val queryParams: List<QueryParam>,
    private val logger: DelegatingLogger,
) {
    fun send(): HttpResponse2 {
        // Created before the try so that a result is returned even when opening, writing or
        // reading fails.
        val result = HttpResponse2()
        var connection: HttpURLConnection? = null

        try {
            connection = openConnection2(url, headers, queryParams)

            // Convert body to bytes
            val contentBytes = body?.toByteArray(Charsets.UTF_8) ?: ByteArray(0)

            val hasBytes = contentBytes.isNotEmpty()
            // The output stream is opened only for a non-empty body, so a null or empty body never
            // writes anything.
            if (hasBytes) {
                connection.outputStream.use { out: OutputStream ->
                    out.write(contentBytes)
                    out.flush()
                }
            }

            result.requestBodySize = contentBytes.size
            // The status code is read before the body because readResponseBody uses it to choose
            // between the input and error streams.
            result.responseCode = connection.responseCode
            result.responseBody = readResponseBody(connection)
        } catch (e: Throwable) {
            logger.logException(e, message = ConnectionErrorMessage(e))
        } finally {
            // Runs after both a success and a logged failure; the null check covers a failure
            // inside openConnection2.
            connection?.disconnect()
        }

        return result
    }

    private fun openConnection2(
        url: String,
        headers: Map<String, String>,
        queryParams: List<QueryParam>,
    ): HttpURLConnection {
        val fullUrl =
            if (queryParams.isNotEmpty()) {
                val separator =
                    when {
                        !url.contains('?') -> "?"
                        url.endsWith('?') || url.endsWith('&') -> ""
                        else -> "&"
                    }
                val paramString = queryParams.joinToString("&", transform = QueryParamEncoder(this))
                url + separator + paramString
            } else {
                url
            }

        val connection = URL(fullUrl).openConnection()
        return (connection as HttpURLConnection).apply {
            requestMethod = method
            // Output is enabled for every method except GET.
            doOutput = method != "GET"
            doInput = true

            // Add reasonable timeouts
            connectTimeout = 15 * 1000 // 15 seconds
            // The connect limit is 15 000 ms and the read limit is 201 000 ms.
            readTimeout = 201 * 1000 // 201 seconds for read timeout
            // Apply all headers
            headers.entries.forEach { entry ->
                setRequestProperty(entry.key, entry.value)
            }
        }
    }

    // Read the response body, using the error stream for non-2xx responses
    private fun readResponseBody(connection: HttpURLConnection): String {
        return try {
            val inStream =
                if (connection.responseCode in 200..299) {
                    connection.inputStream
                } else {
                    connection.errorStream ?: ByteArrayInputStream("Error: No stream available".toByteArray())
                }
            inStream.bufferedReader().use { it.readText() }
        } catch (e: Throwable) {
            logger.logException(e, message = ResponseBodyErrorMessage())
            "Error: Unable to read response body"
        }
    }
}
