/*
 * Passes a native ad, with its unit details, context and listener, to the controller's native
 * validation service for scanning, but only while Feature2.ENABLE_SDK is on.
 */
package com.mediatrust.mediafilter

import com.mediatrust.mediafilter.model.AdUnitDetails

/** Enqueues a native ad for scanning when the SDK is enabled. */
internal class EnqueueNativeAdLambda(
    private val details: AdUnitDetails?,
    private val adContext: Any?,
    private val listener: NativeMediaFilterListener,
    private val owner: AdFilterController,
) {

    suspend fun run() {
        val features = arrayOf(Feature2.ENABLE_SDK)
        // The same feature array drives both the check and the disabled-features log, so the two
        // branches report the same list.
        if (MediaFilterSdk.configuration.hasFeatures(Feature2.ENABLE_SDK, *features)) {
            MediaFilterLogger.logInfo(
                "MediaFilterSdk",
                "Enqueued native ad. Ad unit id: ${details?.adUnitId} $adContext",
            )
            val adTask = EnqueuedAdTask(adContext, details, listener)
            owner.nativeValidationService.scanNativeAd(adTask)
        } else {
            // When the feature is off, nothing is enqueued. A debug line lists the disabled
            // features only if formatting returns a non-null string.
            FeatureFormatter.formatFeatures(*features)?.let { feats ->
                MediaFilterLogger.logDebug("MediaFilterSdk", "Disabled features: [$feats].")
            }
        }
    }
}
