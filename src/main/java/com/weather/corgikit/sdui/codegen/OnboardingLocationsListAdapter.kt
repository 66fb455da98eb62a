/*
 * Holds the parsed definition of an onboarding location step module: its shared node metadata, a
 * fixed set of display strings, a toast configuration and a list of location data sources. Moshi
 * builds the JSON adapter for it at compile time, and the class is used through the
 * SduiNodeDefinition interface.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingLocationsDataSource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Metadata fields fall back to their defaults when absent. The text fields, toastConfiguration and
 * dataSource have no defaults, so a payload missing any of them makes the generated adapter throw.
 * _nativeViewDatas defaults to an empty list rather than null.
 */
@JsonClass(generateAdapter = true)
public data class OnboardingLocationsListAdapter(
    public override val _type: String = "Module:Onboarding Location Step Module",
    public override val _id: String = "unknown",
    public override val _name: String = "unknown",
    public override val _impl: String = "client",
    public override val _analyticsName: String? = null,
    public override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    public override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    public override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    public val addLocationText: String,
    public val addAnotherLocationText: String,
    public val editAnotherLocationText: String,
    public val editLocationText: String,
    public val favoritePlacesTitle: String,
    public val homeText: String,
    public val leftHeaderButtonText: String,
    public val rightHeaderButtonText: String,
    public val otherText: String,
    public val locationErrorMsg: String,
    public val workText: String,
    public val searchPlaceHolderText: String,
    public val toastConfiguration: ToastConfiguration,
    public val dataSource: ImmutableList<OnboardingLocationsDataSource>,
) : SduiNodeDefinition
