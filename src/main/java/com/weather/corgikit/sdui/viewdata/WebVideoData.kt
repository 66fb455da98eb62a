/*
 * Holds two nullable strings, web and mweb, serialized by Moshi.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebVideoData(val web: String?, val mweb: String?)
