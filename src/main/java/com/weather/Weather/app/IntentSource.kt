@file:JvmName("IntentSource")

package com.weather.Weather.app

import android.content.Intent

/** The extra that names where a screen was opened from. */
const val SOURCE_EXTRA = "source"

/** Where the screen this intent opens was opened from (its "source" extra), null without one. */
fun Intent.getSource(): String? = getStringExtra(SOURCE_EXTRA)

val Intent.source: String?
    @JvmName("sourceOf") get() = getSource()
