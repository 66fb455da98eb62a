/*
 * Holds a recommendation node's settings: title, item count, video and article page keys, content
 * type, fallback asset and view variant.
 */
package com.weather.corgikit.sdui.rendernodes.recommendationengine

import com.weather.corgikit.viewmodel.SduiViewModelData

data class RecommendationEngineData(
    override val id: String,
    val title: String?,
    val count: Int,
    val videoPageKey: String?,
    val articlePageKey: String?,
    val contentType: String,
    val fallbackAssetID: String,
    val viewVariant: String?
) : SduiViewModelData
