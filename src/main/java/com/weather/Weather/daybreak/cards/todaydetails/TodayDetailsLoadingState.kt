/*
 * Loading view state with no data. It is not a data class, so instances compare by identity.
 */
package com.weather.Weather.daybreak.cards.todaydetails

class TodayDetailsLoadingState : TodayDetailsViewState
