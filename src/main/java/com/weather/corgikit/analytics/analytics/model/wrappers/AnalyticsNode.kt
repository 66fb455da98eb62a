package com.weather.corgikit.analytics.analytics.model.wrappers

/**
 * A node of the page named in an analytics event. The serializer sends the name that the node
 * repository holds for [nodeId] with [suffix] joined to it, or [overrideModuleIdWithSuffix] when
 * that is given; [parentId] is the id of the page the node sits in.
 */
data class AnalyticsNode(
    val nodeId: String,
    val suffix: String? = null,
    val overrideModuleIdWithSuffix: String? = null,
    val parentId: String? = null,
)
