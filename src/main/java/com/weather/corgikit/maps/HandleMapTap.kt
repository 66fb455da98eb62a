/*
 * Routes a map tap to at most one layer and shows the matching pop-up. Layers are checked in a
 * fixed order: storm cells, wildfires, tropical tracks, severe alerts, then severe outlook. Storm
 * cell and wildfire hits open a card placed at the feature's point and log click and module-viewed
 * analytics. A tropical track hit moves the viewport, builds a StormInfo from the feature's
 * properties, shows it, and starts a point-time lookup. Severe hits launch pop-up lookups on the
 * model's scope, and a miss on every layer hides all four pop-ups.
 */
package com.weather.corgikit.maps

import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.analytics.util.logModuleViewedEvent
import com.weather.corgikit.sdui.rendernodes.stormcell.StormCellCardInfo
import com.weather.corgikit.sdui.rendernodes.wildfires.WildfireCardInfo
import com.weather.corgikit.sdui.viewdata.CurrentObs
import com.weather.corgikit.sdui.viewdata.Heading
import com.weather.corgikit.sdui.viewdata.Insights
import com.weather.corgikit.sdui.viewdata.StormAdvisoryInfo
import com.weather.corgikit.sdui.viewdata.StormCurrentPosition
import com.weather.corgikit.sdui.viewdata.StormInfo
import com.weather.pangea.data.PointFeature
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.layer.Layer
import com.weather.pangea.map.Touch
import com.weather.pangea.map.ViewOptions
import com.weather.pangea.mapbox.MapboxViewport
import com.weather.util.datetime.DateISO8601
import com.weather.util.datetime.DateParser
import kotlinx.coroutines.launch

internal suspend fun handleMapTap(
    model: RadarViewModel,
    stormCellsLayer: Layer?,
    touch: Touch,
    wildfiresLayer: Layer?,
    tropicalTracksLayer: Layer?,
    severeAlertsLayer: Layer?,
    severeOutlookLayer: Layer?,
    viewport: MapboxViewport,
) {
    // Layers are inspected in priority order; the first one with a hit wins.
    (
        model.inspectLayer(stormCellsLayer, touch, LayerType.STORM_CELL)
            ?: model.inspectLayer(wildfiresLayer, touch, LayerType.WILDFIRE)
            ?: model.inspectLayer(tropicalTracksLayer, touch, LayerType.TROPICAL_TRACKS, true)
            ?: model.inspectLayer(severeAlertsLayer, touch, LayerType.SEVERE_ALERTS)
            ?: model.inspectLayer(severeOutlookLayer, touch, LayerType.SEVERE_OUTLOOK)
    ).let {
        if (it != null) {
            // Taken from the touch, not the feature, so the severe pop-ups are looked up at the
            // tapped spot.
            val geoPoint = touch.geoPoint
            when (it.layerType) {
                LayerType.STORM_CELL -> {
                    val pointFeature = it.feature
                    // A non-point feature is ignored here, and any open pop-ups stay as they are.
                    if (pointFeature is PointFeature) {
                        // GeoPoint is built with longitude first, then latitude, from the feature
                        // geometry.
                        model.setStormCellPopUpData(
                            StormCellCardInfo.fromFeature(pointFeature),
                            GeoPoint(
                                pointFeature.geometry.longitude,
                                pointFeature.geometry.latitude
                            )
                        )
                        // Track Storm Cell Card Click Event
                        model.analyticsLogger.logClickEvent("storm_cells", "radar")
                        model.analyticsLogger.logModuleViewedEvent("storm_cells")
                    }
                }

                LayerType.WILDFIRE -> {
                    val pointFeature = it.feature
                    if (pointFeature is PointFeature) {
                        val wildfireCardInfo = WildfireCardInfo.fromFeature(pointFeature)
                        // fromFeature can return null, and then neither the card nor the analytics
                        // events are produced.
                        if (wildfireCardInfo != null) {
                            model.setWildfireCardPopUpData(
                                wildfireCardInfo,
                                GeoPoint(
                                    pointFeature.geometry.longitude,
                                    pointFeature.geometry.latitude
                                )
                            )

                            // Track Wildfire Card Click Event
                            model.analyticsLogger.logClickEvent("wildfires", "radar")
                            model.analyticsLogger.logModuleViewedEvent("wildfires")
                        }
                    }
                }
                LayerType.TROPICAL_TRACKS -> {
                    val fetched = it.feature
                    // Unlike the storm cell and wildfire branches, a non-point hit here hides the
                    // tropical pop-up.
                    if (fetched is PointFeature) {
                        val copyPos = GeoPoint(
                            fetched.geometry.longitude,
                            fetched.geometry.latitude
                        )
                        // The centre is placed 1.3 degrees of latitude north of the point. For
                        // example, a point at latitude 25.0 centres the view at 26.3, with 7.0 as
                        // the second ViewOptions value.
                        val newPos = copyPos.copy(latitude = copyPos.latitude + 1.3)
                        viewport.move(ViewOptions(newPos, 7.0))
                        val properties = fetched.properties
                        // A heading that is absent or is not a LinkedHashMap makes this cast
                        // throw. Tap handling then ends, but the viewport has already moved.
                        val headingProperties = properties["heading"] as LinkedHashMap<*, *>
                        // The string template turns a missing storm_dir into the text "null",
                        // while a missing cardinal stays null. storm_spd must be an Int or absent,
                        // because any other numeric type makes the cast throw.
                        val heading = Heading(
                            stormDir = "${headingProperties["storm_dir"]}",
                            stormDirCardinal = headingProperties["storm_dir_cardinal"]?.toString(),
                            stormSpd = (headingProperties["storm_spd"] as Int?)?.toLong()
                        )
                        // The templates here and for key, number and name below give the text
                        // "null" for an absent property, never a null value.
                        val stormId = "${properties["storm_id"]}"
                        // Only the valid time comes from the feature, and it must be a Long or
                        // absent. The other insight fields are fixed literal strings.
                        val insights = Insights(
                            insightType = "insightType",
                            insightText = "insightText",
                            insightTextLong = "insightTextLong",
                            insightHeadline = "insightHeadline",
                            insightValidTimeUtc = properties["validTime"] as Long?
                        )
                        val stormKey = "${properties["storm_key"]}"
                        val stormNumber = "${properties["storm_number"]}"
                        val stormName = "${properties["storm_name"]}"
                        // The storm type text is derived by the model from the sub type code
                        // first, then the type code. Both are stringified, so absent codes arrive
                        // as "null".
                        val stormPosition = StormCurrentPosition(
                            lat = fetched.geometry.latitude,
                            lon = fetched.geometry.longitude,
                            stormType = model.getStormTypeText(
                                "${properties["storm_sub_type_cd"]}",
                                "${properties["storm_type_cd"]}"
                            ),
                            minPressure = properties["min_pressure"] as Double?,
                            maxSustainedWind = (properties["max_sustained_wind"] as Int?)?.toLong(),
                            windGust = (properties["wind_gust"] as Int?)?.toLong(),
                            heading = heading
                        )
                        // An absent adv_dt_tm is parsed as the text "null". Whenever parsing
                        // returns null, advisoryTime is left null.
                        val date = DateParser.parseZonedFromISO("${properties["adv_dt_tm"]}")
                        val advDateTime = date?.let { date -> DateISO8601(date) }
                        // This is true only when the value's text equals "true", ignoring case.
                        // Absent, false or any other value gives false.
                        val isFinalAdvisory = properties["final_advisory"].toString().toBoolean()
                        val sai = StormAdvisoryInfo(
                            stormKey = stormKey,
                            stormId = stormId,
                            stormNumber = stormNumber,
                            stormName = stormName,
                            stormCurrentPosition = stormPosition,
                            advisoryTime = advDateTime,
                            finalAdvisory = isFinalAdvisory
                        )
                        val currentObs = CurrentObs(sai)
                        val stormInfo = StormInfo(
                            stormId = stormId,
                            insights = insights,
                            currentObs = currentObs,
                            // A tapped track point carries no cone, history or distance.
                            cone = null,
                            historical = null,
                            distance = null,
                            distanceTranslationKey = null
                        )
                        // The pop-up is set before the point-time lookup starts, and both calls
                        // receive the same stormInfo instance.
                        model.setTropicalStormPopUpData(stormInfo)
                        model.fetchTropicalPointTime(stormInfo, properties)
                    } else {
                        model.hideTropicalStormPopUp()
                    }
                }
                LayerType.SEVERE_ALERTS -> {
                    // The pop-up lookup is launched on model.scope, not awaited, so handleMapTap
                    // can return before it completes. The outlook branch below works the same way.
                    model.scope.launch { model.severeAlertsPopUp(geoPoint) }
                }
                LayerType.SEVERE_OUTLOOK -> {
                    model.scope.launch { model.severeOutlookPopUp(geoPoint) }
                }
            }
        } else {
            // Only a tap that hits no layer clears the pop-ups. A hit on one layer leaves pop-ups
            // from other layers open.
            model.hideSevereCardPopUp()
            model.hideTropicalStormPopUp()
            model.hideWildfireCardPopUp()
            model.hideStormCellCardPopUp()
        }
    }
}
