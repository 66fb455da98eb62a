/*
 * Builds the nested StormInfo record for a tropical storm from coordinates and a loosely typed
 * property map. Text fields go through toString, so a missing key yields the text "null". Numeric
 * fields are cast instead, and become null when the stored type differs.
 */
package com.weather.corgikit.ui.impl.radar.popups

import com.weather.corgikit.maps.feature.tropicalStormTypeMap
import com.weather.corgikit.sdui.viewdata.CurrentObs
import com.weather.corgikit.sdui.viewdata.Heading
import com.weather.corgikit.sdui.viewdata.Insights
import com.weather.corgikit.sdui.viewdata.StormAdvisoryInfo
import com.weather.corgikit.sdui.viewdata.StormCurrentPosition
import com.weather.corgikit.sdui.viewdata.StormInfo
import com.weather.util.datetime.DateISO8601
import com.weather.util.datetime.DateParser

// Helper to map storm type code to descriptive text
private fun stormTypeText(stormSubTypeCd: String, stormTypeCd: String): String {
	// Hurricanes get their category appended to the mapped name; other codes fall back to the raw
	// code when the map lacks them.
	return when (stormTypeCd) {
		"HU" -> "${tropicalStormTypeMap[stormTypeCd]} Cat $stormSubTypeCd"
		else ->tropicalStormTypeMap[stormTypeCd] ?: stormTypeCd
	}
}

@Suppress("UNCHECKED_CAST")
fun tropicalStormInfoOf(latitude: Double, longitude: Double, properties: Map<String,Any?>): StormInfo {
	val headingAny = properties["heading"] as? Map<String, Any?>
	// Only an Int storm_spd is kept; a Long or Double gives a null speed.
	val heading = Heading(
		headingAny?.get("storm_dir").toString(),
		headingAny?.get("storm_dir_cardinal").toString(),
		(headingAny?.get("storm_spd") as? Int)?.toLong(),
	)
	// Only validTime is read from properties, and only as a Long; the four text arguments are
	// fixed literals.
	val iinsightInfo = Insights(
		"insightType",
		"insightText",
		"insightTextLong",
		"insightHeadline",
		properties["validTime"] as? Long
	)
	// final_advisory is true only for the text "true" in any case, and an unparseable adv_dt_tm
	// leaves the date null.
	val stormInfo = StormInfo(
		properties["storm_id"].toString(),
		iinsightInfo,
		CurrentObs(
			StormAdvisoryInfo(
				properties["storm_key"].toString(),
				properties["storm_id"].toString(),
				properties["storm_number"].toString(),
				properties["storm_name"].toString(),
				StormCurrentPosition(
					latitude,
					longitude,
					stormTypeText(
						(properties["storm_sub_type_cd"]).toString(),
						(properties["storm_type_cd"]).toString()
					),
					properties["min_pressure"] as? Double,
					(properties["max_sustained_wind"] as? Int)?.toLong(),
					(properties["wind_gust"] as? Int)?.toLong(),
					heading,
				),
				DateParser.parseZonedFromISO(properties["adv_dt_tm"].toString())?.let { DateISO8601(it) },
				properties["final_advisory"].toString().toBoolean()
			)
		),
		null,
		null,
		null,
		null
	)
	return stormInfo
}
