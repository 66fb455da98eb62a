/*
 * An immutable SduiViewModelData record holding a module id, an optional title, video and article
 * page keys, and optional item-count bounds.
 */
package com.weather.corgikit.sdui.rendernodes.newsnearby

import com.weather.corgikit.viewmodel.SduiViewModelData

data class NewsNearYouData(
    override val id: String,
    val title: String?,
    val videoPageKey: String,
    val articlePageKey: String,
    val minItems: Int?,
    val maxItems: Int?,
) : SduiViewModelData
