package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * Generated code for an SDUI Element.
 */
@JsonClass(generateAdapter = true)
data class PremiumPerkModel(
    val image: String = "",
    val name: String = "",
    val title: String = "",
    val description: String? = null,
    val seeDetails: String? = null,
    val detailHeaderText: String? = null,
    val detailTitle: String? = null,
    val offerDetailsText: String? = null,
    val offerDetailsValue: String? = null,
    val termsOfUseText: String? = null,
    val termsOfUseValue: String? = null,
    val unlockText: String? = null,
    val seeAllPerksText: String? = null,
    val links: ImmutableMap<String, String>? = null
)
