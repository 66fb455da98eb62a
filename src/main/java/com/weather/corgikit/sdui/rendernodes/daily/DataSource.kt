/*
 * Models a JSON object that holds seven required strings and a required list of Action values.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList

/**
 * With generateAdapter set, each property name is also its exact JSON key, including the
 * capitalised IndexCardTitleLabel.
 */
@JsonClass(generateAdapter = true)
data class DataSource(
    val ctaLink: String,
    val ctaImage: String,
    val ctaLabel: String,
    val titleLabel: String,
    val partnershipImage: String,
    val partnershipLabel: String,
    val IndexCardTitleLabel: String,
    val ctaLinkAction: ImmutableList<Action>
)
