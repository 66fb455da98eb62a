/*
 * Holds a fixed, ordered list of the two native-ad info extractors.
 */
package com.mediatrust.mediafilter

class MetaExtractorHolder {
    val metaExtractors: List<KeyValueStore2> = listOf(
        GamNativeInfoExtractor(),
        FacebookNativeInfoExtractor()
    )
}
