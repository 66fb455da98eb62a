/*
 * Server-driven view model data carrying an id and a nullable partner value.
 */
package com.weather.corgikit.utils.loginprompt

import com.weather.corgikit.viewmodel.SduiViewModelData

data class LoginModelViewModelData(
    override val id: String,
    val partner: String?,
) : SduiViewModelData
