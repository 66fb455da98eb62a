/*
 * Marker type for the states the today-details card renders.
 */
package com.weather.Weather.daybreak.cards.todaydetails

interface TodayDetailsViewState
