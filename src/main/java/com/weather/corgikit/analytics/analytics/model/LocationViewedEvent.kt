/*
 * Describes a location-viewed analytics event in two shapes: an attribute map passed to the
 * AnalyticEvent base class at construction and a LocationViewed contract built by toContract.
 * Unlike the saved-location event, the city, state and country come from the viewed location
 * itself rather than from the context snapshot. Session, time, weather and DMA fields still come
 * from the ContextSnapshot supplied at conversion.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.LocationViewed
import com.weather.corgikit.context.AppState

/**
 * The three wloc entries fall back to "" when the location lacks them, so the map never holds null
 * for those keys; a location with no city sends wlocCity as "".
 */
class LocationViewedEvent(
  private val location: AppState.Location,
  private val locationSource: LocationSource
) :
  AnalyticEvent(
    NAME,
    mapOf(
      ATTR_LATITUDE to location.lat,
      ATTR_LONGITUDE to location.lng,
      ATTR_SELECTED_LOCATION_TYPE to locationSource.value,
      ATTR_GREETING to "",
      ATTR_IANA_TIME_ZONE to location.ianaTimeZone,
      ATTR_POSTAL_CODE to location.postalCode,
      ATTR_TYPE to location.type,
      "wlocCity" to (location.city ?: ""),
      "wlocState" to (location.adminDistrictCode ?: ""),
      "wlocCountry" to (location.countryCode ?: "")
    )
  ) {

  override suspend fun toContract(
    ctx: ContextSnapshot,
    resolver: ContractResolver
  ): HightouchContractEvent = LocationViewed(
    dayOfWeek = ctx.dayOfWeek ?: "",
    hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
    physicalCountry = ctx.physicalCountry,
    campaign = ctx.campaign,
    experimentJoinList = ctx.experimentJoinList,
    ianaTimeZone = location.ianaTimeZone,
    latitude = location.lat,
    launchSource = ctx.launchSource,
    localSevere = ctx.localSevere,
    longitude = location.lng,
    observedFeelsLikeTemperature = ctx.observedFeelsLikeTemperature?.toDouble(),
    observedTemperature = ctx.observedTemperature?.toDouble(),
    partner = ctx.partner,
    physicalState = ctx.physicalState,
    physicalWeatherCondition = ctx.physicalWeatherCondition?.toDouble(),
    postalCode = location.postalCode,
    regime = ctx.regime,
    selectedLocationType = locationSource.value,
    sessionId = ctx.sessionId,
    sessionStartTime = ctx.sessionStartTime?.toDouble(),
    todayForecastDayTemperature = ctx.todayForecastDayTemperature?.toDouble(),
    todayForecastNightTemperature = ctx.todayForecastNightTemperature?.toDouble(),
    type = location.type,
    weatherMode = ctx.weatherMode,
    wlocCity = location.city,
    wlocCountry = location.countryCode,
    wlocDMA = ctx.wlocDma,
    wlocState = location.adminDistrictCode
  )

  /**
   * Same four sources as the saved-location enum; value becomes selectedLocationType in both the
   * map and the contract.
   */
  enum class LocationSource(val value: String?) {
    Search("search"),
    Gps("gps"),
    Favorite("favorite"),
    Recent("recent"),
  }


  @Suppress("MemberVisibilityCanBePrivate")
  companion object {
    /**
     * Event name handed to the base class; the wloc keys are inline strings rather than constants.
     */
    const val NAME = "location-viewed"

    private const val ATTR_LATITUDE = "latitude"
    private const val ATTR_LONGITUDE = "longitude"
    private const val ATTR_SELECTED_LOCATION_TYPE = "selectedLocationType"
    private const val ATTR_GREETING = "greeting"
    private const val ATTR_IANA_TIME_ZONE = "ianaTimeZone"
    private const val ATTR_POSTAL_CODE = "postalCode"
    private const val ATTR_TYPE = "type"
  }
}
