/*
 * Describes the data for a server-driven premium onboarding module, parsed from JSON by a
 * Moshi-generated adapter into an SduiNodeDefinition that can hold another node definition as a
 * nested promotion module.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PostPurchaseRegistrationConfig
import com.weather.corgikit.sdui.rendernodes.subscription.WalkthroughConfig
import kotlinx.collections.immutable.ImmutableMap

/**
 * Fields with defaults may be absent from the JSON, but buttonText and headerIcon have no default
 * and are non-null, so Moshi fails the parse when either is missing.
 */
@JsonClass(generateAdapter = true)
data class PremiumOnboardingModuleAdapter(
    override val _type: String = "Module:Premium Onboarding Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val buttonText: String,
    val headerIcon: String,
    val greetingText: String?,
    val greetingSubtext: String?,
    val postSubscriptionPromotionModule: SduiNodeDefinition?,
    val postPurchaseRegistration: PostPurchaseRegistrationConfig? = null,
    val walkthrough: WalkthroughConfig? = null
) : SduiNodeDefinition
