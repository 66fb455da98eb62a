/*
 * Lists the single and range date picker modes with their string keys, reporting Range as the
 * default.
 */
package com.weather.corgikit.sdui.rendernodes.datetimepicker

import com.weather.util.enums.EnumConverter

enum class DatePickerType(override val key: String) : EnumConverter<DatePickerType> {
    Single("single"),
    Range("range");

    override val default: DatePickerType
        get() = Range
}
