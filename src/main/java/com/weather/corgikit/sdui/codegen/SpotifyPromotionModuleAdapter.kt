/*
 * Maps a server-driven promotion module from JSON into the shared node fields plus optional text,
 * image, link, partner and page-key fields.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi generates this class's adapter at build time. Every property has a default, so keys
 * missing from the JSON keep these values: a payload without _type still gets the fixed module
 * type, and _id and _name become unknown.
 */
@JsonClass(generateAdapter = true)
data class SpotifyPromotionModuleAdapter(
    override val _type: String = "Module:Spotify Promotion",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val image: String? = null,
    val title: String? = null,
    val titleAfterLogin: String? = null,
    val description: String? = null,
    val termsOfService: String? = null,
    val notSureYetLabel: String? = null,
    val ctaTitle: String? = null,
    val notNowCTALabel: String? = null,
    val loginPageKey: String? = null,
    val promoRedemptionURL: String? = null,
    val partner: Int? = null,
    val premiumOnboardingPageKey: String? = null,
    val notYetPageKey: String? = null,
) : SduiNodeDefinition
