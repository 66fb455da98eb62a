package com.weather.corgikit.diagnostics.repository

/**
 * Detail from a bucketing write.
 *
 * - [warnings]: warning messages collected during the write.
 * - [changedKeys]: keys whose stored state changed as a result of this write.
 */
data class BucketingOutcome(
    val warnings: List<String> = emptyList(),
    val changedKeys: Set<String> = emptySet(),
)
