/*
 * Scans a native ad by extracting its JSON, sometimes reporting the raw data as a sample, and
 * passing it to a JavaScript executor on the main thread. When the executor answers,
 * reportViolation turns a non-null result into a violation event and notifies the app's listener.
 * A single session id per scanner ties these events together.
 */
package com.mediatrust.mediafilter

import com.mediatrust.mediafilter.model.ViolationDetails

import android.app.Activity

import java.util.UUID

import listeners.NativeListenerAdapter

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

import org.json.JSONObject

class NativeScanner(
    private val validationService: ValidationService,
    private val reportingService: ReportingService
) {
    private val extractors: List<PlacesFlushHandler> = listOf(
        NativeJsonFinder(NativeJsonFinderFactory()),
    )

    /**
     * The id is generated once per instance, so every scan through this scanner shares the same
     * session id.
     */
    private val sessionId: String = UUID.randomUUID().toString()

    suspend fun scanNativeAd(scanRequest: NativeScanRequest) {
        // Extractors that return null are dropped, and if none produce data the scan stops without
        // reporting or validation.
        val results = extractors.mapNotNull { extractor ->
            extractor.FindJsonSuspend(scanRequest.nativeAd)
        }

        if (results.isEmpty()) {
            MediaFilterLogger.error("MediaFilterSdk", "Can't extract data from native object")
            return
        }

        val extractedData = results.joinToString("")
        MediaFilterLogger.debug("MediaFilterSdk", "Extracted native data: $extractedData")

        val config = SdkConfigHolder.getConfiguration()
        if (config.sampleStatus) {
            // Sampling happens only when sampleStatus is on: with a denominator of 1500, about one
            // scan in 1500 is sampled, and forceSampling sends every scan.
            val shouldSample = Random.nextDouble(0.0, 1.0) <= (1.0 / config.sampleDenominator) || config.forceSampling

            if (shouldSample) {
                // Backslashes must be escaped first, because escaping quotes first would then
                // double the backslash just added before each quote.
                val escapedData = extractedData
                    .replace("\\", "\\\\")
                    .replace("\"", "\\\"")

                reportingService.dispatchNativeAdEvent(
                    scanRequest.nativeAd,
                    InjectionEvent(
                        webViewSessionId = sessionId,
                        triggerUrl = escapedData,
                        adUnitDetails = scanRequest.adUnitDetails
                    )
                )
            }
        }

        val callback = ResultForwarder { details ->
            reportViolation(scanRequest, extractedData, details)
        }
        val context = SdkConfigHolder.getContextRef().get()
        if (context == null) {
            MediaFilterLogger.error("MediaFilterSdk", "Context is null for native scanning. Can't proceed.")
            callback.onResult(null)
            return
        }

        val jsExecutor = validationService.jsExecutor
        // The scan request is issued on the main dispatcher, and the verdict comes back later
        // through the callback rather than as a return value.
        withContext(Dispatchers.Main) {
            jsExecutor.requestScan(context, sessionId, callback, extractedData)
        }
    }

    private fun reportViolation(
        scanRequest: NativeScanRequest,
        extractedData: String,
        violationDetails: NativeViolationDetails?
    ) {
        if (violationDetails == null) {
            return
        }

        MediaFilterLogger.info("MediaFilterSdk", "Native ad violation detected: $violationDetails")

        // The d field of the violation JSON becomes the event's triggerUrl, while the escaped scan
        // data goes into extractedData; JSON that can't be parsed or lacks the field gives an
        // empty string.
        val actionTypeString = try {
            val json = JSONObject(violationDetails.violationJson)
            json.getString("d")
        } catch (e: Exception) {
            ""
        }

        val escapedTriggerUrl = extractedData
            .replace("\\", "\\\\")
            .replace("\"", "\\\"")

        reportingService.dispatchNativeAdEvent(
            scanRequest.nativeAd,
            NativeViolationEvent(
                sessionId = sessionId,
                triggerUrl = actionTypeString,
                extractedData = escapedTriggerUrl,
                adUnitDetails = scanRequest.adUnitDetails,
                actionType = violationDetails.actionType,
                violationJson = violationDetails.violationJson
            )
        )

        (MainScope() + ErrorLogger.exceptionHandler).launch {
            // The listener is cast to NativeListenerAdapter, and its wrapped listener and activity
            // are cast in turn. The notification runs on a main scope that uses the SDK's
            // exception handler.
            val adapter = scanRequest.listener as NativeListenerAdapter
            ListenerNotifier.notifyViolation(
                adapter.listener as MediaFilterListener,
                adapter.activity as Activity,
                ViolationDetails(actionType = violationDetails.actionType)
            )
        }
    }
}
