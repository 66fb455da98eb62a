package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

/**
 * Result of a tab switch: the saved per-tab scroll positions, including the
 * outgoing tab's, and the position to restore for the incoming tab, if any.
 */
internal data class YouHubScrollMemoryTransition(
    val saved: Map<String, YouHubScrollPosition>,
    val restoreTo: YouHubScrollPosition?,
)
