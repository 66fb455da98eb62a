/*
 * Flu card contract: the View reuses the Watson Moments card View, and MapProvider declares no
 * members.
 */
package com.weather.Weather.daybreak.feed.cards.watsonmoments.flu

import com.weather.Weather.daybreak.feed.cards.watsonmoments.WatsonMomentsCardContract

interface FluCardContract {

    interface View: WatsonMomentsCardContract.View

    interface MapProvider
}
