/*
 * Holds one severe-alert row; lint checks that icon is a drawable resource ID.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.annotation.DrawableRes

data class RadarSevereAlertRowData(
    val id: String,
    val description: String,
    val expiration: String,
    @DrawableRes val icon: Int,
    val urgent: Boolean,
)
