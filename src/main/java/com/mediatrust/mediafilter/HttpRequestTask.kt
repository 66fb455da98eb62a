/*
 * Sends one HTTP request with a JSON content type and returns the response body as text, throwing
 * on any status other than 200.
 */
package com.mediatrust.mediafilter

import java.net.HttpURLConnection
import java.net.URL

internal class HttpRequestTask(
    private val url: URL,
    private val method: HttpMethod2,
    private val body: String,
) {
    suspend fun execute(): String {
        val (method, body) = method to body
        val outputStream = url.openConnection().apply {
            setRequestProperty("Content-Type", "application/json")
        } as HttpURLConnection
        try {
            outputStream.requestMethod = method.name
            val responseCode: Int
            if (method == HttpMethod2.POST) {
                outputStream.doOutput = true
                // Only POST writes a body, encoded as UTF-8; other methods send none and ignore
                // body.
                outputStream.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            }
            responseCode = outputStream.responseCode
            // Any other status, including other 2xx codes, throws with the code and message.
            if (responseCode == 200) {
                outputStream.inputStream.bufferedReader().use { bufferedReader -> return bufferedReader.readText() }
            } else {
                val responseMessage = outputStream.responseMessage
                throw Exception("Failed to send a request, code: $responseCode, message: $responseMessage")
            }
        } finally {
            // Runs after the early return and after a thrown error alike, so the connection is
            // disconnected on both paths.
            outputStream.disconnect()
        }
    }
}
