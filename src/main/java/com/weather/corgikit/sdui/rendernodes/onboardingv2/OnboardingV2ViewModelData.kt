/*
 * SDUI view-model data carrying an id, a carousel flag that defaults to true, and an optional
 * upsell config.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import com.weather.corgikit.viewmodel.SduiViewModelData

data class OnboardingV2ViewModelData(
    override val id: String,
    val hasCarouselContent: Boolean = true,
    val premiumUpsellConfig: PremiumUpsellConfig? = null,
) : SduiViewModelData
