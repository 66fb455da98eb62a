/*
 * The planning-moments card is in one of three states: loading, an error with its cause, or
 * results with ad config and data.
 */
package com.weather.Weather.daybreak.cards.planningmoments

import com.weather.Weather.daybreak.model.ViewAdConfig

sealed class PlanningMomentsViewState {
    object Loading : PlanningMomentsViewState()
    data class Error(val error: Throwable) : PlanningMomentsViewState()
    data class Results(val adConfig: ViewAdConfig, val data: PlanningMomentsData) : PlanningMomentsViewState()
}
