/*
 * Reads the JSON ID field into notificationId.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

data class CreateNotificationResult(
    @SerializedName("ID") val notificationId: String
)
