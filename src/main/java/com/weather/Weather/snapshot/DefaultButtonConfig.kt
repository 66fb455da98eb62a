package com.weather.Weather.snapshot

import android.app.Activity

/**
 * Default button configuration
 * @param buttonText Text to display on the button
 * @param onClickActivityClass Activity to route to when the button is clicked
 * @param analyticsName Analytics name to use for the button
 */
data class DefaultButtonConfig(val buttonText: String, val onClickActivityClass: Class<out Activity>?, val analyticsName: String)
