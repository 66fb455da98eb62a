/*
 * Pairs the SduiViewModelData id with the kind of content the list shows.
 */
package com.weather.corgikit.sdui.rendernodes.travel.dynamiclist

import com.weather.corgikit.viewmodel.SduiViewModelData

data class DynamicListData(override val id: String,
                           val contentType: DynamicListContentType) : SduiViewModelData
