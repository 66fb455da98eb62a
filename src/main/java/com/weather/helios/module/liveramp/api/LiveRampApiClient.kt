package com.weather.helios.module.liveramp.api

import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.HttpURLConnection

/**
 * Client for the LiveRamp Identity API at api.rlcdn.com.
 *
 * This client owns the HTTP contract—URL construction, request headers,
 * query parameters, and JSON parsing into [EnvelopeApiResponse] and errors.
 *
 * Two endpoints are supported:
 *
 * - [getEnvelope] — Fetch a new envelope using a hashed email identifier
 *   (`it=4`).
 *
 * - [refreshEnvelope] — Refresh an existing envelope using a previously
 *   obtained envelope string (`it=19`).
 *
 * **HTTP status mapping:**
 *
 * - 200 → parse body into [EnvelopeApiResponse]
 * - 204 → return success with null body (opt-out for a fetch, expired
 *   envelope for a refresh)
 * - Other codes → treat as failure with error body logged
 * - Network failure → return [Result.failure] with the exception
 *
 * OkHttp enqueue is non-blocking; cancelling the coroutine cancels the
 * in-flight call.
 */
@Instrumented
internal open class LiveRampApiClient(
   private val okHttpClient: OkHttpClient,
   private val moshi: Moshi,
   private val bundleId: String,
   private val logger: Logger,
) {

   /**
    * Built once per client and shared by both endpoints.
    */
   private val jsonAdapter: JsonAdapter<EnvelopeApiResponse> =
      moshi.adapter(EnvelopeApiResponse::class.java)

   // ────────────────────────────────────────────────────────────────
   // Public API
   // ────────────────────────────────────────────────────────────────

   /**
    * Fetches a new envelope from the LiveRamp API using a hashed email identifier.
    *
    * This is the `it=4` flow: the caller passes the hashed email as [hashedEmail].
    *
    * @param placementId LiveRamp partner placement ID
    * @param hashedEmail Hashed email address
    * @param usPrivacy CCPA us_privacy string
    * @param gppSid GPP section ID, sent as `gpp_sid` when non-null
    * @param gppString GPP consent string, sent as `gpp` when non-null
    * @return [Result.success] containing the parsed [EnvelopeApiResponse] on 200,
    *   or success containing null on 204 (opt-out) or an empty body, or
    *   [Result.failure] on HTTP error, parse error or network failure
    */
   open suspend fun getEnvelope(
      placementId: String,
      hashedEmail: String,
      usPrivacy: String,
      gppSid: String? = null,
      gppString: String? = null,
   ): Result<EnvelopeApiResponse?> =
      suspendCancellableCoroutine { continuation ->
         val url = BASE_URL.toHttpUrl().newBuilder()
            .addQueryParameter(PARAM_PID, placementId)
            .addQueryParameter(PARAM_IT, IDENTIFIER_TYPE_EMAIL)
            .addQueryParameter(PARAM_IV, hashedEmail)
            .addQueryParameter(PARAM_ATYPE, ATYPE_API)
            .addQueryParameter(PARAM_CT, CONSENT_TYPE_CCPA)
            .addQueryParameter(PARAM_CV, usPrivacy)
            .apply {
               // Absent GPP values leave the parameter out of the URL entirely. An empty string is
               // still sent as an empty value.
               if (gppSid != null) addQueryParameter(PARAM_GPP_SID, gppSid)
               if (gppString != null) addQueryParameter(PARAM_GPP, gppString)
            }
            .build()

         val request = Request.Builder()
            .url(url)
            .get()
            .addHeader(HEADER_ORIGIN, "https://$bundleId")
            .addHeader(HEADER_ACCEPT, ACCEPT_APPLICATION_JSON)
            .build()
         // Only the redacted URL is logged, because iv carries the hashed email here and the
         // previous envelope on refresh.
         logger.d(TAG, LoggingMetaTags.ads) { "Fetching envelope from: ${redactAll(url)}" }

         val call = okHttpClient.newCall(request)

         // Registered before enqueue so a cancellation at any point after this line cancels the
         // OkHttp call. A cancelled call then reaches onFailure, and that later resume on an
         // already cancelled continuation is ignored.
         continuation.invokeOnCancellation { call.cancel() }

         call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
               logger.e(TAG, LoggingMetaTags.ads) { "Envelope request failed: ${e.message}" }
               continuation.resume(Result.failure(e))
            }

            override fun onResponse(call: Call, response: Response) {
               try {
                  when (response.code) {
                     HttpURLConnection.HTTP_OK -> { // 200
                        // The body can be consumed only once, so it is read into a String before
                        // parsing.
                        val body = response.body?.string()
                        if (body.isNullOrEmpty()) {
                           logger.w(TAG, LoggingMetaTags.ads) { "Envelope response body is null or empty" }
                           continuation.resume(Result.success(null))
                        } else {
                           // A malformed body throws and is turned into a failure by the catch
                           // below. A body of literal JSON null yields null here and is reported
                           // as success(null), the same as 204.
                           val parsed = jsonAdapter.fromJson(body)
                           // A null parse result is logged as 0 entries.
                           logger.d(TAG, LoggingMetaTags.ads) { "Envelope retrieved successfully: ${parsed?.envelopes?.size ?: 0} entries" }
                           continuation.resume(Result.success(parsed))
                        }
                     }
                     // A 204 is reported as success(null), indistinguishable from an empty 200
                     // body. For this endpoint the log labels it opt-out.
                     HttpURLConnection.HTTP_NO_CONTENT -> { // 204
                        logger.d(TAG, LoggingMetaTags.ads) { "User opted out (HTTP 204)" }
                        continuation.resume(Result.success(null))
                     }
                     else -> {
                        // A null body falls back to "Unknown error". An empty body gives a message
                        // such as "HTTP 500: ".
                        val errorBody = response.body?.string() ?: "Unknown error"
                        logger.e(TAG, LoggingMetaTags.ads) { "Envelope request failed: HTTP ${response.code}, body: $errorBody" }
                        val msg = "HTTP ${response.code}: $errorBody"
                        continuation.resume(Result.failure(IOException(msg)))
                     }
                  }
               } catch (e: Exception) {
                  logger.e(TAG, LoggingMetaTags.ads) { "Error parsing envelope response: ${e.message}" }
                  continuation.resume(Result.failure(e))
               } finally {
                  // Runs on every branch, including parse exceptions and the 204 branch that never
                  // reads the body, so the connection is always released.
                  response.close()
               }
            }
         })
      }

   /**
    * Refreshes an existing envelope using a previously obtained envelope string.
    *
    * This is the `it=19` flow: the caller passes the [previousEnvelope] that
    * was previously obtained from [getEnvelope] (or a previous refresh).
    *
    * @param placementId LiveRamp partner placement ID
    * @param previousEnvelope The previous envelope string (from [EnvelopeApiResponse.envelopes])
    * @param usPrivacy CCPA us_privacy string
    * @param gppSid GPP section ID, sent as `gpp_sid` when non-null
    * @param gppString GPP consent string, sent as `gpp` when non-null
    * @return [Result.success] containing the parsed [EnvelopeApiResponse] on 200,
    *   or success containing null on 204 (expired, fetch new required) or an
    *   empty body, or [Result.failure] on HTTP error, parse error or network failure
    */
   open suspend fun refreshEnvelope(
      placementId: String,
      previousEnvelope: String,
      usPrivacy: String,
      gppSid: String? = null,
      gppString: String? = null,
   ): Result<EnvelopeApiResponse?> =
      suspendCancellableCoroutine { continuation ->
         val url = (BASE_URL + REFRESH_PATH).toHttpUrl().newBuilder()
            .addQueryParameter(PARAM_PID, placementId)
            .addQueryParameter(PARAM_IT, IDENTIFIER_TYPE_ENVELOPE)
            .addQueryParameter(PARAM_IV, previousEnvelope)
            .addQueryParameter(PARAM_ATYPE, ATYPE_API)
            .addQueryParameter(PARAM_CT, CONSENT_TYPE_CCPA)
            .addQueryParameter(PARAM_CV, usPrivacy)
            .apply {
               // Null GPP values are omitted rather than sent empty.
               if (gppSid != null) addQueryParameter(PARAM_GPP_SID, gppSid)
               if (gppString != null) addQueryParameter(PARAM_GPP, gppString)
            }
            .build()

         val request = Request.Builder()
            .url(url)
            .get()
            .addHeader(HEADER_ORIGIN, "https://$bundleId")
            .addHeader(HEADER_ACCEPT, ACCEPT_APPLICATION_JSON)
            .build()
         // iv holds the previous envelope, so only the redacted form is logged.
         logger.d(TAG, LoggingMetaTags.ads) { "Refreshing envelope from: ${redactAll(url)}" }

         val call = okHttpClient.newCall(request)

         // Same cancellation contract as in getEnvelope: registered before enqueue, with a later
         // resume after cancellation ignored.
         continuation.invokeOnCancellation { call.cancel() }

         call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
               logger.e(TAG, LoggingMetaTags.ads) { "Envelope refresh failed: ${e.message}" }
               continuation.resume(Result.failure(e))
            }

            override fun onResponse(call: Call, response: Response) {
               try {
                  when (response.code) {
                     HttpURLConnection.HTTP_OK -> { // 200
                        val body = response.body?.string()
                        if (body.isNullOrEmpty()) {
                           logger.w(TAG, LoggingMetaTags.ads) { "Refresh response body is null or empty" }
                           continuation.resume(Result.success(null))
                        } else {
                           // Null JSON gives success(null), and malformed JSON is turned into a
                           // failure by the catch.
                           val parsed = jsonAdapter.fromJson(body)
                           logger.d(TAG, LoggingMetaTags.ads) { "Envelope refreshed successfully: ${parsed?.envelopes?.size ?: 0} entries" }
                           continuation.resume(Result.success(parsed))
                        }
                     }
                     // Same null result as a fetch-side 204, but here it signals that the caller
                     // must start over with getEnvelope.
                     HttpURLConnection.HTTP_NO_CONTENT -> { // 204
                        logger.d(TAG, LoggingMetaTags.ads) { "Envelope expired (HTTP 204), fetch new envelope required" }
                        continuation.resume(Result.success(null))
                     }
                     else -> {
                        val errorBody = response.body?.string() ?: "Unknown error"
                        logger.e(TAG, LoggingMetaTags.ads) { "Envelope refresh failed: HTTP ${response.code}, body: $errorBody" }
                        val msg = "HTTP ${response.code}: $errorBody"
                        continuation.resume(Result.failure(IOException(msg)))
                     }
                  }
               } catch (e: Exception) {
                  logger.e(TAG, LoggingMetaTags.ads) { "Error parsing refresh response: ${e.message}" }
                  continuation.resume(Result.failure(e))
               } finally {
                  // Closed on every branch, as in getEnvelope.
                  response.close()
               }
            }
         })
      }

   // ────────────────────────────────────────────────────────────────
   // Internal
   // ────────────────────────────────────────────────────────────────

   /**
    * Rebuilds the [HttpUrl] with every query-parameter **value** replaced by
    * `***`.  Parameter names are kept so the log remains diagnostic without
    * leaking identifiers.
    */
   private fun redactAll(url: HttpUrl): String {
      // Each name is removed and then re-added once with "***", so repeated parameters collapse
      // into one. For example, "?pid=123&it=4" becomes "?pid=***&it=***".
      return url.newBuilder().apply {
         url.queryParameterNames.forEach { name ->
            removeAllQueryParameters(name)
            addQueryParameter(name, "***")
         }
      }.build().toString()
   }

   // ────────────────────────────────────────────────────────────────
   // Constants
   // ────────────────────────────────────────────────────────────────

   companion object {
      private const val TAG = "LiveRampApiClient"

      private const val BASE_URL = "https://api.rlcdn.com/api/identity/v2/envelope"
      /**
       * Appended to BASE_URL, giving ".../identity/v2/envelope/refresh". It must keep its leading
       * slash.
       */
      private const val REFRESH_PATH = "/refresh"

      // HTTP headers
      private const val HEADER_ORIGIN = "origin"
      private const val HEADER_ACCEPT = "accept"
      private const val ACCEPT_APPLICATION_JSON = "application/json"

      // Query parameters
      private const val PARAM_PID = "pid"
      private const val PARAM_IT = "it"
      private const val PARAM_IV = "iv"
      private const val PARAM_ATYPE = "atype"
      private const val PARAM_CT = "ct"
      private const val PARAM_CV = "cv"
      private const val PARAM_GPP_SID = "gpp_sid"
      private const val PARAM_GPP = "gpp"

      // Static values
      private const val IDENTIFIER_TYPE_EMAIL = "4"
      /**
       * Paired with iv holding a previous envelope, whereas IDENTIFIER_TYPE_EMAIL pairs iv with a
       * hashed email. Swapping them sends the wrong identifier kind.
       */
      private const val IDENTIFIER_TYPE_ENVELOPE = "19"
      private const val ATYPE_API = "2"
      private const val CONSENT_TYPE_CCPA = "3"
   }
}
