/*
 * Wraps the list of per-day pollen entries for one daily allergy item.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

data class HealthAllergyDailyItemData(
    val dailyPollenData: List<DailyPollenData>,
)
