/*
 * Empty sealed type used only as the view holder's state parameter.
 */
package com.weather.Weather.daybreak.feed.cards.dailydigestactivation

sealed class DailyDigestActivationCardViewState
