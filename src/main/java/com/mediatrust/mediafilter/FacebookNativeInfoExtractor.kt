/*
 * Recognizes Audience Network native ad objects by matching their runtime class against two class
 * names, passes metadata through unchanged, and stores it under a fixed key.
 */
package com.mediatrust.mediafilter

internal class FacebookNativeInfoExtractor : KeyValueStore2 {

    private val facebookAdClassNames = listOf(
        "com.facebook.ads.NativeBannerAd",
        "com.facebook.ads.NativeAd"
    )

    override fun isValid(nativeAd: Any): Boolean {
        return facebookAdClassNames.any { className ->
            AdViewReflector.matchesClass(nativeAd, className)
        }
    }

    override fun translate(metadata: String): String = metadata

    override val key: String
        get() = "audience-network-native-info.metadata"
}
