package com.mediatrust.mediafilter.model

/**
 * What the publisher tells the filter about an ad unit: its id, custom parameters reported with
 * the ad, the app name to report, and the ad object to read ad info from (other) when it is not
 * the view itself.
 */
data class AdUnitDetails(
    val adUnitId: String? = null,
    val customParams: Map<String, Any>? = null,
    val appName: String? = null,
    val other: Any? = null,
) {
    /**
     * The custom parameters as text, as they are merged into the reported ad info.
     */
    val customMetadata: Map<String, String>?
        get() = customParams?.mapValues { it.value.toString() }
}
