/*
 * Migration request body that sends upsxCloudAddress as NewDeviceAddress and oldUpsId as
 * UPS1UserId.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

data class MigrationPayload(
    @SerializedName("NewDeviceAddress") val upsxCloudAddress: String,
    @SerializedName("UPS1UserId") val oldUpsId: String
)
