/*
 * Pairs a typed ViewData value with an accompanying JSON string.
 */
package com.weather.corgikit.sdui.composer

import com.weather.corgikit.sdui.viewdata.ViewData

data class ViewDataDefinition<ViewDataType : ViewData>(val viewData: ViewDataType, val viewDataJson: String)
