package com.mediatrust.mediafilter

/** Metadata attached to an ad WebView. */
data class AdInfo(
    val isInitialized: Boolean = true,
    val adUnitId: String,
    val key: String,
    val attributes: Map<String, String> = LinkedHashMap()
)
