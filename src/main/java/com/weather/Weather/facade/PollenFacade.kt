package com.weather.Weather.facade

import com.weather.dal2.weatherdata.lifestyle.AllergyTypes

/**
 * Today's allergy indices (pollen, mold, breathing). [todayMaxAllergyContributor] is the one with
 * the highest share of its scale, null when there is none.
 */
class PollenFacade(val todayMaxAllergyContributor: AllergyWrapper?) {

    /**
     * One allergy index: its type, its raw amount, the amount as a share of its scale (0 to 1) and
     * its description.
     */
    class AllergyWrapper(
        val allergyTypes: AllergyTypes,
        val amount: Int,
        val scaledAmount: Float,
        val description: String?
    )
}
