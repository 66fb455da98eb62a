package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

/** Saved scroll position of a You Hub tab list. */
internal data class YouHubScrollPosition(
    val itemIndex: Int,
    val offset: Int,
)
