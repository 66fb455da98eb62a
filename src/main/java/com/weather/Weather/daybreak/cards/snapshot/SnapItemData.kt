/*
 * Holds one snapshot card's title, background drawable and deep-link id.
 */
package com.weather.Weather.daybreak.cards.snapshot

import android.graphics.drawable.Drawable

data class SnapItemData(val title: String, val backgroundImage: Drawable?, val deeplinkId: String)
