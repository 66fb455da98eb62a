/*
 * Sealed state type the view holder supplies to CardViewHolder.
 */
package com.weather.Weather.daybreak.feed.cards.genericmarketing

sealed class GenericMarketingCardViewState
