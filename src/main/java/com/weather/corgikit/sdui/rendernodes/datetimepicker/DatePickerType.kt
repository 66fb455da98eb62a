package com.weather.corgikit.sdui.rendernodes.datetimepicker

import com.weather.util.enums.EnumConverter

enum class DatePickerType(private val key: String) : EnumConverter<DatePickerType> {
    Single("single"),
    Range("range");

    override fun getKey(): String {
        return key
    }

    /**
     * Range is the fallback value this enum reports to the converter.
     */
    override fun getDefault(): DatePickerType {
        return Range
    }
}
