/*
 * Pulls JSON text out of a native ad object, may send it as a sample, then hands it to a
 * JavaScript executor. The executor's callback reports any violation and notifies the entry's
 * listener. extractAndScan runs the finders on the IO dispatcher, joins their output and switches
 * to the main dispatcher for scanNative. reportViolation is the callback target. One random
 * session id per scanner tags every report.
 */
package com.mediatrust.mediafilter

import com.mediatrust.mediafilter.model.ViolationDetails
import java.util.UUID
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import org.json.JSONObject

class NativeAdScanner(
    private val validationService: JsExecutorHolder,
    private val reportingService: ReportingService
) {
    /**
     * Shared by sample sessions, violation events and scanNative, so all of them carry the same id
     * for this scanner.
     */
    private val sessionId = UUID.randomUUID().toString()

    private val extractors: List<JsonFinder> = listOf(
        NativeJsonFinder(NativeJsonFinderFactory())
    )

    suspend fun extractAndScan(entry: NativeEntry) {
        // Finders that do not support the ad are skipped, and any finder returning null is dropped
        // by mapNotNull.
        val builders = extractors
            .filter { extractor -> extractor.supports(entry.nativeAd) }
            .mapNotNull { extractor ->
                withContext(Dispatchers.IO) {
                    extractor.findJson(entry.nativeAd)
                }
            }

        // With no finder output there is nothing to scan, so neither sampling nor scanning
        // happens.
        if (builders.isEmpty()) {
            Logger2.logError("MediaFilterSdk", "Can't extract data from native object")
            return
        }

        // Outputs are concatenated with no separator; with the single finder this is just its
        // output.
        val jsonData = builders.joinToString("")

        Logger2.logDebug("MediaFilterSdk", "Extracted native data: $jsonData")

        if (MediaFilterSdk.currentConfiguration().samplingStatus) {
            val sampleRate = MediaFilterSdk.currentConfiguration().samplingRate
            // A sample is sent when the draw is within 1/samplingRate, or always when the
            // configuration is active. For example, a rate of 4 gives about a 25% chance.
            if (Random.nextDouble(0.0, 1.0) <= 1.0 / sampleRate || MediaFilterSdk.currentConfiguration().active) {
                // Backslashes are escaped before quotes so the backslashes added for quotes are
                // not doubled again.
                val sanitizedJson = jsonData.replace("\\", "\\\\").replace("\"", "\\\"")
                reportingService.report(
                    entry.nativeAd,
                    NativeSampleSession(sessionId, sanitizedJson, entry.adUnitDetails)
                )
            }
        }

        val callback: (NativeViolationDetails?) -> Unit = { violation ->
            reportViolation(entry, jsonData, violation)
        }
        // A null context passes null to the callback, which reportViolation ignores, so nothing is
        // reported or scanned.
        val ctx = MediaFilterSdk.getContextRef().get()

        if (ctx == null) {
            Logger2.logError("MediaFilterSdk", "Context is null for native scanning. Can't proceed.")
            callback(null)
            return
        }

        val jsExecutor = validationService.jsExecutor
        // scanNative is called on the main dispatcher, and any violation comes back through the
        // callback.
        withContext(Dispatchers.Main) {
            jsExecutor.scanNative(ctx, sessionId, callback, jsonData)
        }
    }

    /**
     * A null violation means nothing was found, and the method returns without reporting.
     */
    fun reportViolation(entry: NativeEntry, scannedJson: String, violation: NativeViolationDetails?) {
        if (violation == null) return

        Logger2.logInfo("MediaFilterSdk", "Native ad violation detected: $violation")

        // Takes field d of the violation JSON. An unparsable string or a missing field gives an
        // empty description.
        val actionDescription = (try {
            JSONObject(violation.violationJson).getString("d")
        } catch (e: Exception) {
            ""
        })

        val sanitizedJson = scannedJson.replace("\\", "\\\\").replace("\"", "\\\"")

        reportingService.report(
            entry.nativeAd,
            NativeViolationEvent(sessionId, actionDescription, sanitizedJson, entry.adUnitDetails, violation.actionType, violation.violationJson)
        )

        (MainScope() + ErrorLogger.exceptionHandler).launch {
            // The listener is notified in a main-dispatcher coroutine after the event is reported;
            // a null listener makes the !! throw inside that coroutine.
            entry.listener!!.onViolation(ViolationDetails(violation.actionType))
        }
    }
}
