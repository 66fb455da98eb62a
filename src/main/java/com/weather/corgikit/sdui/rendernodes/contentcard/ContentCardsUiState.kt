/*
 * A content card is loading, shows exactly one card, has nothing to show, or failed with a
 * message.
 */
package com.weather.corgikit.sdui.rendernodes.contentcard

import com.weather.corgikit.analytics.marketing.model.ContentCard

sealed class ContentCardsUiState {
    data object Loading : ContentCardsUiState()
    data class Success(val card: ContentCard) : ContentCardsUiState()
    data object Empty : ContentCardsUiState()
    data class Error(val message: String) : ContentCardsUiState()
}
