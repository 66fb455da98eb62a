/*
 * Describes one row of a topic menu: icon, title, optional risk text and colour, and the page to
 * open.
 */
package com.weather.corgikit.sdui.rendernodes.topicmenu

import java.util.UUID

/**
 * The id defaults to a fresh random UUID, so two rows built with identical fields still differ
 * under data-class equality.
 */
data class TopicMenuRowViewModel(
    val id: UUID = UUID.randomUUID(),
    val iconURL: String,
    val title: String,
    val riskTitle: String?,
    val riskColor: String?,
    val pageKey: String?,
    val hasRiskIndicator: Boolean,
)
