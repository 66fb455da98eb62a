/*
 * Holds one week-and-region row of strain percentages, and builds it from nullable parsed fields
 * so that a failed check becomes a logged null instead of an exception.
 */
package com.weather.Weather.watsonmoments.strain.data

import com.weather.baselib.util.parsing.Validation
import com.weather.baselib.util.parsing.ValidationException
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * Strain data for one week and region, parsed from rows like:
 *
 * WEEK,REGION,PERCENT A,PERCENT B,PERCENT POSITIVE
 * 201441,U.S.,0.000000,0.000000,1.833979
 */
data class Strain @Throws(ValidationException::class) constructor(
        val week: Int,
        val region: String,
        val percentA: Float,
        val percentB: Float,
        val percentPositive: Float
) {
    companion object {
        /**
         * Week and region are required, and a ValidationException from their checks or from the
         * init range check is caught here, so the caller gets null. Missing percentages become 0f,
         * so a row with only WEEK and REGION still yields a Strain.
         */
        fun create(week: Int?, region: String?, percentA: Float?, percentB: Float?, percentPositive: Float?): Strain? {
            try {
                return Strain(
                        week = Validation.validateNotNull("WEEK", week),
                        region = Validation.validateNotNull("REGION", region),
                        percentA = percentA ?: 0f,
                        percentB = percentB ?: 0f,
                        percentPositive = percentPositive ?: 0f)
            } catch (ve: ValidationException) {
                LogUtil.e("Strain", LoggingMetaTags.TWC_WATSON_MOMENTS_VIEW, ve, "create: discarding item due to validation problem")
                return null
            }
        }
    }

    init {
        // This runs on every construction, including direct constructor calls, so a caller that
        // skips create sees the ValidationException itself.
        Validation.validateInRange("WEEK", week, 0, 9999)
    }
}
