/*
 * Moshi-mapped view-model data for the email communications toggles: a required id, a required
 * toggle list and optional disclaimer text.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account

import com.squareup.moshi.JsonClass
import com.weather.corgikit.viewmodel.SduiViewModelData

@JsonClass(generateAdapter = true)
data class EmailCommunicationsToggleResponse(
    override var id: String,
    var languageAvailabilityDisclaimerText: String?,
    var toggles: List<EmailCommunicationsToggleModel>

) : SduiViewModelData
