package com.weather.Weather.upsx.net

import com.weather.corgikit.context.AppStateRepository
import org.koin.core.context.GlobalContext

/**
 * The unit systems as UPSx takes them: [id] is the number sent as "Units" in notification payloads,
 * [fullName] the name of the account's unit preference, [abbreviation] the units parameter of the
 * data requests (the ids, names and letters of the upsx library's UserPreferences.Units).
 */
enum class UnitType(val id: Int, val fullName: String, val abbreviation: String) {
    ENGLISH(1, "Imperial", "e"),
    METRIC(2, "Metric", "m"),
    HYBRID(3, "Hybrid", "h");

    companion object {
        @JvmStatic
        fun fromId(id: Int): UnitType? = entries.firstOrNull { it.id == id }

        @JvmStatic
        fun fromAbbreviation(abbreviation: String?): UnitType? = entries.firstOrNull { it.abbreviation == abbreviation }

        @JvmStatic
        fun fromFullName(fullName: String?): UnitType? = entries.firstOrNull { it.fullName.equals(fullName, ignoreCase = true) }

        /**
         * The unit system the app shows, from the app state's unit preference; ENGLISH while none is set.
         */
        @JvmStatic
        fun getCurrentUnitType(): UnitType =
            fromAbbreviation(GlobalContext.get().get<AppStateRepository>().snapshot().upsxUnitsPreference) ?: ENGLISH

        @get:JvmName("currentUnitType")
        val currentUnitType: UnitType
            get() = getCurrentUnitType()
    }
}
