/*
 * Moshi-mapped state for the email toggles; toggles and requestsInProgress default to empty, while
 * the nullable disclaimer text has no default.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account

import com.squareup.moshi.JsonClass
import com.weather.corgikit.viewmodel.SduiState

@JsonClass(generateAdapter = true)
data class EmailCommunicationsToggleState(
    var toggles : List<EmailCommunicationsToggleModel> = emptyList(),
    var languageAvailabilityDisclaimerText: String?,
    val requestsInProgress: Set<String> = emptySet()

) : SduiState
