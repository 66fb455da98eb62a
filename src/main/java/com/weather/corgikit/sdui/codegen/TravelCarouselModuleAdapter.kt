/*
 * Holds the server-driven UI definition of a travel carousel module: its titles, optional see-all
 * entry, details-page flag and card models, plus the metadata fields that SduiNodeDefinition
 * requires.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel.AddNewCard
import com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel.AirportCard
import com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel.ResumeAbandonedTripCard
import com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel.SeeAll
import com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel.TripCard
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi generates the JSON adapter at build time, so absent metadata keys take the defaults shown,
 * while title, isOnDetailsPage, airportCard, tripCard and addNewCard are non-null with no default
 * and must be present.
 */
@JsonClass(generateAdapter = true)
data class TravelCarouselModuleAdapter(
    override val _type: String = "Module:Travel Carousel",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    val title: String,
    val listTitle: String?,
    val seeAll: SeeAll?,
    val isOnDetailsPage: Boolean,
    val airportCard: AirportCard,
    val tripCard: TripCard,
    val addNewCard: AddNewCard,
    val resumeAbandonedTripCard: ResumeAbandonedTripCard?,
) : SduiNodeDefinition
