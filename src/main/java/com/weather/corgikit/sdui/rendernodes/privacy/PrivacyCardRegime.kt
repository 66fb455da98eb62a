/*
 * Describes one privacy regime card read from JSON; any key missing from the payload falls back to
 * its declared default here.
 */
package com.weather.corgikit.sdui.rendernodes.privacy

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.persistentListOf

/**
 * headerBodyTextSubscribed has no default, so an absent key leaves it null.
 */
@JsonClass(generateAdapter = true)
data class PrivacyCardRegime(
    val regime: String = "",
    val headerTitleText: String = "",
    val headerBodyTextSubscribed: String?,
    val headerBodyText: String = "",
    var options: List<PrivacyCardRegimeSetting> = persistentListOf(),
    val footerText: String = "",
    var footerRichText: String = "",
    var footerAction: PrivacyCardActionType = PrivacyCardActionType.UNKNOWN
)
