package com.weather.util.accessibility

import android.view.View

/**
 * Announces [text] to the accessibility service after [delayMillis], so that an announcement made
 * while the screen changes is not cut off by the focus change that follows it.
 */
fun View.announceWithPostDelayed(text: CharSequence, delayMillis: Long) {
    postDelayed({ announceForAccessibility(text) }, delayMillis)
}
