/*
 * Holds one option row of a privacy regime; only optedOutTextPremium may be null, and no property
 * has a default.
 */
package com.weather.corgikit.sdui.rendernodes.privacy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrivacyCardRegimeSetting(
    val text: String,
    val purposeId: String,
    var _action_: PrivacyCardActionType,
    val optedInText: String,
    val optedOutText: String,
    val optedOutTextPremium: String?
)
