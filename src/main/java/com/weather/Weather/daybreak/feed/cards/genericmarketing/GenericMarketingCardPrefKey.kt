/*
 * Names the single preference key, the card view count.
 */
package com.weather.Weather.daybreak.feed.cards.genericmarketing

enum class GenericMarketingCardPrefKey {
    CARD_VIEWED_COUNT
}
