/*
 * Models a weather response as plain nested data with no parsing, checks or unit conversion.
 * Timeline holds an optional Data, which pairs a forecastStart text with an optional Current block
 * of conditions. Every field is nullable, so a caller reaching a value such as temperatureCelsius
 * must null-check Timeline.data, then Data.current, then the field itself. Most measures come as
 * an imperial and a metric field stored side by side; nothing links the two, so they can disagree
 * or be null independently. Behaviour comes only from Kotlin data classes: equals, hashCode,
 * toString, copy and component functions built from each primary constructor.
 */
package com.weather.weatherkit.data.client

/**
 * Implements WeatherClientData, so a Timeline can be passed wherever that type is expected. Its
 * single data property is all that equality compares: Timeline(null) equals any other
 * Timeline(null), and two Timelines are equal exactly when their Data values are equal. Because
 * data may be null, a missing data block surfaces as null here rather than as an error.
 */
data class Timeline(

    val data: Data?
) : WeatherClientData {

    /**
     * forecastStart stays the raw String it was built with, so any date parsing or time-zone
     * handling falls to the code that reads it. current is null when no Current block is present.
     * Current itself is declared beside Data inside Timeline, not inside Data. Many of Current's
     * properties are private, so code outside Current cannot read them, and nothing in Current
     * reads them either. The data class still includes them in equals, hashCode, toString and
     * copy. For example, two Current values that differ only in windGustKilometersPerHour compare
     * unequal even though that value cannot be read from outside. Calling copy on a Current keeps
     * every private value unless a new one is passed in.
     */
    data class Data(

        /**
         * The date and time for the forecast.
         */
        val forecastStart: String?,

        val current: Current?
    )

    /**
     * Current Weather
     */
    data class Current(

        /**
         * The local date and time for the current weather conditions.
         */
        private val validTimeLocal: String?,

        /**
         * The day of the week relative to the local time.
         */
        val dayOfWeek: String?,

        /**
         * Indicates if the weather phrase is in the day or night time frame.
         */
        val dayOrNight: String?,

        /**
         * The weather icon code for the current conditions.
         */
        val iconCode: Int?,

        /**
         * The weather icon code for the current conditions, extending the range of
         * [iconCode].
         */
        val iconCodeExtend: Int?,

        /**
         * The textual phrase describing the current weather conditions.
         */
        private val wxPhraseLong: String?,

        /**
         * A shorter variation of [wxPhraseLong].
         */
        private val wxPhraseShort: String?,

        /**
         * The cloud cover percentage.
         */
        val cloudCover: Int?,

        /**
         * The textual description of the cloud cover.
         */
        val cloudCoverPhrase: String?,

        /**
         * The temperature in Fahrenheit.
         */
        val temperatureFahrenheit: Double?,

        /**
         * The temperature in Celsius.
         */
        val temperatureCelsius: Double?,

        /**
         * The temperature in Fahrenheit as it feels on the body.
         */
        private val temperatureFeelsLikeFahrenheit: Double?,

        /**
         * The temperature in Celsius as it feels on the body.
         */
        private val temperatureFeelsLikeCelsius: Double?,

        /**
         * The temperature in Fahrenheit at which the air must be cooled at constant
         * pressure to reach saturation at 100% relative humidity. The air, when cooled
         * below the dew point will result in the formation of dew.
         */
        val temperatureDewPointFahrenheit: Double?,

        /**
         * The temperature in Celsius at which the air must be cooled at constant
         * pressure to reach saturation at 100% relative humidity. The air, when cooled
         * below the dew point will result in the formation of dew.
         */
        val temperatureDewPointCelsius: Double?,

        /**
         * The temperature in Fahrenheit as it feels on the body, taking relative
         * humidity into account.
         */
        private val temperatureHeatIndexFahrenheit: Double?,

        /**
         * The temperature in Celsius as it feels on the body, taking relative humidity
         * into account.
         */
        private val temperatureHeatIndexCelsius: Double?,

        /**
         * The temperature in Fahrenheit as it feels on the body, taking wind
         * velocity into account.
         */
        private val temperatureWindChillFahrenheit: Double?,

        /**
         * The temperature in Celsius as it feels on the body, taking wind
         * velocity into account.
         */
        private val temperatureWindChillCelsius: Double?,

        /**
         * The Wet Bulb Globe Temperature (WBGT) in Fahrenheit. Wet Bulb Globe
         * Temperature is the teperature of a moist object exposed to the elements,
         * including sun, shade, precipitation and wind.
         */
        private val temperatureWetBulbGlobeFahrenheit: Double?,

        /**
         * The Wet Bulb Globe Temperature (WBGT) in Celsius. Wet Bulb Globe
         * Temperature is the teperature of a moist object exposed to the elements,
         * including sun, shade, precipitation and wind.
         */
        private val temperatureWetBulbGlobeCelsius: Double?,

        /**
         * The higher of the temperatures in Fahrenheit that occurred during the
         * preceeding 24 hour period.
         */
        private val temperatureMax24HourFahrenheit: Double?,

        /**
         * The higher of the temperatures in Celsius that occurred during the
         * preceeding 24 hour period.
         */
        private val temperatureMax24HourCelsius: Double?,

        /**
         * The lower of the temperatures in Fahrenheit that occurred during the
         * preceeding 24 hour period.
         */
        private val temperatureMin24HourFahrenheit: Double?,

        /**
         * The lower of the temperatures in Celsius that occurred during the
         * preceeding 24 hour period.
         */
        private val temperatureMin24HourCelsius: Double?,

        /**
         * The higher of the temperatures in Fahrenheit since 7am local time.
         */
        private val temperatureMaxSince7AmFahrenheit: Double?,

        /**
         * The higher of the temperatures in Celsius since 7am local time.
         */
        private val temperatureMaxSince7AmCelsius: Double?,

        /**
         * The change in temperature from the last 24 hours expressed in Fahrenheit.
         */
        val temperatureChange24HourFahrenheit: Double?,

        /**
         * The change in temperature from the last 24 hours expressed in Celsius.
         */
        val temperatureChange24HourCelsius: Double?,

        /**
         * The relative humidity expressed as a percentage. This is a simple percentage
         * of the absolute (specific) humidity of air relative to its equilibrium capacity.
         */
        val relativeHumidity: Int?,

        /**
         * The strength of the Ultra Violet (UV) radiation. A higher UV Index causes
         * human skin to burn faster and increases the potential for harm.
         */
        private val uvIndex: Int?,

        /**
         * A textual description of the [uvIndex].
         */
        private val uvDescription: String?,

        /**
         * The distance which a person can see in miles.
         */
        private val visibilityMiles: Double?,

        /**
         * The distance which a person can see in kilometers.
         */
        private val visibilityKilometers: Double?,

        /**
         * The altimeter pressure expressed in inHg.
         */
        val pressureAltimeterInchesMercury: Double?,

        /**
         * The altimeter pressure expressed in mb.
         */
        val pressureAltimeterMillibars: Double?,

        /**
         * The sea level pressure expressed in millibars.
         */
        val pressureMeanSeaLevelMillibars: Double?,

        /**
         * The current barometric pressure change expressed in inHg.
         */
        val pressureChangeInchesMercury: Double?,

        /**
         * The current barometric pressure change expressed in mb.
         */
        val pressureChangeMillibars: Double?,

        /**
         * The enumerated code for describing the barometric pressure tendency.
         */
        val pressureTendencyCode: Int?,

        /**
         * The barometric pressure tendency.
         */
        val pressureTendencyTrend: String?,

        /**
         * The one hour precipitation amount expressed in inches.
         */
        val precip1HourInches: Double?,

        /**
         * The one hour precipitation amount expressed in millimeters.
         */
        val precip1HourMillimeters: Double?,

        /**
         * The near casted six hour precipitation amount expressed in inches.
         */
        val precip6HourInches: Double?,

        /**
         * The near casted six hour precipitation amount expressed in millimeters.
         */
        val precip6HourMillimeters: Double?,

        /**
         * The near casted 24 hour precipitation amount expressed in inches.
         */
        val precip24HourInches: Double?,

        /**
         * The near casted 24 hour precipitation amount expressed in millimeters.
         */
        val precip24HourMillimeters: Double?,

        /**
         * The snow accumulation over the last hour expressed in inches.
         */
        val snow1HourInches: Double?,

        /**
         * The snow accumulation over the last hour expressed in centimeters.
         */
        val snow1HourCentimeters: Double?,

        /**
         * The snowfall forecast following the current observation. Forecast model data
         * quantifies amount snowfall within a six-hour period. The accumulation is
         * expressed in inches.
         */
        val snow6HourInches: Double?,

        /**
         * The snowfall forecast following the current observation. Forecast model data
         * quantifies amount snowfall within a six-hour period. The accumulation is
         * expressed in centimeters.
         */
        val snow6HourCentimeters: Double?,

        /**
         * The snowfall forecast following the current observation. Forecast model data
         * quantifies the amount of snowfall within a 24 hour period. The accumulation
         * is expressed in inches.
         */
        val snow24HourInches: Double?,

        /**
         * The snowfall forecast following the current observation. Forecast model data
         * quantifies the amount of snowfall within a 24 hour period. The accumulation
         * is expressed in centimeters.
         */
        val snow24HourCentimeters: Double?,

        /**
         * The wind direction in degrees.
         */
        private val windDirection: Int?,

        /**
         * The wind direction as a cardinal direction.
         */
        private val windDirectionCardinal: String?,

        /**
         * The wind speed expressed in miles per hour.
         */
        private val windSpeedMilesPerHour: Double?,

        /**
         * The wind speed expressed in kilometers per hour.
         */
        private val windSpeedKilometersPerHour: Double?,

        /**
         * The speed of wind gusts expressed in miles per hour.
         */
        private val windGustMilesPerHour: Double?,

        /**
         * The speed of wind gusts expressed in kilometers per hour.
         */
        private val windGustKilometersPerHour: Double?
    )
}
