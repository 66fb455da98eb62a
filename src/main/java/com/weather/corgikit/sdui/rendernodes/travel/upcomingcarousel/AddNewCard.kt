/*
 * Holds the decoded fields of a card: four required strings, an optional Boolean flag and an
 * optional list of tap actions.
 */
package com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList

@JsonClass(generateAdapter = true)
data class AddNewCard(
    val isOnDetailsPage: Boolean?,
    val cta: String,
    val icon: String,
    val title: String,
    val description: String,
    val onTap: ImmutableList<Action>?,
)
