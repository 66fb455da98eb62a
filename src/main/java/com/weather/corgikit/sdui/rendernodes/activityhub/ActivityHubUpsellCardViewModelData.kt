package com.weather.corgikit.sdui.rendernodes.activityhub

import com.weather.corgikit.viewmodel.SduiViewModelData

/**
 * Every field but id defaults to null, so an instance built from an id alone is valid.
 */
data class ActivityHubUpsellCardViewModelData(
    override val id: String,

    // Optional editorial text overrides.
    val headline: String? = null,
    val body: String? = null,
    val badgeLabel: String? = null,

    // Key resolved through `ActivityVariant.fromKey`; null falls back to the Generic variant.
    val activityType: String? = null,

    // Optional image override.
    val imageName: String? = null
) : SduiViewModelData
