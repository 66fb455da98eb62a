package com.weather.Weather.snapshot

import android.app.Activity

import androidx.annotation.DrawableRes

/**
 * End button configuration
 * @param buttonText Text to display on the end button
 * @param iconId Icon id to display on the end button
 * @param onClickActivityClass Activity to route to when end button is clicked
 * @param analyticsName Analytics name to use for the end button
 */
data class EndButtonConfig(val buttonText: String, @DrawableRes val iconId: Int, val onClickActivityClass: Class<out Activity>?, val analyticsName: String)
