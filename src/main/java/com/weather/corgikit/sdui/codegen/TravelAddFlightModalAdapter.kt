/*
 * Holds the settings for a flight-entry modal in server-driven UI, read from JSON through Moshi.
 * The underscore fields fulfil SduiNodeDefinition, and the nullable strings carry the modal's
 * labels, placeholders and button text.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi generates a JsonAdapter for this class, so a key missing from the JSON keeps its
 * constructor default: _impl becomes "client" and each text field becomes null.
 */
@JsonClass(generateAdapter = true)
data class TravelAddFlightModalAdapter(
    override val _type: String = "Modal:Flight Entry",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,
    val title: String? = null,
    val airlineLabel: String? = null,
    val airlinePlaceholder: String? = null,
    val flightNumberLabel: String? = null,
    val flightNumberPlaceholder: String? = null,
    val scanBoardingPassText: String? = null,
    val dateLabel: String? = null,
    val datePlaceholder: String? = null,
    val dateHelperText: String? = null,
    val nextButtonText: String? = null,
) : SduiNodeDefinition
