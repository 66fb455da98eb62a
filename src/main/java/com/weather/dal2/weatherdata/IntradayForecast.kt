/*
 * Holds an intraday forecast as a list of day parts, built from nullable raw values.
 * DayPart.create converts each raw field to a non-null value through Validation helpers and calls
 * the DayPart constructor, whose init block then applies range and length checks.
 * IntradayForecast.create builds the outer object, whose init checks the list against a limit of
 * 500. Both create methods catch ValidationException, log a warning and return null, so a rejected
 * entry or list comes back as null instead of an exception.
 */
package com.weather.dal2.weatherdata

import com.weather.baselib.util.parsing.Validation
import com.weather.baselib.util.parsing.ValidationException
import com.weather.baselib.util.validation.StringLength
import com.weather.util.date.ValidDateISO8601
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * A list of forecast conditions over the next several hours.
 *
 */

data class IntradayForecast(
        /**
         * List of forecast day part information.
         */
        val dayPartList: List<DayPart>
) {

    init {
        // Runs on every construction, including direct constructor calls, so the 500 limit applies
        // whichever path built the object.
        validateSize(dayPartList, this::dayPartList.name, 500)
    }

    data class DayPart(
            /**
             * The local time this forecast is for.
             */
            val validTimeLocal: ValidDateISO8601,

            /**
             * Temperature in the specified temperature units.
             */
            val temperature: Int,

            /**
             * Probability of Precipitation (0-100).
             */
            val probabilityOfPrecipitation: Int,

            /**
             * Icon code (values 0-47)
             */
            val iconCode: Int,

            /**
             * Extended Icon Code
             *
             */
            val iconCodeExtended: Int,

            /**
             * DaypartName for this daypart.
             */
            val daypartName: String,

            /**
             * Type of precipitation
             */
            val precipitationType: PrecipitationType
    ) {
        /**
         * These checks run inside the constructor. When DayPart.create calls it within its try
         * block, a ValidationException raised here is caught there too, and the entry becomes
         * null. For example, a temperature of 150 is outside the -140 to 140 bounds passed on the
         * next line.
         */
        init {
            Validation.validateInRange(DayPart::temperature.name, temperature, -140, 140)
            Validation.validateInRange(DayPart::probabilityOfPrecipitation.name, probabilityOfPrecipitation, 0, 100)
            Validation.validateInRange(DayPart::iconCode.name, iconCode, 0, 47)
            Validation.validateInRange(DayPart::iconCodeExtended.name, iconCodeExtended, 0, 9999)

            Validation.validateLength(DayPart::daypartName.name, daypartName, StringLength.SMALL.range)
        }

        companion object {
            fun create(
                    validTimeLocal: String?,
                    temperature: Int?,
                    pop: Int?,
                    iconCode: Int?,
                    iconCodeExtended: Int?,
                    daypartName: String?,
                    precipitationType: String?
            ): DayPart? {
                // Named arguments are evaluated in the order written, before the constructor runs,
                // so every per-field null check happens before any range check in init. The pop
                // value is reported under the name "pop", not probabilityOfPrecipitation.
                return try {
                    DayPart(
                            validTimeLocal = getAndValidateDateISO(validTimeLocal, DayPart::validTimeLocal.name),
                            temperature = Validation.validateNotNull(DayPart::temperature.name, temperature),
                            probabilityOfPrecipitation = Validation.validateNotNull("pop", pop),
                            iconCode = Validation.validateNotNull(DayPart::iconCode.name, iconCode),
                            iconCodeExtended = Validation.validateNotNull(DayPart::iconCodeExtended.name, iconCodeExtended),
                            daypartName = Validation.validateNotNull(DayPart::daypartName.name, daypartName),
                            precipitationType = getAndValidatePrecipitationType(precipitationType, DayPart::precipitationType.name)
                    )
                } catch (e: ValidationException) {
                    LogUtil.w("IntradayForecast", LoggingMetaTags.TWC_DAL_WXD_TRANSLATION,
                            "create: discarding due to validation problem: %s", e)
                    // Only ValidationException is caught; any other exception reaches the caller.
                    null
                }
            }
        }

    }

    companion object {
        fun create(
                dayPartList: List<DayPart?>?
        ): IntradayForecast? {
            // validateContentNotNull has to turn the List<DayPart?>? into the List<DayPart> the
            // constructor takes. A ValidationException from it or from the size check in init is
            // caught below.
            return try {
                IntradayForecast(
                        dayPartList = validateContentNotNull(dayPartList, IntradayForecast::dayPartList.name)
                )
            } catch (e: ValidationException) {
                LogUtil.w("IntradayForecast", LoggingMetaTags.TWC_DAL_WXD_TRANSLATION,
                        "create: discarding due to validation problem: %s", e)
                null
            }
        }
    }
}
