/*
 * Holds the parsed data for an account gender edit screen: type, id and analytics metadata with
 * defaults, plus the required strings for its title, descriptions, gender choices, buttons and
 * error message, all exposed through the SduiNodeDefinition contract.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi builds this class's adapter. Metadata fields missing from the JSON take the defaults
 * below, but every text field is required and non-null, so a missing or null string makes parsing
 * fail.
 */
@JsonClass(generateAdapter = true)
public data class AccountGenderEditModuleAdapter(
    override val _type: String = "Module:Account Gender Edit Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,
    val title: String,
    val description: String,
    val notToSayText: String,
    val leftButtonText: String,
    val maleGenderText: String,
    val otherGenderText: String,
    val rightButtonText: String,
    val femaleGenderText: String,
    val whyAskDescription: String,
    val whyUseDescription: String,
    val genderErrorMessage: String
) : SduiNodeDefinition
