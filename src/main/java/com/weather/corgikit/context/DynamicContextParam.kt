/*
 * Enumerates navigation context parameters, each paired with the string it exposes as key through
 * EnumConverter and NavigationParam.
 */
package com.weather.corgikit.context

import com.weather.util.enums.EnumConverter

enum class DynamicContextParam(override val key: String) : EnumConverter<DynamicContextParam>,
    NavigationParam {
  VideoId("videoId"),
  VideoUrl("videoUrl"),
  VideoListId("videoListId"),
  ArticleId("articleId"),
  AlertId("alertId"),
  ArticleUrl("articleUrl"),
  StormId("stormId"),
  RoutineId("routineId"),
  ActivityId("activityId"),
  ActivityStartDate("activityStartDate"),
  SelectedPlaceId("selectedPlaceId"),
  SelectedGeocode("selectedGeocode"),
  VideoClickIndex("videoClickIndex"),
  Unknown("unknown");

  /**
   * Unknown is the value reported as this converter's default.
   */
  override val default: DynamicContextParam
    get() = Unknown
}
