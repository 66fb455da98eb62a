/*
 * Describes the profile account details module as a server-driven UI node that Moshi decodes from
 * JSON. The underscore-prefixed properties fulfil SduiNodeDefinition, with _type fixed by default
 * to this module's identifier. The display text properties default to "Profile:"-prefixed strings.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi's generated adapter keeps a property's default when its key is absent from the JSON. The
 * six properties without defaults must be present, or decoding fails.
 */
@JsonClass(generateAdapter = true)
data class AccountDetailsModuleAdapter(
    override val _type: String = "Module:Profile Account Details Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val firstNameText: String = "Profile:firstNameText",
    val emailText: String = "Profile:emailText",
    val passwordText: String = "Profile:passwordText",
    val genderText: String = "Profile:genderText",
    val maleGenderText: String = "Profile:maleGenderText",
    val femaleGenderText: String = "Profile:femaleGenderText",
    val notToSayText: String = "Profile:notToSayGenderText",
    val genderNotSelectedText: String = "Profile:genderNotSelectedText",
    val toastConfiguration: ToastConfiguration,
    val onChangesNotSaved: ImmutableList<Action>,
    val twcSupportSite: String,
    val editFirstNameOnclickKey: String,
    val editGenderOnclickKey: String,
    val editPasswordOnclickKey: String,
) : SduiNodeDefinition
