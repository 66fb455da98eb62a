/*
 * Turns raw readings for the today-details card into localized display strings, with each method
 * formatting one value through the string lookup utility. The unit type picks the wind and
 * pressure resources. The title comes from the "HomeScreen.Today" feature configuration, with a
 * local resource passed as the default. The methods keep no state and do not depend on each other.
 */
package com.weather.Weather.daybreak.cards.todaydetails

import com.weather.Weather.R
import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.Weather.daybreak.util.StringLookupUtil
import com.weather.Weather.map.interactive.pangea.fds.StormDirectionConverter
import com.weather.airlock.sdk.AirlockManager
import com.weather.baselib.util.units.UnitType

import javax.inject.Inject

class TodayDetailsStringProvider @Inject constructor(private val lookupUtil: StringLookupUtil, private val airlockManager: AirlockManager) : TodayDetailsMvpContract.StringProvider {
    /**
     * ENGLISH and HYBRID both use the miles resource and only METRIC uses km; the when is an
     * expression, so it must cover every UnitType.
     */
    private fun getWindFormatter(windSpeed: Int, unitType: UnitType) = when (unitType) {
        UnitType.ENGLISH,
        UnitType.HYBRID -> lookupUtil.getString(R.string.wind_speed_string_miles, windSpeed)
        UnitType.METRIC -> lookupUtil.getString(R.string.wind_speed_string_km, windSpeed)
    }

    override fun getDewpointDesc(dewpoint: Int): String {
        return lookupUtil.getString(R.string.number_and_degrees_symbol, dewpoint)
    }

    override fun getHumidityDesc(humidityPercent: Int): String {
        return lookupUtil.getString(R.string.number_and_percentage_symbol, humidityPercent)
    }

    override fun getNotApplicable(): String = lookupUtil.getString(R.string.ninja)

    /**
     * Only ENGLISH uses inches, and it passes the raw Double; HYBRID and METRIC use millibars with
     * the value preformatted to no decimals, so 1013.6 becomes "1014".
     */
    override fun getPressureDesc(pressureMb: Double, unitType: UnitType): String {
        return if (unitType == UnitType.ENGLISH) {
            lookupUtil.getString(R.string.number_and_inches_symbol, pressureMb)
        } else {
            lookupUtil.getString(R.string.number_and_millibar_symbol, "%.0f".format(pressureMb))
        }
    }

    override fun getTitle(): String {
        val todayFeature = airlockManager.getFeature("HomeScreen.Today")
        // The local title resource is resolved on every call and passed as the default for the
        // "title" key.
        return todayFeature.configuration.getConfigurationStringValue("title", lookupUtil.getString(R.string.today_details_title))
    }

    override fun getUvDesc(uv: Int, uvDescription: String): String {
        return lookupUtil.getString(R.string.uv_description, uv, uvDescription)
    }

    override fun getWindDesc(windSpeed: Int, windDirection: Int, unitType: UnitType): String {
        // A speed of zero or less gives the calm string and ignores direction; otherwise the
        // degrees map to one of 16 cardinal resource ids, so speed 12 in METRIC combines that
        // direction with the km-formatted 12.
        return if (windSpeed <= 0) {
            lookupUtil.getString(R.string.winter_storm_wind_speed_calm)
        } else {
            StormDirectionConverter.getCardinalDirectionResId16Directions(windDirection).let {
                lookupUtil.getString(R.string.wind_direction_and_speed,
                        lookupUtil.getString(it),
                        getWindFormatter(windSpeed, unitType))
            }
        }
    }
}
