/*
 * Lists the Date and Time picker kinds; the @Json names match each key, so Moshi reads "date" and
 * "time", and Date is the default.
 */
package com.weather.corgikit.sdui.rendernodes.datetimepicker

import com.squareup.moshi.Json
import com.weather.util.enums.EnumConverter

enum class DateTimeType(override val key: String) : EnumConverter<DateTimeType> {
    @Json(name = "date")
    Date("date"),

    @Json(name = "time")
    Time("time");

    override val default: DateTimeType
        get() = Date
}
