/*
 * Maps partner bundle string ids to drawable resource ids so a partner icon can be looked up by
 * id.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import com.weather.corgikit.R

object RegistrationPartnerIcons {

    val drawableById: Map<String, Int> = mapOf(
        "bundle-spotify" to R.drawable.partner_icon_spotify,
        "bundle-lonelyplanet" to R.drawable.partner_icon_lonelyplanet,
        "bundle-sleepcycle" to R.drawable.partner_icon_sleepcycle,
        "bundle-outside-plus" to R.drawable.partner_icon_outside_plus,
        "bundle-viator-green" to R.drawable.partner_icon_viator,
        "bundle-18b" to R.drawable.partner_icon_18birdies
    )

    /**
     * Returns null for any id not listed, including case or spelling variants, so callers must
     * handle a missing icon.
     */
    fun drawableIdFor(id: String): Int? = drawableById[id]
}
