/*
 * Enumerates subscription billing periods, each pairing a string key with a day count and a term
 * count.
 */
package com.weather.purchases.api

import com.weather.util.enums.EnumConverter

enum class BillingPeriod(override val key: String, val days: Int, val term: Int) : EnumConverter<BillingPeriod> {
    /**
     * SEVEN_DAYS and ONE_WEEK differ only by key; both are 7 days with term 1.
     */
    SEVEN_DAYS("P7D", 7, 1),
    ONE_WEEK("P1W", 7, 1),
    ONE_MONTH("P1M", 31, 1),
    THREE_MONTHS("P3M", 93, 3),
    SIX_MONTHS("P6M", 186, 6),
    ONE_YEAR("P1Y", 365, 12);

    override val default: BillingPeriod get() = ONE_MONTH
}
