/*
 * View state carrying the failure that stopped today's details from loading.
 */
package com.weather.Weather.daybreak.cards.todaydetails

data class TodayDetailsErrorState constructor(
        val error: Throwable
) : TodayDetailsViewState
