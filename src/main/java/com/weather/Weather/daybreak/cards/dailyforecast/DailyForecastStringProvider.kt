package com.weather.Weather.daybreak.cards.dailyforecast

import com.weather.Weather.R
import com.weather.Weather.airlock.getConfigurationBooleanValue
import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.Weather.daybreak.util.DateTimeFormatUtil
import com.weather.Weather.daybreak.util.StringLookupUtil
import com.weather.airlock.sdk.AirlockManager
import com.weather.baselib.util.units.UnitType
import com.weather.dal2.weatherdata.PrecipitationType
import com.weather.util.date.ValidDateISO8601

import java.util.Locale

import javax.inject.Inject

class DailyForecastStringProvider @Inject constructor(
        private val lookupUtil: StringLookupUtil,
        private val airlockManager: AirlockManager,
        private val dateFormatter: DateTimeFormatUtil
) {

    /**
     * Creates the card title, taken from airlock configuration with a local fallback
     */
    fun cardTitle(): String {
        // The local title string is looked up on every call, even when airlock supplies a title.
        val configString = airlockManager.getFeature(FEATURE_DAILY_FORECAST).configuration.getConfigurationStringValue(PARAM_TITLE, lookupUtil.getString(R.string.daily_forecast_title))
        return configString
    }

    /**
     * Creates a day name consisting of the short name of the day and its date
     */
    fun shortDateFormat(dateIso: ValidDateISO8601?): String {
        return if (dateIso != null) {
            // Only a null dateIso gives the placeholder; a non-null one with a null date or
            // utcOffset throws NullPointerException here.
            dateFormatter.formatToEEEdd(dateIso.date!!, dateIso.utcOffset!!)
        } else {
            noDataPlaceholder
        }
    }

    /**
     * Creates a short day name
     */
    fun shortDayFormat(dateIso: ValidDateISO8601?): String {
        return if (dateIso != null) {
            // As in shortDateFormat, a null date or utcOffset inside a non-null dateIso throws
            // rather than returning the placeholder.
            dateFormatter.formatToEEE(dateIso.date!!, dateIso.utcOffset!!)
        } else {
            noDataPlaceholder
        }
    }

    /**
     * Returns the day or night date format for the current condition section
     */
    fun dayNightDateFormat(isDayTime: Boolean): String {
        return when (isDayTime) {
            true -> lookupUtil.getString(R.string.daily_forecast_current_date_day_time)
            false -> lookupUtil.getString(R.string.daily_forecast_current_date_night_time)
        }
    }

    /**
     * Creates a day/night title
     */
    fun daySuffixFormat(isDay: Boolean?): String {
        return isDay?.run {
            if (this) {
                lookupUtil.getString(R.string.day)
            } else {
                lookupUtil.getString(R.string.night)
            }
        } ?: noDataPlaceholder
    }

    /**
     * Creates a formatted wind description consisting of cardinal direction and speed value,
     * or the calm wind text when there is no speed
     */
    fun getWindDesc(windDirectionCardinal: String?, windSpeed: Int?, unitType: UnitType): String {
        // A null, zero or negative speed gives the calm text even when a direction is known; a
        // positive speed with no direction gives the placeholder.
        return if (windSpeed != null && windSpeed > 0) {
            windDirectionCardinal?.run {
                // The unit text is lowercased in the device default locale before being placed
                // after the direction.
                val windSpeedNumber = getWindFormatter(windSpeed, unitType).lowercase(Locale.getDefault())
                lookupUtil.getString(R.string.wind_direction_and_speed, windDirectionCardinal, windSpeedNumber)
            } ?: noDataPlaceholder
        } else {
            lookupUtil.getString(R.string.winter_storm_wind_speed_calm).lowercase(Locale.getDefault())
        }
    }

    /**
     * Returns the narrative, the qualifier or the placeholder, in that order of precedence
     */
    fun narrativePhrase(narrative: String?, qualifier: String?): String {
        // An empty narrative is not null, so it is returned as is and the qualifier is not used.
        return narrative ?: qualifier ?: noDataPlaceholder
    }

    /**
     * Returns the condition phrase or the placeholder
     */
    fun conditionPhrase(description: String?): String {
        return description?.run {
            description
        } ?: noDataPlaceholder
    }

    /**
     * Creates a temperature value string with a degree symbol
     */
    fun temperatureFormat(temperature: Int?): String {
        return temperature?.run {
            lookupUtil.getString(R.string.number_and_degrees_symbol, temperature)
        } ?: noDataPlaceholder
    }

    /**
     * Creates a percentage string with a percentage symbol
     */
    fun percentFormat(relativeHumidity: Int?): String {
        return relativeHumidity?.run {
            lookupUtil.getString(R.string.number_and_percentage_symbol, relativeHumidity)
        } ?: noDataPlaceholder
    }

    /**
     * Creates a formatted string consisting of precipitation value and unit type;
     * snow amounts use qpfSnow
     */
    fun precipAmountFormat(qpf: Double?, qpfSnow: Double?, precipType: PrecipitationType?, unitType: UnitType): String {
        val precipValue: Double?
        val stringRes: Int
        // ENGLISH shows inches for both rain and snow; METRIC and HYBRID show centimetres for snow
        // and millimetres otherwise, so HYBRID differs from the miles used for wind.
        if (unitType == UnitType.ENGLISH) {
            stringRes = R.string.number_and_inches_symbol
            precipValue = if (precipType == PrecipitationType.SNOW) {
                qpfSnow
            } else {
                qpf
            }
        } else {
            if (precipType == PrecipitationType.SNOW) {
                stringRes = R.string.number_and_centimeters_symbol
                precipValue = qpfSnow
            } else {
                stringRes = R.string.number_and_millimeters_symbol
                precipValue = qpf
            }
        }

        return if (precipValue != null) {
            // The whole formatted result, unit symbol included, is lowercased in the default
            // locale.
            lookupUtil.getString(stringRes, precipValue).lowercase(Locale.getDefault())
        } else {
            noDataPlaceholder
        }
    }

    /**
     * Creates a precipitation type string with the precip amount label
     */
    fun precipAmountTypeFormat(precipType: PrecipitationType?): String {
        return precipType?.run {
            lookupUtil.getString(R.string.precip_amount, getPrecipAmountTypeString(this))
        } ?: noDataPlaceholder
    }

    /**
     * Creates a precipitation type string with the chance label
     */
    fun precipTypeFormat(precipType: PrecipitationType?): String {
        return precipType?.run {
            lookupUtil.getString(R.string.chance_of, getPrecipTypeString(this))
        } ?: noDataPlaceholder
    }

    /**
     * Returns the text or the placeholder
     */
    fun textFormat(text: String?): String {
        return text ?: noDataPlaceholder
    }

    /**
     * Returns the number as a string or the placeholder
     */
    fun numberFormat(number: Int?): String {
        return number?.run {
            this.toString()
        } ?: noDataPlaceholder
    }

    /**
     * Returns the text for the upgrade button from airlock configuration,
     * falling back to the placeholder
     */
    fun provideUpgradeText() : String {
        // This placeholder is the same one shown for missing forecast values.
        return airlockManager.getFeature(FEATURE_PREMIUM_UPSELL_DAILY_DETAILS).configuration
                .getConfigurationStringValue(PARAM_UPGRADE_BUTTON_TEXT, noDataPlaceholder)
    }

    /**
     * Returns the formatted time or the placeholder
     */
    fun timeFormat(dateIso: ValidDateISO8601?): String {
        return dateIso?.run {
            // A null date or utcOffset throws here; only a null dateIso falls back to the
            // placeholder.
            dateFormatter.formatTime(dateIso.date!!, dateIso.utcOffset!!)
        } ?: noDataPlaceholder
    }

    /**
     * Returns the airlock flag telling whether the precipitation view is shown
     */
    fun shouldShowPrecip(): Boolean {
        return airlockManager
                .getFeature(FEATURE_DAILY_DETAILS)
                .configuration.getConfigurationBooleanValue(PARAM_SHOW_PRECIP)
    }

    /**
     * Resolved once at construction, so every missing value in this class shows this same string
     * and a locale change only shows up in a new instance.
     */
    private val noDataPlaceholder = lookupUtil.getString(R.string.empty_temperature_placeholder)

    private fun getWindFormatter(windSpeed: Int, unitType: UnitType): String {
        // Exhaustive over UnitType, so a new unit type will not compile until it gets a branch
        // here.
        return when (unitType) {
            UnitType.ENGLISH, UnitType.HYBRID -> {
                lookupUtil.getString(R.string.wind_speed_string_miles, windSpeed)
            }
            UnitType.METRIC -> {
                lookupUtil.getString(R.string.wind_speed_string_km, windSpeed)
            }
        }
    }

    private fun getPrecipAmountTypeString(precipType: PrecipitationType): String {
        // Only SNOW gets the snow label; MIX, THUNDER_STORMS, NONE and UNKNOWN are all labelled as
        // rain.
        return when (precipType) {
            PrecipitationType.SNOW -> lookupUtil.getString(R.string.insights_precip_type_snow)
            else -> lookupUtil.getString(R.string.insights_precip_type_rain)
        }
    }

    private fun getPrecipTypeString(precipType: PrecipitationType): String {
        // Exhaustive with no else branch, so a new PrecipitationType must be mapped here; NONE and
        // UNKNOWN fall back to the rain label.
        return when (precipType) {
            PrecipitationType.NONE -> lookupUtil.getString(R.string.insights_precip_type_rain)
            PrecipitationType.RAIN -> lookupUtil.getString(R.string.insights_precip_type_rain)
            PrecipitationType.SNOW -> lookupUtil.getString(R.string.insights_precip_type_snow)
            PrecipitationType.MIX -> lookupUtil.getString(R.string.insights_precip_type_wintry_mix)
            PrecipitationType.THUNDER_STORMS -> lookupUtil.getString(R.string.insights_precip_type_thunder)
            PrecipitationType.UNKNOWN -> lookupUtil.getString(R.string.insights_precip_type_rain)
        }
    }

    companion object {
        private const val PARAM_SHOW_PRECIP = "showPrecip"
        private const val PARAM_TITLE = "title"
        private const val PARAM_UPGRADE_BUTTON_TEXT = "upgrade_text"
        /**
         * Feature and parameter names must match the airlock configuration exactly, spaces
         * included.
         */
        private const val FEATURE_DAILY_FORECAST = "HomeScreen.Daily Forecast"
        private const val FEATURE_DAILY_DETAILS = "DailyDetails.Next Gen Daily Details"
        private const val FEATURE_PREMIUM_UPSELL_DAILY_DETAILS = "DailyDetails.Premium Upsell Daily Details"
    }
}
