/*
 * Recognizes Google native ad objects from either of two SDK packages by class name, passes their
 * metadata through unchanged, and files it under the gam-native-info key.
 */
package com.mediatrust.mediafilter

internal class GamNativeInfoExtractor : KeyValueStore2 {

    private val gamNativeAdClassNames = listOf(
        "com.google.android.gms.ads.nativead.NativeAd",
        "com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd"
    )

    override fun isValid(adView: Any): Boolean {
        return gamNativeAdClassNames.any { className ->
            AdViewReflector.matchesClass(adView, className)
        }
    }

    override fun translate(metadata: String): String = metadata

    override val key: String
        get() = "gam-native-info"
}
