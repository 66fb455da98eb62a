/*
 * Holds the display data for a routines driver section as read from JSON; only title, addNewLabel
 * and routines have no default, and upcomingTitle falls back to the title value.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList

@JsonClass(generateAdapter = true)
data class RoutinesDriverSectionData(
    val title: String,
    val addNewLabel: String,
    val routines: ImmutableList<RoutineDriverItemData>,
    val upcomingTitle: String = title,
    val seeAllLabel: String = "Routine:driverSectionSeeAll",
    val emptyStateBadgeLabel: String? = null,
    val emptyStateTitle: String? = null,
    val emptyStateDescription: String? = null,
    val emptyStateIconName: String? = null,
    val isUserRegistered: Boolean = true,
    val hasEverHadRoutines: Boolean = false,
    val isTopVariant: Boolean = false
)
