/*
 * Holds the server-driven UI settings for a global purchase content module, parsed from JSON as an
 * SduiNodeDefinition with an identity, analytics and view data.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi's generated adapter fills any absent underscore field from its default. It fails the parse
 * when a non-null field such as annualProductId is missing, and leaves missing nullable fields
 * like heading as null.
 */
@JsonClass(generateAdapter = true)
public data class PremiumUpsellsModuleAdapter(
    public override val _type: String = "Module:Global Purchase Content Module",
    public override val _id: String = "unknown",
    public override val _name: String = "unknown",
    public override val _impl: String = "client",
    public override val _analyticsName: String? = null,
    public override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    public override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    public val description: String,

    public val upsellImageUrl: String,

    public val annualProductId: String,

    public val monthlyProductId: String,

    public val twcLogoImageUrl: String,

    public val subscriptionText: String,

    public val modalTitle: String?,

    public val premiumOnboardingPageKey: String?,
    public val heading: String?
) : SduiNodeDefinition
