/*
 * Keys for daily digest preferences; the card view counter is the only one.
 */
package com.weather.Weather.daybreak.feed.cards.dailydigestactivation

enum class DailyDigestPrefKey {
    CARD_VIEWED_COUNT
}
