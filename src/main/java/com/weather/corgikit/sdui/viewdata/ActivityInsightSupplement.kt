/*
 * Holds optional supplementary insight values: lists of strings, integers and longs plus a few
 * scalar indices and flags. Every property is nullable, so any key missing from the JSON simply
 * becomes null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList

@JsonClass(
  generateAdapter = true
)
public data class ActivityInsightSupplement(
  public val activityBoxKey: ImmutableList<String>?,
  public val activityBoxLabel: ImmutableList<String>?,
  public val activityBoxValue: ImmutableList<String>?,
  public val dailyCategoryIndex: ImmutableList<Int>?,
  public val dailyCategoryDay: ImmutableList<Long>?,
  public val dailyIndex: Int?,
  public val dailySevereAlert: Boolean?,
  public val dayReference: Int?,
  public val hourlyCategoryHour: ImmutableList<Long>?,
  public val hourlyCategoryIndex: ImmutableList<Int>?,
  public val nicestDays: ImmutableList<Long>?,
  public val weeklySevereAlert: Boolean?,
)
