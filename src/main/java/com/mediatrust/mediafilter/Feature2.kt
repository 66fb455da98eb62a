package com.mediatrust.mediafilter

/**
 * The features a configuration switches on; the configuration holds the set of those enabled.
 */
enum class Feature2 {
    ENABLE_SDK,
    FILTERING,
    REPORTING,
    VIEWABILITY_MONITOR,
    PRECACHE_TRACKING,
    DISABLE_EARLY_DETECTION,
}
