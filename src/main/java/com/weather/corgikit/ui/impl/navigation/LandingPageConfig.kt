/*
 * Holds a landing page's UI config decoded from serialized data: a `_type` tag plus lists of tab
 * and pill items.
 */
package com.weather.corgikit.ui.impl.navigation

import com.weather.corgikit.sdui.composer.sdui.UiConfig
import com.weather.corgikit.serialization.LenientListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a missing key decodes to an empty string or an empty list instead
 * of failing.
 */
@Serializable
internal data class LandingPageConfig(
    @SerialName("_type")
    override val type: String = "",
    @Serializable(with = LenientListSerializer::class)
    val tabs: List<LandingConfigItem> = emptyList(),
    @Serializable(with = LenientListSerializer::class)
    val pills: List<LandingConfigItem> = emptyList(),
) : UiConfig
