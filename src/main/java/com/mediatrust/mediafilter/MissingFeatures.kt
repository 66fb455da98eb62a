/*
 * Lists, comma-separated, the features absent from the current configuration, checking ENABLE_SDK
 * before the requested ones. Returns null when all are present.
 */
package com.mediatrust.mediafilter

internal object MissingFeatures {
    fun getMissingFeatures(vararg features: Feature2): String? {
        // The linked set keeps insertion order and drops duplicates, so a missing ENABLE_SDK that
        // is also passed in appears once.
        val requiredFeatures = LinkedHashSet<String>()

        if (!ConfigProvider.currentConfiguration().features.containsAll(listOf(Feature2.ENABLE_SDK)))
            requiredFeatures.add(Feature2.ENABLE_SDK.name)

        for (feature in features) {
            if (!ConfigProvider.currentConfiguration().features.containsAll(listOf(feature)))
                requiredFeatures.add(feature.name)
        }

        return if (requiredFeatures.isNotEmpty()) requiredFeatures.joinToString(", ") else null
    }
}
