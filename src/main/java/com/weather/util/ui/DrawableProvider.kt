package com.weather.util.ui

import androidx.annotation.DrawableRes

/**
 * Resolves drawables by name: [drawable] gives the resource id for a name, [drawableName] the name
 * of a resource id.
 */
interface DrawableProvider {
    @DrawableRes
    fun drawable(name: String?): Int

    fun drawableName(@DrawableRes resId: Int?): String
}
