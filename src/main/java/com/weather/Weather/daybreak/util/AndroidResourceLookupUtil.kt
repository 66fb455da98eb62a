/*
 * Puts string, integer and resource lookups behind one injected Context. The StringLookupUtil and
 * IntegerLookupUtil calls go to AndroidStringLookupUtil and AndroidIntegerLookupUtil instances
 * that are constructed directly from that same Context. Colors, dimensions and identifiers are
 * read here.
 */
package com.weather.Weather.daybreak.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat
import dagger.Reusable
import javax.inject.Inject

@Reusable
open class AndroidResourceLookupUtil @Inject constructor(private val context: Context) :
        StringLookupUtil by AndroidStringLookupUtil(context),
        IntegerLookupUtil by AndroidIntegerLookupUtil(context),
        ResourceLookupUtil {

    @ColorInt
    override fun getColor(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }

    @Dimension
    fun getDimensionPixelSize(@DimenRes dimenRes: Int): Int {
        return context.resources.getDimensionPixelSize(dimenRes)
    }

    @SuppressLint("DiscouragedApi")
    override fun getResId(resourceName: String, resType: String): Int {
        // getIdentifier returns 0 when no resource of that name and type exists in this package.
        return context.resources.getIdentifier(resourceName, resType, context.packageName)
    }

    @ColorInt
    override fun parseColor(hexValue: String): Int {
        // The '#' is prepended here, so callers pass bare hex, for example "FF0000" becomes
        // "#FF0000".
        return Color.parseColor("#$hexValue")
    }
}
