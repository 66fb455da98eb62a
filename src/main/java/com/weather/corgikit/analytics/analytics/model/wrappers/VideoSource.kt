package com.weather.corgikit.analytics.analytics.model.wrappers

/**
 * Where a video was started from. [key] is the launch source when there is one (a push, a deep
 * link), else the page, module and element joined by ":", or null when none is known.
 */
data class VideoSource(
    val sourcePage: String?,
    val sourceModule: String?,
    val sourceElement: String?,
    val launchSource: String?,
) {
    val key: String?
        get() = launchSource?.takeIf { it.isNotBlank() }
            ?: listOfNotNull(sourcePage, sourceModule, sourceElement)
                .filter { it.isNotBlank() }
                .joinToString(":")
                .ifEmpty { null }
}
