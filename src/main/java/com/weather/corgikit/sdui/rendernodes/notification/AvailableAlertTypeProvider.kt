/*
 * Picks which alert types can be offered for one location and returns them in display order. Every
 * AlertType except FLIGHTREMINDER is paired with its NotificationDefinition, looked up by key. The
 * pairs are then filtered by placement, language and country rules. The survivors are sorted by a
 * fixed order chosen per location type.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.staticassets.features.NotificationDefinition
import com.weather.upsx.model.AlertType
import com.weather.util.locale.LocaleProvider

class AvailableAlertTypeProvider {
    /**
     * Returns available alert types for the given location and configuration.
     */
    fun getValidAlertTypes(
        notificationsMap: Map<String, NotificationDefinition>,
        locationType: LocationType,
        countryCode: String,
    ): List<AlertType> {
        // The current language code, matched below against each definition's validLanguageCodes.
        val uri = LocaleProvider.language

        // Types with no entry under their key in notificationsMap are dropped by mapNotNull, so a
        // type without a definition is never offered.
        return AlertType.entries
            .filter { it != AlertType.FLIGHTREMINDER } // Exclude Flight Reminder alerts
            .mapNotNull { alertType ->
                notificationsMap[alertType.key]?.let { config ->
                    alertType to config
                }
            }.filter { (_, config) ->
                // Check if alerts is allow base on the location type
                val isValidPlacementLocation =
                    when (locationType) {
                        // For example, a definition with requiresGps and availableForSavedLocation
                        // both true passes for current and saved locations but fails for any other
                        // location type, which needs both flags false.
                        LocationType.CURRENT_LOCATION -> config.requiresGps
                        LocationType.SAVED_LOCATION -> config.availableForSavedLocation
                        else -> !config.requiresGps && !config.availableForSavedLocation
                    }
                // Validate locale requirements
                val hasValidLocale =
                    if (config.validLanguageCodes.isNullOrEmpty()) {
                        // A null or empty list places no restriction; the country check below
                        // follows the same rule.
                        true
                    } else {
                        val allowedLanguages = config.validLanguageCodes
                        allowedLanguages.contains(uri)
                    }

                // Validate country requirements
                val hasValidCountry =
                    if (config.validCountryCodes.isNullOrEmpty()) {
                        true
                    } else {
                        config.validCountryCodes.contains(countryCode)
                    }

                isValidPlacementLocation && hasValidLocale && hasValidCountry
            }.map { (alertType, _) -> alertType }
            .sortAlerts(locationType)
    }

    private fun List<AlertType>.sortAlerts(locationType: LocationType): List<AlertType> {
        val order =
            when (locationType) {
                LocationType.CURRENT_LOCATION -> {
                    listOf(
                        AlertType.AIR_QUALITY,
                        AlertType.REAL_TIME_RAIN,
                        AlertType.DAILY_DIGEST,
                        AlertType.LIGHTNING,
                        AlertType.FLUX,
                        AlertType.FLU,
                    )
                }

                LocationType.SAVED_LOCATION -> {
                    listOf(
                        AlertType.AIR_QUALITY,
                        AlertType.HEAVY_THUNDERSTORMS,
                        AlertType.DAILY_DIGEST,
                        AlertType.DAILY_PRECIP,
                        AlertType.FLUX,
                        AlertType.POLLEN,
                    )
                }

                else -> listOf(AlertType.NEWS)
            }
        // For SAVED_LOCATION, the input [POLLEN, LIGHTNING, AIR_QUALITY] maps AIR_QUALITY to 0 and
        // POLLEN to 5, while unlisted LIGHTNING gets Int.MAX_VALUE, so the result is AIR_QUALITY,
        // POLLEN, LIGHTNING. All unlisted types tie on that value and fall back to alphabetical
        // order by name.
        val orderMap = order.withIndex().associate { it.value to it.index }
        // Listed types first in their given order, the rest after them
        return sortedWith(
            compareBy<AlertType> { alert ->
                orderMap[alert] ?: Int.MAX_VALUE
            }.thenBy { it.name },
        )
    }
}
