/*
 * Immutable settings for one end-card button: label, icon resource, optional target activity and
 * analytics name.
 */
package com.weather.Weather.snapshot.endcard

import android.app.Activity

data class EndButtonConfig(val buttonText: String,
                           val iconId: Int,
                           val onClickActivityClass: Class<out Activity>?,
                           val analyticsName: String)
