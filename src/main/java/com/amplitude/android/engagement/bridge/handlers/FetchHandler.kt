/*
 * Performs an HTTP request described by a bridge message and reports the response back as a JSON
 * string through the callback. The perform method reads url, method, body and headers from args
 * and opens a connection wrapped by Firebase Performance and New Relic instrumentation. It writes
 * a body when one applies, then reads either the normal or the error stream. The callback runs on
 * the calling thread before perform returns, and any exception becomes an Error result.
 */
package com.amplitude.android.engagement.bridge.handlers

import com.amplitude.android.engagement.AmplitudeEngagementImpl.Companion.logger
import com.amplitude.android.engagement.bridge.AsyncNativeBridge
import com.amplitude.android.engagement.bridge.AsyncNativeBridgeResult
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

@Instrumented
internal class FetchHandler : AsyncNativeBridge.AsyncHandler {
  override val name = "fetch"

  override fun perform(
    msgId: String,
    args: JsonObject,
    callback: (AsyncNativeBridgeResult) -> Unit,
  ): String? {
    try {
      // A missing url becomes an empty string, which makes URL throw a MalformedURLException, and
      // the catch turns that into an Error result.
      val url = args["url"]?.jsonPrimitive?.contentOrNull ?: ""
      val options = args["options"]?.jsonObject ?: buildJsonObject { }
      val method = options["method"]?.jsonPrimitive?.contentOrNull ?: "GET"
      val body = options["body"]?.jsonPrimitive?.contentOrNull ?: ""
      val headers = options["headers"]?.jsonObject ?: buildJsonObject { }

      logger.debug("About to fetch; url=$url, method=$method")

      val connection = (FirebasePerfUrlConnection.instrument(
        URLConnectionInstrumentation.openConnection(URL(url).openConnection())
      ) as HttpURLConnection).apply {
        requestMethod = method

        // Set timeouts to 15 seconds
        connectTimeout = 15_000
        readTimeout = 15_000

        // A header whose value is JSON null is skipped, because contentOrNull returns null for it.
        headers.forEach { (key, value) ->
          value.jsonPrimitive.contentOrNull?.let {
            setRequestProperty(key, it)
          }
        }
      }

      val headersMap = headers.mapNotNull { (key, value) ->
        value.jsonPrimitive.contentOrNull?.let { key to it }
      }.toMap()

      // A body is sent only for methods other than GET and HEAD, and only when it is non-empty, so
      // a POST with an empty body sends nothing.
      if (method != "GET" && method != "HEAD" && body.isNotEmpty()) {
        // doOutput has to be set before outputStream is requested, or the connection rejects the
        // write.
        connection.doOutput = true
        connection.outputStream.use { os ->
          os.write(body.toByteArray())
          os.flush()
        }
      }

      // Reading responseCode sends the request if it has not gone yet and blocks until the headers
      // arrive, within the 15-second timeouts.
      val status = connection.responseCode
      val statusText = connection.responseMessage ?: ""
      // A status of 400 or above is read from errorStream, which can be null, and a null stream
      // leaves dataString empty.
      val inputStream = if (status >= 400) connection.errorStream else connection.inputStream
      // Lines are concatenated without their line separators
      val dataString = inputStream?.let { stream ->
        BufferedReader(InputStreamReader(stream)).use { reader ->
          val builder = StringBuilder()
          var line = reader.readLine()
          while (line != null) {
            builder.append(line)
            line = reader.readLine()
          }
          builder.toString()
        }
      } ?: ""
      // A blank body, such as one made only of whitespace, is reported as "{}". The data is kept
      // as a string and is not parsed.
      val data = if (dataString.isEmpty() || dataString.isBlank()) "{}" else dataString

      // headerFields holds the status line under a null key, which filterKeys drops. Repeated
      // headers are joined, so two Set-Cookie values become "a, b".
      val responseHeaders = connection.headerFields
        .mapValues { it.value.joinToString(", ") }
        .filterKeys { it != null }
        .mapValues { JsonPrimitive(it.value) }

      val responseJson = buildJsonObject {
        put("status", status)
        put("statusText", statusText)
        put("data", data)
        put("headers", JsonObject(responseHeaders))
        // Any status below 400 counts as ok, including redirects such as 302.
        put("ok", status < 400)
      }

      callback(AsyncNativeBridgeResult.Success(responseJson.toString()))
    } catch (e: Exception) {
      logger.error("Error during network request", e)
      callback(AsyncNativeBridgeResult.Error(
        "Fetch error: ${e.message}"
      ))
    }

    // The result goes out only through the callback, so the return value is always null.
    return null
  }
}
