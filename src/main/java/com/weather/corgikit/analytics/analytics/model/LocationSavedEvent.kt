/*
 * Describes a saved-location analytics event in two shapes: a flat attribute map handed to the
 * AnalyticEvent base class at construction, and a typed LocationSaved contract built later by
 * toContract. The location, how it was chosen and the optional filled name are captured once and
 * feed both shapes. Session, time, weather and wloc fields in the contract come only from the
 * ContextSnapshot given at conversion time, so the same event can yield different contracts for
 * different snapshots.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.LocationSaved
import com.weather.corgikit.context.AppState

/**
 * The attribute map is built eagerly from the constructor arguments. locationNameFilled defaults
 * to null, so the map carries a null value under locationNameFilled when no name was given.
 */
class LocationSavedEvent(
  private val location: AppState.Location,
  private val locationSource: SavedLocationSource,
  private val locationNameFilled: String? = null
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
      ATTR_NAME_FILLED to locationNameFilled
    )
  ) {

  override suspend fun toContract(
    ctx: ContextSnapshot,
    resolver: ContractResolver
  ): HightouchContractEvent = LocationSaved(
    dayOfWeek = ctx.dayOfWeek ?: "",
    hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
    physicalCountry = ctx.physicalCountry,
    campaign = ctx.campaign,
    experimentJoinList = ctx.experimentJoinList,
    ianaTimeZone = location.ianaTimeZone,
    latitude = location.lat,
    launchSource = ctx.launchSource,
    localSevere = ctx.localSevere,
    locationNameFilled = locationNameFilled,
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
    wlocCity = ctx.wlocCity,
    wlocCountry = ctx.wlocCountry,
    wlocDMA = ctx.wlocDma,
    wlocState = ctx.wlocState
  )

  /**
   * The value string is what appears as selectedLocationType in both the map and the contract;
   * every entry supplies a non-null value even though the type allows null.
   */
  enum class SavedLocationSource(val value: String?) {
    Search("search"),
    Gps("gps"),
    Favorite("favorite"),
    Recent("recent"),
  }


  @Suppress("MemberVisibilityCanBePrivate")
  companion object {
    /**
     * Event name handed to the base class; it stays public, which the suppression above allows.
     */
    const val NAME = "location-saved"

    /**
     * Keys for the attribute map; each matches a contract field name except greeting, which the
     * contract does not carry.
     */
    private const val ATTR_LATITUDE = "latitude"
    private const val ATTR_LONGITUDE = "longitude"
    private const val ATTR_SELECTED_LOCATION_TYPE = "selectedLocationType"
    private const val ATTR_GREETING = "greeting"
    private const val ATTR_IANA_TIME_ZONE = "ianaTimeZone"
    private const val ATTR_POSTAL_CODE = "postalCode"
    private const val ATTR_TYPE = "type"
    private const val ATTR_NAME_FILLED = "locationNameFilled"
  }
}
