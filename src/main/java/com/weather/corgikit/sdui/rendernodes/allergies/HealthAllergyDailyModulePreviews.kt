/*
 * Previews render HealthAllergyDailyForecastList under the AllScreensPreview annotation, with
 * sectionData given either as a plain string key or as null. The first two reuse previewItemData,
 * and the third builds its own items.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.runtime.Composable
import com.weather.corgikit.sdui.rendernodes.risk.Risk

@Composable
@AllScreensPreview
private fun previewDefaultList() {
    HealthAllergyDailyForecastList(
        sectionData = null,
        itemData = previewItemData
    )
}

@Composable
@AllScreensPreview
private fun previewWithTitle() {
    HealthAllergyDailyForecastList(
        sectionData = "WellBeing:allergyDailyTitle",
        itemData = previewItemData
    )
}

@Composable
@AllScreensPreview
private fun previewSampleData() {
    // Declared as String? so that these keys fit the nullable day parameter of DailyPollenData.
    val currentDay: String? = "Common:today"
    val yesterday: String? = "Common:yesterday"
    // Three entries cover a null risk, a Low risk and a literal day label with a dayOffset of 12,
    // and they mix key-style days with a plain string.
    val item = HealthAllergyDailyItemData(
        dailyPollenData = listOf(
            DailyPollenData(day = yesterday, dayOffset = null, risk = null),
            DailyPollenData(day = currentDay, dayOffset = null, risk = Risk.Low),
            DailyPollenData(day = "Sat", dayOffset = 12, risk = Risk.Low)
        )
    )

    HealthAllergyDailyForecastList(
        sectionData = "WellBeing:allergyDailyTitle",
        itemData = item
    )
}
