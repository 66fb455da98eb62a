/*
 * Exposes the card view counter as an Int property stored under CARD_VIEWED_COUNT, starting at 0.
 */
package com.weather.Weather.daybreak.feed.cards.dailydigestactivation

import com.weather.Weather.map.interactive.pangea.prefs.PrefInt
import com.weather.util.prefs.Prefs

class DailyDigestPrefHelper(fileName: String) : Prefs<DailyDigestPrefKey>(fileName) {

    var cardViewCount by PrefInt(DailyDigestPrefKey.CARD_VIEWED_COUNT, 0)
}
