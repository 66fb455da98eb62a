/*
 * Holds the view data, context data and free-form context parameters for an SDUI page, defaulting
 * to NULL models and an empty map.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.viewdata.ViewDataModel

@JsonClass(generateAdapter = true)
data class PageViewData(
    val viewData: ViewDataModel = ViewDataModel.NULL,
    val contextData: ContextDataModel = ContextDataModel.NULL,
    val contextParams: Map<String, Any?> = emptyMap()
)
