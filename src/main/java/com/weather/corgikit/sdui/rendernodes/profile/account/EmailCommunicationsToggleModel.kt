/*
 * Data holder for one email-communication toggle, with Moshi generating its JSON adapter.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.weather.corgikit.account.email.model.EmailCommunicationType

/**
 * The communicationType property reads and writes the JSON key "communincationType" exactly as
 * spelled, and isLoading is the only parameter with a default (false).
 */
@JsonClass(generateAdapter = true)
data class EmailCommunicationsToggleModel(
    var id: String,
    var toggleTitle: String,
    var toggleSubtitle: String,
    var active: Boolean,
    var usOnly: Boolean,
    @Json(name = "communincationType")
    var communicationType: EmailCommunicationType,
    val isLoading: Boolean? = false
)
