/*
 * Walkthrough JSON config whose only field, the perks card, is optional.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalkthroughConfig(
    val premiumPerksCard: PremiumPerksCardConfig? = null
)
