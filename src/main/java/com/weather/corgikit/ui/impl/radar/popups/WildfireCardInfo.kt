/*
 * Reads a wildfire card from a map point feature, taking position from its geometry and the rest
 * from its property map. Missing or wrongly typed optional properties become null rather than
 * failing.
 */
package com.weather.corgikit.ui.impl.radar.popups

import com.weather.pangea.data.PointFeature

/**
 * Wildfire card data read from a point feature's properties. Incident type comes from
 * `IncidentTypeCategory`.
 */
data class WildfireCardInfo(
	val name: String,
	val latitude: Double,
	val longitude: Double,
	val lastUpdatedMillis: Long?,
	val incidentType: IncidentType,
	val sizeAcres: Int?,
	val percentContained: Int?,
) {
	enum class IncidentType { WILDFIRE, PRESCRIBED }

	companion object {
		const val PROP_INCIDENT_NAME = "IncidentName"
		const val PROP_INCIDENT_TYPE_CATEGORY = "IncidentTypeCategory"
		const val PROP_PERCENT_CONTAINED = "PercentContained"
		const val PROP_MODIFIED_ON_DATE_TIME = "ModifiedOnDateTime_dt"
		const val PROP_FINAL_ACRES = "FinalAcres"
		const val PROP_DISCOVERY_ACRES = "DiscoveryAcres"
		const val CATEGORY_PRESCRIBED = "RX"

		/**
		 * Returns null only when the incident name is absent or is not a String.
		 */
		fun fromFeature(feature: PointFeature): WildfireCardInfo? {
			val name = feature.properties[PROP_INCIDENT_NAME] as? String ?: return null
			// Only the exact category "RX" means prescribed; any other or missing value counts as
			// a wildfire.
			val type = if ((feature.properties[PROP_INCIDENT_TYPE_CATEGORY] as? String) == CATEGORY_PRESCRIBED)
				IncidentType.PRESCRIBED else IncidentType.WILDFIRE
			// FinalAcres wins whenever it is present, even as a non-number, which leaves size
			// null; numbers are truncated, so 12.7 acres gives 12.
			val acres = feature.properties[PROP_FINAL_ACRES] ?: feature.properties[PROP_DISCOVERY_ACRES]
			return WildfireCardInfo(
				name = name,
				latitude = feature.geometry.latitude,
				longitude = feature.geometry.longitude,
				lastUpdatedMillis = (feature.properties[PROP_MODIFIED_ON_DATE_TIME] as? Number)?.toLong(),
				incidentType = type,
				sizeAcres = (acres as? Number)?.toInt(),
				percentContained = (feature.properties[PROP_PERCENT_CONTAINED] as? Number)?.toInt(),
			)
		}
	}
}
