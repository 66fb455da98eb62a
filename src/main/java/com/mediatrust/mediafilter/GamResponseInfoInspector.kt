/*
 * Recognizes ad manager banner and interstitial objects by class name and reads their response
 * details through reflective getter chains. matches checks the object against the listed classes.
 * The extract methods walk dotted method paths with ReflectionUtils.resolvePath and turn each
 * result into a string.
 */
package com.mediatrust.mediafilter

class GamResponseInfoInspector : AdResponseInfoProvider {
    override val key: String = "gam-response-info"

    private val adClassNames = listOf(
        "com.google.android.gms.ads.admanager.AdManagerAdView",
        "com.google.android.gms.ads.admanager.AdManagerInterstitialAd"
    )

    override fun matches(adView: Any): Boolean =
        adClassNames.firstOrNull { name -> ReflectionUtils.isInstanceOf(adView, name) } != null

    /**
     * Each key is added only when its path resolves to a non-null value, so a missing getter
     * leaves that key out. A resolved value that is not a String throws ClassCastException.
     */
    override fun extractResponseInfo(adView: Any): Map<String, String> {
        val result = mutableMapOf<String, String>()
        ReflectionUtils.resolvePath(adView, "getResponseInfo.getResponseId")
            ?.let { result["response-id"] = it as String }

        // Adapter fields are read only when the loaded adapter response info resolves; otherwise
        // the map holds at most the response id.
        ReflectionUtils.resolvePath(adView, "getResponseInfo.getLoadedAdapterResponseInfo")?.let { adapter ->
            ReflectionUtils.resolvePath(adapter, "getAdapterClassName")?.let { result["class-name"] = it as String }
            ReflectionUtils.resolvePath(adapter, "getAdSourceName")?.let { result["source-name"] = it as String }
            ReflectionUtils.resolvePath(adapter, "getAdSourceId")?.let { result["source-id"] = it as String }
            ReflectionUtils.resolvePath(adapter, "getAdSourceInstanceName")?.let {
                result["source-instance-name"] = it as String
            }
            ReflectionUtils.resolvePath(adapter, "getAdSourceInstanceId")?.let {
                result["source-instance-id"] = it as String
            }
        }
        return result
    }

    /**
     * Null when the path does not resolve, because the cast to String? lets null through.
     */
    override fun extractAdUnitId(adView: Any): String? =
        ReflectionUtils.resolvePath(adView, "getAdUnitId") as String?
}
