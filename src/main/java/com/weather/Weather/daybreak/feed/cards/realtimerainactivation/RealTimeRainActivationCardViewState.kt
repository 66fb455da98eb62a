/*
 * Empty sealed state type; the holder's render works on RealTimeRainResult instead.
 */
package com.weather.Weather.daybreak.feed.cards.realtimerainactivation

sealed class RealTimeRainActivationCardViewState
