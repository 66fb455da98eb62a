/*
 * Contract for reading strings by id, plural strings by count, and string resource ids by name.
 */
package com.weather.Weather.daybreak.util

import androidx.annotation.StringRes

interface StringLookupUtil {

    fun getQuantityString(stringId: Int, value: Int): String

    fun getString(@StringRes stringId: Int): String

    fun getString(@StringRes stringId: Int, vararg formatArgs: Any): String

    @StringRes
    fun getStringIdByName(stringResName: String): Int
}
