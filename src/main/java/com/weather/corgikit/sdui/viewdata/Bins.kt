/*
 * Holds five optional bins, each mapped by name to JSON.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Bins(
  val bin1: Bin?,
  val bin2: Bin?,
  val bin3: Bin?,
  val bin4: Bin?,
  val bin5: Bin?,
)
