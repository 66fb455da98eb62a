/*
 * Holds four required string lists of tags plus optional IabData, read and written by
 * TagsDataJsonAdapter.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagsData (
   val geo: List<String>,
   val storm: List<String>,
   val keyword: List<String>,
   val entitlements: List<String>,
   val iab: IabData?
)
