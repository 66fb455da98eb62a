package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerkModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * SDUI node for the premium perks parent page. Holds a header and a list of premium perks.
 *
 * @property headerTitle          Title of the header.
 * @property headerSubtitle       Optional subtitle of the header.
 * @property description          Optional description text.
 * @property perks                Perks to show in the list
 * @property unlockText           Text shown with the perks list.
 * @property premiumText          Additional premium text.
 * @property eligibilityText      Optional eligibility text.
 * @property links                Links to show with the page.
 * @property offeringIdentifier   Identifier of the offering for this page.
 * @property _analyticsName       Optional analytics name.
 * @property _analyticsEvents     Optional analytics events.
 * @property _viewData            Optional view data.
 */
@JsonClass(generateAdapter = true)
data class PremiumPerksParentPageAdapter(
    override val _type: String = "Page:Premium Perks Parent",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,
    val headerTitle: String,
    val headerSubtitle: String? = null,
    val description: String? = null,
    val perks: ImmutableList<PremiumPerkModel>,
    val unlockText: String,
    val premiumText: String? = null,
    val eligibilityText: String? = null,
    val links: ImmutableMap<String, String>? = null,
    val offeringIdentifier: String = "",
) : SduiNodeDefinition
