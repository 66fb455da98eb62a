/*
 * Recognizes native ad objects whose class is either of the two listed names, checked through
 * ReflectionUtils, and returns metadata unchanged from transform.
 */
package com.mediatrust.mediafilter

class GamNativeInfoInspector : NativeAdInfoExtractor {
    override val key: String = "gam-native-info"

    private val nativeClassNames = listOf(
        "com.google.android.gms.ads.nativead.NativeAd",
        "com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd"
    )

    override fun transform(metadata: String): String = metadata

    /**
     * True as soon as any listed name matches; the list order only sets which name is tried first.
     */
    override fun matches(adView: Any): Boolean =
        nativeClassNames.firstOrNull { name -> ReflectionUtils.isInstanceOf(adView, name) } != null
}
