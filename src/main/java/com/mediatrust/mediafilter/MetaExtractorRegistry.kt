package com.mediatrust.mediafilter

/**
 * Registry of native ad meta extractors
 */
class MetaExtractorRegistry {
    /**
     * Each registry instance builds its own fixed read-only list of extractors.
     */
    val metaExtractors: List<NativeAdInfoExtractor> = listOf(
        GamNativeInfoInspector(),
        FacebookNativeAdInfo()
    )
}
