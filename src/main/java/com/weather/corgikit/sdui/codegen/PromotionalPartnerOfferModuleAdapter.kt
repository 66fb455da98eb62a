/*
 * Holds the server-driven UI data for a post-subscription partner promotion module, parsed from
 * JSON by Moshi and exposed to the rest of the UI through the SduiNodeDefinition contract.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi generates this class's JSON adapter at build time. The underscore fields have defaults, so
 * a payload that leaves them out still parses and gets those values, such as the client
 * implementation type.
 */
@JsonClass(generateAdapter = true)
data class PromotionalPartnerOfferModuleAdapter(

    override val _type: String = "Module:Post Subscription Promotion",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,

    val postRegistrationTitleText: String?,
    val redeemInfoText: String?,
    val subTitleText: String?,
    val titleText: String?,
    val termAndConditionText: String?,
    val promotionHeaderImg: String?,
    val promotionHeaderConfirmationImg: String?,
    val postRedeemInfoText: String?,
    val partner: Int?,
    val analyticsUpsellPlacement: String?,
    val launchPromotionAction: ImmutableList<Action>?,
    val registrationVariantTitleText: String?,
) : SduiNodeDefinition
