/*
 * Allergy card contract: its View adds nothing to the Watson Moments card View.
 */
package com.weather.Weather.daybreak.feed.cards.watsonmoments.allergy

import com.weather.Weather.daybreak.feed.cards.watsonmoments.WatsonMomentsCardContract

interface AllergyCardContract {
    interface View: WatsonMomentsCardContract.View
}
