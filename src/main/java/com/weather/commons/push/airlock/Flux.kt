/*
 * Holds one Flux push setting and throws ValidationException on construction when the hour is
 * outside 0–23 or the product is neither flux_tomorrow nor flux_tonight.
 */
package com.weather.commons.push.airlock

import com.weather.baselib.util.parsing.Validation
import com.weather.baselib.util.parsing.ValidationException

data class Flux @Throws(ValidationException::class) constructor(val isEnable: Boolean, val productName: String, val localHour: Int) {
    companion object {
        private val VALID_PRODUCTS = setOf("flux_tomorrow", "flux_tonight")
    }

    init {
        Validation.validateInRange("localHour", localHour, 0, 23)
        Validation.validateInCollection("productName", productName, VALID_PRODUCTS)
    }
}
