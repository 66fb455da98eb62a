package com.weather.corgikit.sdui.rendernodes.travelv2.entity

import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList

/**
 * Action lists for the parts of the trip detail view. Each field is null
 * when no actions are set for that part.
 */
data class TripDetailActions(
    /** Actions for the registration part. */
    val registration: ImmutableList<Action>? = null,
    /** Actions for the dates part. */
    val dates: ImmutableList<Action>? = null,
    /** Actions for the options part. */
    val options: ImmutableList<Action>? = null,
    /** Actions for editing the trip name. */
    val editName: ImmutableList<Action>? = null,
    /** Actions for the flight part. */
    val flight: ImmutableList<Action>? = null,
    /** Actions for the whole trip detail. */
    val tripDetail: ImmutableList<Action>? = null,
)
