/*
 * Uploads a boarding-pass JPEG to a flight-extraction service and turns the reply into a Result of
 * scanned flights. Each scan first asks the injected key supplier for a key and fails fast when it
 * is blank. Otherwise it Base64-encodes the image and sends it through a service cached per base
 * URL. A non-ok status or an HTTP error that marks the image unreadable becomes
 * FlightExtractionFailedException. Cancellation is rethrown, and every other error is returned as
 * a failure unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.scan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import java.util.Base64
import java.util.concurrent.CancellationException
import retrofit2.HttpException

class PirateFlightsScanRepository(
    private val logger: Logger,
    private val apiKeyProvider: suspend () -> String,
    private val serviceFactory: (String) -> PirateFlightsService =
        { baseUrl -> PirateFlightsService.build(logger, baseUrl) },
) : TravelFlightScanRepository {

    // One service per base URL, built lazily and reused across scans for that URL.
    // Only [service], which is synchronized, touches this map.
    private val services = LinkedHashMap<String, PirateFlightsService>()

    // Invokes the supplier on every call rather than caching its value, so a key that is
    // provisioned later is picked up.
    override suspend fun hasKey(): Boolean = !apiKeyProvider().isBlank()

    override suspend fun scan(baseUrl: String, jpeg: ByteArray): Result<List<ScannedFlight>> {
        val apiKey = apiKeyProvider()
        if (apiKey.isBlank()) {
            return Result.failure(MissingFlightExtractionKeyException())
        }
        return try {
            val response = service(baseUrl).secureParse(
                apiKey,
                SecureParseRequest(Base64.getEncoder().encodeToString(jpeg)),
            )
            if (response.status == STATUS_OK) {
                // A null extraction or a null flight list yields an empty success, not a failure.
                Result.success(response.extraction?.flights.orEmpty().map { it.toScannedFlight() })
            } else {
                Result.failure(FlightExtractionFailedException(response.status))
            }
        } catch (error: CancellationException) {
            // Rethrown so that coroutine cancellation is not reported as a scan failure; this
            // catch must stay ahead of the generic Exception catch.
            throw error
        } catch (error: HttpException) {
            // Log only the status code, never the request/response body.
            log("boarding-pass scan HTTP ${error.code()}")
            // 422, and 5xx responses whose body carries "failed", mean the uploaded photo is
            // unusable — collapse them to the typed extraction failure. Any other HTTP
            // outcome stays a transport failure.
            Result.failure(if (error.isUnreadableImage()) FlightExtractionFailedException(STATUS_FAILED) else error)
        } catch (error: Exception) {
            // Log only the throwable type, never a body or message.
            log("boarding-pass scan failed: ${error::class.simpleName}")
            Result.failure(error)
        }
    }

    // Synchronized so that concurrent scans neither build two services for one URL nor mutate the
    // map at the same time.
    @Synchronized
    private fun service(baseUrl: String): PirateFlightsService =
        services.getOrPut(baseUrl) { serviceFactory(baseUrl) }

    // True for 422, or for a 5xx whose error body parses to a "failed" status.
    private fun HttpException.isUnreadableImage(): Boolean {
        val status = code()
        // For example, 503 with the body {"status":"failed"} counts as unreadable, while 503 with
        // any other body, or 404, does not.
        return status == HTTP_UNPROCESSABLE || (status in HTTP_SERVER_ERRORS && failedBody())
    }

    // A body that cannot be parsed counts as not failed.
    private fun HttpException.failedBody(): Boolean {
        // Reads the error body stream, returning false when the response or its body is null.
        val body = response()?.errorBody()?.string() ?: return false
        return runCatching { ERROR_BODY_ADAPTER.fromJson(body)?.status == STATUS_FAILED }
            .getOrDefault(false)
    }

    private fun log(message: String) {
        for (adapter in logger.adapters) {
            // Each adapter's filter decides whether it accepts debug messages for this tag;
            // adapters that decline are skipped.
            if (!adapter.filter.d(TAG, LoggingMetaTags.general)) continue
            adapter.d(TAG, LoggingMetaTags.general.distinct(), message)
        }
    }

    private companion object {
        const val TAG = "PirateFlightsScanRepo"

        // 422 = the backend declaring the photo unusable.
        const val HTTP_UNPROCESSABLE = 422
        val HTTP_SERVER_ERRORS = 500..599

        // Parses the error response body to read its status.
        val ERROR_BODY_ADAPTER: JsonAdapter<SecureParseResponse> =
            Moshi.Builder().build().adapter(SecureParseResponse::class.java)

        // The backend's `status` values for a successful and an unreadable extraction.
        const val STATUS_OK = "ok"
        const val STATUS_FAILED = "failed"
    }
}
