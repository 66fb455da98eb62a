/*
 * Pairs a possibly absent content card with its click callback.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.analytics.marketing.model.ContentCard

internal data class MoEngageCardState(
    val card: ContentCard?,
    val onCardClicked: () -> Unit
)
