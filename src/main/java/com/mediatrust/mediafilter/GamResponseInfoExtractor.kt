/*
 * Identifies Google Ad Manager banner and interstitial objects by class name and reads their
 * response and adapter details through reflection, so no compile-time reference to the ads classes
 * is needed. Callers check isGamAdView first, then use collectResponseInfo and extractAdUnitId on
 * the same object, with the results filed under the gam-response-info key.
 */
package com.mediatrust.mediafilter

internal class GamResponseInfoExtractor : AdInfoProvider {

    private val gamAdClassNames = listOf(
        "com.google.android.gms.ads.admanager.AdManagerAdView",
        "com.google.android.gms.ads.admanager.AdManagerInterstitialAd"
    )

    override fun isGamAdView(adView: Any): Boolean {
        return gamAdClassNames.any { className ->
            AdViewReflector.matchesClass(adView, className)
        }
    }

    override fun collectResponseInfo(adView: Any): Map<String, String> {
        val data = mutableMapOf<String, String>()

        // The path is a dotted chain of no-argument getters, here getResponseInfo and then
        // getResponseId, and a null result leaves the key out of the map.
        val responseId = AdViewReflector.invokeChain(adView, "getResponseInfo.getResponseId")
        if (responseId != null) {
            data["response-id"] = responseId as String
        }

        val adapterInfo = AdViewReflector.invokeChain(adView, "getResponseInfo.getLoadedAdapterResponseInfo")
        // Adapter fields are read only when a loaded adapter exists, so a response with no adapter
        // yields at most the response-id entry.
        if (adapterInfo != null) {
            val className = AdViewReflector.invokeChain(adapterInfo, "getAdapterClassName")
            if (className != null) data["class-name"] = className as String

            val sourceName = AdViewReflector.invokeChain(adapterInfo, "getAdSourceName")
            if (sourceName != null) data["source-name"] = sourceName as String

            val sourceId = AdViewReflector.invokeChain(adapterInfo, "getAdSourceId")
            if (sourceId != null) data["source-id"] = sourceId as String

            val sourceInstanceName = AdViewReflector.invokeChain(adapterInfo, "getAdSourceInstanceName")
            if (sourceInstanceName != null) data["source-instance-name"] = sourceInstanceName as String

            val sourceInstanceId = AdViewReflector.invokeChain(adapterInfo, "getAdSourceInstanceId")
            if (sourceInstanceId != null) data["source-instance-id"] = sourceInstanceId as String
        }

        return data
    }

    override fun extractAdUnitId(adView: Any): String? {
        val adUnitId = AdViewReflector.invokeChain(adView, "getAdUnitId")
        return adUnitId as String?
    }

    override val key: String
        get() = "gam-response-info"
}
