/*
 * Recognises native and native-banner ads from the Audience Network library by class name, and
 * passes their metadata through unchanged.
 */
package com.mediatrust.mediafilter

internal class FacebookNativeAdInfo: NativeAdInfoExtractor {
    override val key = "audience-network-native-info.metadata"

    private val nativeAdClassNames = listOf(
        "com.facebook.ads.NativeBannerAd",
        "com.facebook.ads.NativeAd",
    )

    /**
     * Returns the input as is, since this source needs no normalisation.
     */
    override fun normalizeMetadata(metadata: String): String = metadata
    override fun isNativeAd(nativeAd: Any): Boolean =
        nativeAdClassNames.any { nativeAd.isInstanceOf(it) }
}
