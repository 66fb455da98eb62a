/*
 * Preferences file whose cardViewCount is an integer stored under CARD_VIEWED_COUNT, reading 0
 * when unset.
 */
package com.weather.Weather.daybreak.feed.cards.genericmarketing

import com.weather.Weather.map.interactive.pangea.prefs.PrefInt
import com.weather.util.prefs.Prefs

class GenericMarketingPrefHelper(fileName: String) : Prefs<GenericMarketingCardPrefKey>(fileName) {
    var cardViewCount by PrefInt(GenericMarketingCardPrefKey.CARD_VIEWED_COUNT, 0)
}
