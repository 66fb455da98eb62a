/*
 * Card model that Moshi reads through ResumeAbandonedTripCardJsonAdapter: four required strings, a
 * nullable isOnDetailsPage flag and a nullable onTap action list.
 */
package com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action

import kotlinx.collections.immutable.ImmutableList

@JsonClass(generateAdapter = true)
data class ResumeAbandonedTripCard(
    val isOnDetailsPage: Boolean?,
    val cta: String,
    val icon: String,
    val title: String,
    val description: String,
    val onTap: ImmutableList<Action>?
)
