/*
 * Turns optional weather models (current conditions, daily and hourly forecasts, precipitation
 * events, air quality, pollen, tides, alerts, lightning and run indices) into org.json values
 * under fixed keys. Some functions write straight into a JSONObject the caller passes in, while
 * others build and return a new JSONObject or JSONArray for the caller to place. Three private
 * helpers are shared: getSnowRange, getDailyForecastDayPartJson and
 * isGoodRunConditionForGivenDays. The file keeps no state of its own, but it reads the LbsUtil and
 * FollowMe singletons. When a model is null, the functions return or write null, an empty or
 * null-padded array, false or zero, or leave the key unset.
 */
package com.weather.airlock.context.weatherdata

import com.weather.airlock.context.getDateFormat
import com.weather.airlock.context.putBooleanInJsonObject
import com.weather.airlock.context.putDoubleInJsonObject
import com.weather.airlock.context.putObjectInJsonObject
import com.weather.baselib.util.date.TwcDateFormatter
import com.weather.commons.locations.LocationManager
import com.weather.commons.push.ProductType
import com.weather.dal2.locations.FollowMe
import com.weather.dal2.locations.SavedLocation
import com.weather.dal2.weatherdata.AirQuality
import com.weather.dal2.weatherdata.AirQualityScale
import com.weather.dal2.weatherdata.Alert
import com.weather.dal2.weatherdata.AlertHeadlines
import com.weather.dal2.weatherdata.ContentModeEvent
import com.weather.dal2.weatherdata.CurrentConditions
import com.weather.dal2.weatherdata.CurrentTides
import com.weather.dal2.weatherdata.DailyForecast
import com.weather.dal2.weatherdata.DailyForecastItem
import com.weather.dal2.weatherdata.DayOrNight
import com.weather.dal2.weatherdata.HourlyForecast
import com.weather.dal2.weatherdata.LightningAlert
import com.weather.dal2.weatherdata.LightningAlerts
import com.weather.dal2.weatherdata.PollenCurrent
import com.weather.dal2.weatherdata.PollenDailyForecast
import com.weather.dal2.weatherdata.PrecipitationEvent
import com.weather.dal2.weatherdata.PrecipitationForecast
import com.weather.dal2.weatherdata.PrecipitationType
import com.weather.dal2.weatherdata.RunDailyForecast
import com.weather.dal2.weatherdata.RunForecastHour
import com.weather.dal2.weatherdata.RunHourlyForecast
import com.weather.dal2.weatherdata.WhenWillItRainForecast
import com.weather.dal2.weatherdata.apitranslation.fromturbopojo.translateContentModeToString
import com.weather.dal2.weatherdata.apitranslation.fromturbopojo.translateTideTypeToString
import com.weather.dal2.weatherdata.apitranslation.fromturbopojo.translateDayOrNightToChar
import com.weather.dal2.weatherdata.apitranslation.fromturbopojo.translateDayOrNightToString
import com.weather.dal2.weatherdata.apitranslation.fromturbopojo.translatePrecipitationCharacteristicToInt
import com.weather.dal2.weatherdata.apitranslation.fromturbopojo.translatePrecipitationImminenceColorToInt
import com.weather.dal2.weatherdata.apitranslation.fromturbopojo.translatePrecipitationIntensityToInt
import com.weather.dal2.weatherdata.apitranslation.fromturbopojo.translatePrecipTypeToInt
import com.weather.dal2.weatherdata.apitranslation.fromturbopojo.translatePrecipTypeToString
import com.weather.dal2.weatherdata.severe.SevereRule
import com.weather.util.date.DateUtil
import com.weather.util.date.ValidDateISO8601
import com.weather.util.lbs.LbsUtil
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import kotlin.math.atan2

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Log tag used by the warning in addHourlyRunData.
 */
private const val TAG = "WeatherContextJsonMeth"

/**
 * Returns null unless there is at least one alert and a current location. Only the first alert in
 * the list is serialized.
 */
fun addLightningData(lightningAlerts: LightningAlerts?, currentLocation: SavedLocation?): JSONObject? {
    var lightningJson: JSONObject? = null
    if (lightningAlerts != null && lightningAlerts.list.isNotEmpty() && currentLocation != null) {
        lightningJson = JSONObject().apply {
            val lightestAlert: LightningAlert = lightningAlerts.list[0]
            putDoubleInJsonObject("distance", lightestAlert.distance)
            putObjectInJsonObject("strikeTime", lightestAlert.strikeTime.iso8601)
            putObjectInJsonObject("lon", lightestAlert.longitude)
            putObjectInJsonObject("lat", lightestAlert.latitude)
            // The bearing runs from the saved location to the strike, because calculateBearing
            // subtracts the location's coordinates from the strike's.
            putObjectInJsonObject("cardinalDirection", calculateBearing(
                    lightestAlert.latitude,
                    lightestAlert.longitude,
                    currentLocation.lat,currentLocation.lng))
        }
    }
    return lightningJson
}

/**
 * Writes the first event whose type is not NONE under nearestStartPrecip. No forecast, or an empty
 * event list, gives null. A non-empty list where every event is NONE gives an empty JSONObject
 * instead.
 */
fun addStartPrecipitationForecast(obj: JSONObject, precipForecast: PrecipitationForecast?) {
    var startPrecipitationForecastJson: JSONObject? = null
    if (precipForecast != null && precipForecast.events.isNotEmpty()) {
        startPrecipitationForecastJson = JSONObject()
        for (pe: PrecipitationEvent in precipForecast.events) {
            if (pe.type != PrecipitationType.NONE) {
                startPrecipitationForecastJson?.let {
                    it.putObjectInJsonObject("eventType", translatePrecipTypeToInt(pe.type))
                    it.putObjectInJsonObject("imminence", translatePrecipitationImminenceColorToInt(pe.imminenceColor))
                    it.putObjectInJsonObject("severity", pe.severity)
                    it.putObjectInJsonObject("startTime", pe.startTime.iso8601)
                    it.putObjectInJsonObject("endTime", pe.endTime.iso8601)
                }
                // Stops at the first precipitating event, so later events never overwrite the
                // fields.
                break
            }
        }
    }

    obj.putObjectInJsonObject("nearestStartPrecip",startPrecipitationForecastJson)
}

/**
 * Writes nothing at all when the location or the air-quality data is missing. The location's
 * country code picks the scale that sets maxCategoryIndex.
 */
fun addAirQualityForecast(obj: JSONObject, airQuality: AirQuality?, currentLocation: SavedLocation?) {
    if(currentLocation != null) {
        airQuality?.let {
            val pollutantsJsonArray = JSONArray()
            val catMax = AirQualityScale.getMaxCategoryIndex(AirQualityScale.fromCountryCode(currentLocation.isoCountryCode))
            // union returns an insertion-ordered set with duplicates removed: the other pollutants
            // come first, then the primary pollutant.
            for (pollutant in it.otherPollutants union (listOf(it.primaryPollutant))) {
                val pollutantJSONObject = JSONObject()
                pollutantJSONObject.putObjectInJsonObject("name", pollutant.name.unLocalizedDisplayName)
                pollutantJSONObject.putObjectInJsonObject("amount", pollutant.amount)
                pollutantJSONObject.putObjectInJsonObject("category", pollutant.category)
                pollutantJSONObject.putObjectInJsonObject("index", pollutant.index)
                pollutantJSONObject.putObjectInJsonObject("categoryIndex", pollutant.categoryIndex)
                pollutantJSONObject.putObjectInJsonObject("phrase", pollutant.phrase)
                pollutantJSONObject.putObjectInJsonObject("units", pollutant.units)
                pollutantsJsonArray.put(pollutantJSONObject)
            }

            obj.putObjectInJsonObject("globalAirQuality", JSONObject().let { json ->
                json.putObjectInJsonObject("primaryPollutantIndex", pollutantsJsonArray.length()-1)
                json.putObjectInJsonObject("maxCategoryIndex", catMax)
                json.putObjectInJsonObject("pollutants", pollutantsJsonArray)
                json.putObjectInJsonObject("primaryPollutant", it.primaryPollutant.name.unLocalizedDisplayName)
                json
            })
        }
    }
}


/**
 * Writes every precipitation event in order, including NONE events, under precip. A null forecast
 * gives an empty array, not null.
 */
fun addPrecipitationForecast(obj: JSONObject, precipitationForecast: PrecipitationForecast?) {
    val precipJsonArray = JSONArray()
    precipitationForecast?.let { precipForecast ->
        precipForecast.events.forEachIndexed { index: Int, pe: PrecipitationEvent ->
            val precipJsonObject = JSONObject().apply {
                putObjectInJsonObject("eventType", translatePrecipTypeToInt(pe.type))
                putObjectInJsonObject("imminence",
                        translatePrecipitationImminenceColorToInt(pe.imminenceColor))
                putObjectInJsonObject("severity", pe.severity)
                putObjectInJsonObject("intensity", translatePrecipitationIntensityToInt(pe.intensity))
                putObjectInJsonObject("characteristic",
                        translatePrecipitationCharacteristicToInt(pe.characteristic))
                putObjectInJsonObject("startTime", pe.startTime.iso8601)
                putObjectInJsonObject("endTime", pe.endTime.iso8601)
            }
            // Indexes arrive in order 0, 1, 2..., so put(index, ...) acts as an append here.
            precipJsonArray.put(index,precipJsonObject)
        }

    }
    obj.putObjectInJsonObject("precip",precipJsonArray)
    // todo: should it be null instead of empty array
}

/**
 * Met conditions summary includes current weather phrase,
 * current temperature, current feelsLikeTemperature
 * @param currentConditions current conditions API to use to get current data
 * @param dailyForecast daily forecast API to find sunrise & sunset data
 * @param locationManager Our app's location manager. This holds the follow-me info.
 * @param currentLocation which of the app's SavedLocations is this?
 */
fun addCurrentConditions(currentConditions: CurrentConditions?,
                         dailyForecast: DailyForecast?,
                         locationManager: LocationManager,
                         currentLocation: SavedLocation?): JSONObject? {
    // Stays null, and is returned as null, when currentConditions is missing.
    var curCondJSONObject: JSONObject? = null
    currentConditions?.let {
        curCondJSONObject = JSONObject().apply {
            putObjectInJsonObject("feelsLikeTemperature", it.tempFeelsLike)
            putObjectInJsonObject("temperature", it.temperature)
            putObjectInJsonObject("skyCode", it.iconCode)
            putObjectInJsonObject("dayPart", translateDayOrNightToString(it.dayOrNight))
            putObjectInJsonObject("phrase", it.weatherPhraseLong)
            putObjectInJsonObject("windSpeed", it.windSpeed)
            putObjectInJsonObject("windGust", it.windGust)
            var millis: Long
            // Builds a zone ID from the observation's UTC offset text, so that obsTime is
            // formatted in the observation's local time.
            val timezone = "GMT${it.validTimeLocal.utcOffset}"
            val format = TwcDateFormatter.format(it.validTimeLocal.date,
                    TimeZone.getTimeZone(timezone), getDateFormat())
            putObjectInJsonObject("obsTime", format)
            var isFollowMeLocation = false
            dailyForecast?.let {forecast ->
                val timeZoneObs = TimeZone.getTimeZone("GMT" + it.validTimeLocal.utcOffset)
                val calendarObs = Calendar.getInstance(timeZoneObs)//get calendar for timezone
                // timeInMillis is the current epoch instant whatever the zone. The zone matters
                // only when the sunrise and sunset times are formatted.
                millis = calendarObs.timeInMillis
                val currentHour = Date(millis)

                // first sunrise/sunset time in the forecast that is still ahead of the current time
                fun getDayPartWhichNeverEndedDate(currentDate: Date, retrieveTime: DailyForecastItem.() -> ValidDateISO8601?) =
                        forecast.dailyForecast.find { dayPart ->
                            val forecastDate = dayPart.retrieveTime()?.date
                            // Only times strictly after now qualify. For example, at 07:30, if
                            // today's sunrise was 06:45, tomorrow's sunrise is the one returned.
                            forecastDate != null && currentDate.before(forecastDate)
                        }?.let { it.retrieveTime()?.date }

                // Each search runs on its own, so the next sunrise and the next sunset can come
                // from different forecast days.
                val filteredSunriseHour = getDayPartWhichNeverEndedDate(currentHour) { sunriseTime }
                val filteredSunsetHour =  getDayPartWhichNeverEndedDate(currentHour) { sunsetTime }


                // The nextSunrise and nextSunset keys exist only when dailyForecast is present.
                // When no future time is found they hold JSONObject.NULL.
                if (filteredSunriseHour != null) {
                    putObjectInJsonObject("nextSunrise", TwcDateFormatter.format(filteredSunriseHour, timeZoneObs, getDateFormat()))
                } else {
                    putObjectInJsonObject("nextSunrise", JSONObject.NULL)
                }
                if (filteredSunsetHour != null) {
                    putObjectInJsonObject("nextSunset", TwcDateFormatter.format(filteredSunsetHour, timeZoneObs, getDateFormat()))
                } else {
                    putObjectInJsonObject("nextSunset", JSONObject.NULL)
                }
            }

            // basedGPS is true only when location services are enabled for both the app and the
            // device, a follow-me location exists, and it equals currentLocation.
            if (LbsUtil.getInstance().isLbsEnabledForAppAndDevice) {
                val followMe = locationManager.followMeLocation
                isFollowMeLocation = followMe != null && currentLocation != null && followMe == currentLocation
            }
            putObjectInJsonObject("basedGPS", isFollowMeLocation)
        }
    }

    return curCondJSONObject
}

/**
 * Sets contentMode to the serialized event, or to null when the event is absent.
 */
fun addContentMode(obj: JSONObject, contentMode: ContentModeEvent?) {
    var contentModeJsonObject: JSONObject? = null
    contentMode?.let {
        contentModeJsonObject = JSONObject().apply {
            putObjectInJsonObject("mode",translateContentModeToString(contentMode.mode))
            putObjectInJsonObject("effectiveDateTime",contentMode.effectiveDate.iso8601)
            putObjectInJsonObject("eventName",contentMode.eventName)
        }
        obj.putObjectInJsonObject("contentMode",contentModeJsonObject)
    }
    obj.putObjectInJsonObject("contentMode",contentModeJsonObject)
}

/**
 * Turns a null, empty or blank snow range into "0". For example, both null and "  " give "0",
 * while "1-3" is kept as it is.
 */
private fun getSnowRange(snowRange: String?): String {
    var snowAmt = snowRange ?: ""
    if (snowAmt.isNullOrBlank())
        snowAmt = "0"
    return snowAmt
}

/**
 * Serializes one day or night half of a daily forecast item. validTime is the item's date, shared
 * by both halves, and dayPartName labels which half this is.
 */
private fun getDailyForecastDayPartJson(dayPart: DailyForecast.DayPart,
                                        dayPartName: String,
                                        validTime: String) : JSONObject {
    val json = JSONObject()
    json.putObjectInJsonObject("snowRange",getSnowRange(dayPart.snowRange))
    json.putObjectInJsonObject("precipPercentage",dayPart.precipChance)
    json.putObjectInJsonObject("validTime",validTime)
    json.putObjectInJsonObject("precipAmt",dayPart.qpf)
    json.putObjectInJsonObject("temperature", dayPart.temperature)
    // precipType is translated only when present; otherwise null is written.
    json.putObjectInJsonObject("precipType", dayPart.precipType?.run {translatePrecipTypeToString(this)})
    json.putObjectInJsonObject("thunderEnum", dayPart.thunderIndex)
    json.putObjectInJsonObject("icon", dayPart.iconCode)
    json.putObjectInJsonObject("iconExtended", dayPart.iconCodeExtend)
    json.putObjectInJsonObject("dayPartTitle", dayPart.daypartName)
    json.putObjectInJsonObject("windDirection", dayPart.windDirectionCardinal)
    json.putObjectInJsonObject("windSpeed", dayPart.windSpeed)
    json.putObjectInJsonObject("windDegrees", dayPart.windDirection)
    json.putObjectInJsonObject("uvIndex", dayPart.uvIndex)
    json.putObjectInJsonObject("humidity", dayPart.relativeHumidity)
    json.putObjectInJsonObject("cloudCover", dayPart.cloudCover)
    json.putObjectInJsonObject("wxPhraseLong", dayPart.wxPhraseLong)
    json.putObjectInJsonObject("dayPart", dayPartName)
    return json
}

/**
 * Writes one entry per forecast item under dailyForecasts, each with a day and a night object.
 */
fun addSevenDailyForecast(obj: JSONObject, dailyForecast: DailyForecast?) {
    val dailyForecastsJsonArray = JSONArray()
    var countDailyForecast = 0
    dailyForecast?.let {
        for ((index, it) in it.dailyForecast.withIndex()) {
            val forecast = JSONObject().apply {
                putObjectInJsonObject("day",
                        getDailyForecastDayPartJson(it.dayPart, "day", it.validTimeLocal.iso8601))
                putObjectInJsonObject("night",
                        getDailyForecastDayPartJson(it.nightPart, "night", it.validTimeLocal.iso8601))
            }
            dailyForecastsJsonArray.put(index,forecast)
            countDailyForecast+=1
        }
    }

    //padding the array with nulls up to 7 entries in order to preserve the day indexes
    for (i in countDailyForecast..6) {
        dailyForecastsJsonArray.put(JSONObject.NULL)
    }

    obj.putObjectInJsonObject("dailyForecasts",dailyForecastsJsonArray)
}

/**
 * Writes the first forecast item as todayForecast, or null when the list is empty or missing.
 */
fun addTodayForecast(obj: JSONObject, dailyForecast: DailyForecast?) {
    var todayForecast: JSONObject? = null
    if(      dailyForecast != null
            && dailyForecast.dailyForecast.isNotEmpty()) {
        todayForecast  = JSONObject()

        val today = dailyForecast.dailyForecast.first()
        //getting the current day
        todayForecast.putObjectInJsonObject("day",
                                            getDailyForecastDayPartJson(today.dayPart,
                                                                        "day",
                                                                        today.validTimeLocal.iso8601))
        todayForecast.putObjectInJsonObject("night",
                                            getDailyForecastDayPartJson(today.nightPart,
                                                                        "night",
                                                                        today.validTimeLocal.iso8601))
    }
    obj.putObjectInJsonObject("todayForecast",todayForecast)
}

/**
 * Writes the second forecast item as tomorrowForecast. That needs at least two items; otherwise
 * null is written.
 */
fun addTomorrowForecast(obj: JSONObject, dailyForecast: DailyForecast?) {
    var tomorrowForecast: JSONObject? = null
    if(      dailyForecast != null
            && dailyForecast.dailyForecast.size > 1) {
        tomorrowForecast  = JSONObject()

        val tomorrow = dailyForecast.dailyForecast[1]
        //getting the next day
        tomorrowForecast.putObjectInJsonObject("day",
                                                getDailyForecastDayPartJson(tomorrow.dayPart,
                                                                            "day",
                                                                            tomorrow.validTimeLocal.iso8601))
        tomorrowForecast.putObjectInJsonObject("night",
                                                getDailyForecastDayPartJson(tomorrow.nightPart,
                                                                            "night",
                                                                            tomorrow.validTimeLocal.iso8601))
    }
    obj.putObjectInJsonObject("tomorrowForecast",tomorrowForecast)
}

/**
 * Starts from null so the key exists even when there is no forecast. Only the first forecast day
 * is examined.
 */
fun addNearestSnowAccumulation(obj: JSONObject, dailyForecast: DailyForecast?) {
    obj.putObjectInJsonObject("nearestSnowAccumulation", null)
    if (dailyForecast != null && !dailyForecast.dailyForecast.isNullOrEmpty()) {
        val day = dailyForecast.dailyForecast.first()
        val snowRange = getSnowRange(day.dayPart.snowRange)
        val snowRangeNight = getSnowRange(day.nightPart.snowRange)
        val dayPart: DayOrNight
        val snowAccumulation: String
        // The day half wins when its range is not "0". Otherwise the night half is used, even if
        // that is also "0". For example, a day of "" and a night of "1-3" gives NIGHT with "1-3".
        if (snowRange != "0") {
            dayPart = DayOrNight.DAY
            snowAccumulation = snowRange
        } else {
            dayPart = DayOrNight.NIGHT
            snowAccumulation = snowRangeNight
        }
        obj.putObjectInJsonObject("nearestSnowAccumulation",
                JSONObject().apply {
                    putObjectInJsonObject("snowRange", snowAccumulation)
                    putObjectInJsonObject("dayPart", translateDayOrNightToString(dayPart))
                })
    }
}

/**
 * Sums qpfSnow over the first 48 hourly entries, or over fewer if fewer exist. A missing forecast
 * gives 0.0.
 */
fun addSnowAccumulation(hourlyForecast: HourlyForecast?) : JSONObject {
    val hoursOfBufferSnowAccumulation = 48
    val totalSnowAccumulation = hourlyForecast?.hourlyForecast?.take(hoursOfBufferSnowAccumulation)
            ?.sumOf { it.qpfSnow }

    return JSONObject().apply { putDoubleInJsonObject("qpfSnow", totalSnowAccumulation ?: 0.0) }
}

/**
 * Writes null first, so the key exists when tides are missing. An empty tide list gives an empty
 * array.
 */
fun addCurrentTide(weatherSummary: JSONObject, currentTides: CurrentTides?) {
    weatherSummary.putObjectInJsonObject("currentTides", null)
    if (currentTides != null) {
        val currentTidesArray = JSONArray()
        for (tide in currentTides.tides) {
            currentTidesArray.put(JSONObject().apply {
                putObjectInJsonObject("time", tide.time.iso8601)
                putObjectInJsonObject("type", translateTideTypeToString(tide.type))
                putObjectInJsonObject("height", tide.height)
            })
        }
        weatherSummary.putObjectInJsonObject("currentTides", currentTidesArray)
    }
}

/**
 * Only overallType is copied from the When Will It Rain forecast; wwir is null when that forecast
 * is absent.
 */
fun addWhenWillItRain(weather: JSONObject, wwir: WhenWillItRainForecast?) {
    var wwirJson: JSONObject? = null
    wwir?.let {
        wwirJson = JSONObject().apply {
            putObjectInJsonObject("overallType", wwir.overallType)
        }
    }
    weather.putObjectInJsonObject("wwir", wwirJson)
}

/**
 * Returns one object per alert, holding its phenomena, severity and significance codes. A null
 * headline set gives an empty array.
 */
fun addAlerts(alertHeadlines: AlertHeadlines?): JSONArray {
    val alertsJsonArray = JSONArray()
    alertHeadlines?.let { alerts ->
        alerts.alerts.forEach {  alert: Alert ->
            val alertJson = JSONObject()
            alertJson.put("phenomCode", alert.phenomenaCode)
            alertJson.put("severityCode", alert.severity.code)
            alertJson.put("significanceCode", alert.significanceCode)
            alertsJsonArray.put(alertJson)
        }
    }
    return alertsJsonArray
}

/**
 * True when any of the first three forecast days has a short run index of at least 5.
 */
fun addIsOutdoorConditions(weather: JSONObject, v2idxRunDaypart: RunDailyForecast?) {
    weather.putBooleanInJsonObject("isOutdoorConditions",
            isGoodRunConditionForGivenDays(v2idxRunDaypart, 3))
}

/**
 * The same test as isOutdoorConditions, but over the first five forecast days.
 */
fun addIsOutdoorConditionsRestOfWeek(weather: JSONObject, v2idxRunDaypart: RunDailyForecast?) {
    weather.putBooleanInJsonObject("isOutdoorROW",
            isGoodRunConditionForGivenDays(v2idxRunDaypart, 5))
}

/**
 * Returns the highest of the pollen indexes for today, with 0 when nothing usable exists.
 */
fun getTodayHighestPollenIndex(pollenCurrent: PollenCurrent?,
                               pollenForecast: PollenDailyForecast?): Int {
    // Stays true unless the current pollen report is from today
    var isPollenForecastTodayAbsent = true
    var highestPollenIndexToday = 0

    // 1) Try to set highestPollenIndexToday from Current Pollen
    //    if its report date is today; otherwise fall back to the first forecast day
    pollenCurrent?.run {
        if (grassIndex != null
            || treeIndex != null
            || weedIndex != null) {
            // The current report is used only when DateUtil.isSameDay matches its report date to
            // the device's current Date(). Otherwise the first forecast day is used.
            isPollenForecastTodayAbsent = !DateUtil.isSameDay(Date(), pollenCurrent.reportDate.date)
            if (!isPollenForecastTodayAbsent) {
                // Missing indexes count as 0. For example, grass 2, tree null and weed 4 give 4.
                highestPollenIndexToday = maxOf((this.grassIndex ?: 0),
                        (this.treeIndex ?: 0),
                        (this.weedIndex ?: 0))
            }
        }
    }

    // Also reached when the current report has no indexes at all, because the flag then stays
    // true.
    if (isPollenForecastTodayAbsent) {
        pollenForecast?.forecastItems?.run {
            if (!isEmpty()) {
                first().day.run {
                    // The forecast branch compares ragweed where the current branch compares weed.
                    highestPollenIndexToday = maxOf((grassIndex ?: 0),
                            (ragweedIndex ?: 0),
                            (treeIndex ?: 0))
                }
            }
        }
    }

    return highestPollenIndexToday
}

/**
 * Sets isPrecipLaterForecast to true when any hourly entry at positions 7 through 17 has an icon
 * code in rainCodes.
 */
fun addIsPrecipLaterForecast(weather: JSONObject, hourlyForecast: HourlyForecast?) {
    var isPrecipLaterForecast = false

    //now looking at the hourly forecast to see if we
    //are expecting rain in next 8-18 hours
    if (hourlyForecast != null && hourlyForecast.hourlyForecast.size > 17) {
        val rainCodes = intArrayOf(3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
                13, 14, 16, 18, 37, 38, 39,
                40, 41, 42, 43, 45, 46, 47)

        //set isPrecipLaterForecast to false if next no rain codes
        //are found in next 8-18 hours
        val firstIndex = 7
        val lastIndex = 17
        for (hourIndex in firstIndex..lastIndex) {
            // IntArray.indexOf returns -1 when the code is absent, so any other value means a
            // match.
            if (rainCodes.indexOf((hourlyForecast.hourlyForecast[hourIndex]).iconCode) != -1) {
                isPrecipLaterForecast = true
                break
            }
        }
    }

    weather.putBooleanInJsonObject("isPrecipLaterForecast", isPrecipLaterForecast)
}

/**
 * Writes up to the first 24 run-forecast hours under runWeatherIndex. A null forecast gives an
 * empty array.
 */
fun addHourlyRunData(weather: JSONObject, runHourlyForecast: RunHourlyForecast?) {
    try {
        val runHourlyForecastJsonArray = JSONArray()
        runHourlyForecast?.let {
            val take = it.forecastHours.take(24)
            for ((index: Int, item: RunForecastHour) in take.withIndex()) {
                JSONObject().apply {
                    putObjectInJsonObject("dayIndicator", translateDayOrNightToChar(item.dayOrNight))
                    putObjectInJsonObject("longRunWeatherIndex", item.longIndex)
                    putObjectInJsonObject("shortRunWeatherIndex", item.shortIndex)
                    putObjectInJsonObject("localDateTime", item.validTimeLocal.iso8601)
                }.run {
                    // Positions follow withIndex on the 24-hour slice, so entries are appended in
                    // order.
                    runHourlyForecastJsonArray.put(index,this)
                }
            }
        }
        weather.put("runWeatherIndex", runHourlyForecastJsonArray)
    } catch (e: JSONException) {
        // A JSONException raised inside the block is logged as a warning instead of propagating.
        // If it happens before the final put, runWeatherIndex is left unset.
        LogUtil.w(TAG, LoggingMetaTags.TWC_AIRLOCK,
                "Setting Airlock device runWeatherIndex context failed", e)
    }
}

fun addIsAnchorViewShowsAlert(weather: JSONObject, severeRule: SevereRule?) {
    // && binds tighter than ||, so this is true either when the gradient is off and the narrative
    // is replaced, or when tabBarSevere is set. A null rule gives false.
    val isAnchorViewShowsAlert = severeRule?.let {
        !it.showGradient && it.replaceNarrative && !it.showGradient || it.tabBarSevere
    } ?: false

    weather.putBooleanInJsonObject("isAnchorViewShowsAlert", isAnchorViewShowsAlert)
}

/**
 * Both flags stay false when the FollowMe singleton has no location.
 */
fun addFollowMeAlertsData(weather: JSONObject) {
    var precipFollowMeAlerts = false
    var severeFollowMeAlerts = false

    FollowMe.getInstance().location?.let { loc: SavedLocation ->
        severeFollowMeAlerts = loc.hasAlert(ProductType.PRODUCT_NATIONAL_WEATHER_SERVICE.alertType)
        precipFollowMeAlerts = loc.hasAlert(ProductType.PRODUCT_REAL_TIME_RAIN.alertType)
    }

    weather.putBooleanInJsonObject("isFollowmePrecipAlertEnabled", precipFollowMeAlerts)
    weather.putBooleanInJsonObject("isFollowmeSevereAlertEnabled", severeFollowMeAlerts)
}

/**
 * True when some non-null day among the first `days` forecast items has shortIndex of at least 5.
 * Items whose day is null still use up one of the counted slots. For example, [2, null, 6] with
 * days = 3 is true.
 */
private fun isGoodRunConditionForGivenDays(forecast: RunDailyForecast?, days: Int): Boolean {
    val forecastDay = forecast?.forecastItems?.take(days)
            ?.filterNot { it.day == null }
            ?.firstOrNull { (it.day?.shortIndex ?: 0) >= 5 }
            ?.day
    return forecastDay != null
}

/**
 * Returns the eight-point compass direction from (locLatitude, locLongitude) to (lat, lng). It
 * treats the longitude difference as east and the latitude difference as north, on a flat plane.
 */
fun calculateBearing(lat: Double, lng: Double, locLatitude: Double, locLongitude: Double): String {
    // bearing angle in degrees, -180..180
    val angle = atan2(lng - locLongitude, lat - locLatitude) * (180 / Math.PI)

    // normalize angle, on -4..4 range, now also wraps on the minus side
    val llAngle = Math.round(angle / 45).toInt()

    val bearingString = arrayOf("N", "NE", "E", "SE", "S", "SW", "W", "NW", "N")

    // Negative steps wrap by adding 8. For example, due west gives -90 degrees, -2 steps and index
    // 6, "W". An angle of 170 degrees rounds to 4, "S", and -180 degrees becomes -4 + 8 = 4, also
    // "S".
    return bearingString[llAngle + if (llAngle < 0) 8 else 0]
}
