/*
 * Carries a view model's id together with its UILook for the topic menu.
 */
package com.weather.corgikit.sdui.rendernodes.topicmenu

import com.weather.corgikit.viewmodel.SduiViewModelData

data class TopicMenuViewModelData(
    override val id: String,
    val uiLook: UILook,
) : SduiViewModelData
