package com.weather.dal2.weatherdata.lifestyle

/**
 * The kinds of allergy index: pollen and mold are graded on their share of the scale, breathing on
 * its raw amount. [value] is what the allergy details screen is told (its "allergy_key" extra).
 */
enum class AllergyTypes(val value: Int) {
    POLLEN(0),
    MOLD(1),
    BREATHING(2)
}
