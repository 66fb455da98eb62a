/*
 * Converts color text into a Compose Color and picks a drawable resource with a fallback.
 */
package com.weather.util.ui

import android.graphics.Color as AColor
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import app.hash.HashCombiner

fun colorParser(name: String?): Color? = (name ?: "").trim().let {
    when {
        it.startsWith("#") -> {
            HashCombiner.parseHex(it)
        }
        // Text of up to eight characters gets a leading # for Android parsing, and unparseable
        // text returns null.
        it.length <= 8 -> {
            try {
                Color(AColor.parseColor("#$it"))
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        else -> {
            null
        }
    }
}

/**
 * Falls back to default when the name yields the same drawable as no name at all.
 */
fun DrawableProvider.drawableOrDefault(name: String? = null, @DrawableRes default: Int) =
    drawable(name).takeIf { it != drawable(null) } ?: default
