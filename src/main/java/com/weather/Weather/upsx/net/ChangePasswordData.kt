/*
 * Gson maps the current and new password to the old_password and new_password keys.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

data class ChangePasswordData(
    @SerializedName("old_password")
    val currentPassword: String,

    @SerializedName("new_password")
    val newPassword: String
)
