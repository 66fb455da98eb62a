/*
 * Singleton StringLookupUtil that reads from the injected Context's resources.
 */
package com.weather.Weather.daybreak.util

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.StringRes
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AndroidStringLookupUtil @Inject constructor(private val context: Context) : StringLookupUtil {

    override fun getQuantityString(stringId: Int, value: Int): String {
        // The count both selects the plural form and fills the single format argument, so a %d in
        // the text shows the same number.
        return context.resources.getQuantityString(stringId, value, value)
    }

    override fun getString(stringId: Int): String {
        return context.getString(stringId)
    }

    override fun getString(stringId: Int, vararg formatArgs: Any): String {
        return context.getString(stringId, *formatArgs)
    }

    @StringRes
    @SuppressLint("DiscouragedApi")
    override fun getStringIdByName(stringResName: String): Int {
        // The result is 0 when no string resource has that name in this package.
        return context.resources.getIdentifier(stringResName, "string", context.packageName)
    }
}
