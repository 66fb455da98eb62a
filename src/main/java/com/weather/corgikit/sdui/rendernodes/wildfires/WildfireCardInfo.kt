/*
 * Builds a card model for a fire incident from a map point feature by reading a few named
 * properties and the point's coordinates. A feature without a name yields no card. The Moshi
 * annotation requests a generated JSON adapter for the same model.
 */
package com.weather.corgikit.sdui.rendernodes.wildfires

import com.squareup.moshi.JsonClass
import com.weather.pangea.data.PointFeature

@JsonClass(generateAdapter = true)
data class WildfireCardInfo(
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val lastUpdatedMillis: Long?,
    val incidentType: IncidentType,
    val sizeAcres: Int?,
    val percentContained: Int?
) {
    enum class IncidentType {
        WILDFIRE,
        PRESCRIBED
    }

    companion object {
        fun fromFeature(feature: PointFeature): WildfireCardInfo? {
            // A feature whose incident name is absent or not a string produces null instead of a
            // card.
            val name = feature.properties[PROP_INCIDENT_NAME] as? String ?: return null
            val category = feature.properties[PROP_INCIDENT_TYPE_CATEGORY] as? String
            // Only the exact category RX counts as prescribed; a missing or different category
            // falls back to WILDFIRE.
            val incidentType = if (category == CATEGORY_PRESCRIBED) IncidentType.PRESCRIBED else IncidentType.WILDFIRE
            // Final acres take precedence whenever the key is present, so a non-numeric FinalAcres
            // gives null rather than falling back to DiscoveryAcres; toInt truncates, e.g. 12.7
            // becomes 12.
            val acres = (feature.properties[PROP_FINAL_ACRES] ?: feature.properties[PROP_DISCOVERY_ACRES]) as? Number
            val containment = feature.properties[PROP_PERCENT_CONTAINED] as? Number
            // The timestamp is accepted as any Number and truncated to Long; a non-numeric value
            // leaves it null.
            val updated = (feature.properties[PROP_MODIFIED_ON_DATE_TIME]) as? Number

            return WildfireCardInfo(
                name = name,
                latitude = feature.geometry.latitude,
                longitude = feature.geometry.longitude,
                lastUpdatedMillis = updated?.toLong(),
                incidentType = incidentType,
                sizeAcres = acres?.toInt(),
                percentContained = containment?.toInt()
            )
        }

        const val PROP_INCIDENT_NAME = "IncidentName"
        const val PROP_INCIDENT_TYPE_CATEGORY = "IncidentTypeCategory"
        const val PROP_DISCOVERY_ACRES = "DiscoveryAcres"
        const val PROP_FINAL_ACRES = "FinalAcres"
        const val PROP_PERCENT_CONTAINED = "PercentContained"
        const val PROP_MODIFIED_ON_DATE_TIME = "ModifiedOnDateTime_dt"
        const val CATEGORY_PRESCRIBED = "RX"
    }
}
