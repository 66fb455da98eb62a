package com.weather.util.android

import androidx.annotation.StringRes

/**
 * Looks up a string resource's text (a screen or a Context stands behind it), so presenters and
 * builders can name texts without holding a Context.
 */
interface StringLookup {
    fun getString(@StringRes id: Int): String
}
