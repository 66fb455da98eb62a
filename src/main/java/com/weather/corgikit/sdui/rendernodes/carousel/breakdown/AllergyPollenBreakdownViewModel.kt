package com.weather.corgikit.sdui.rendernodes.carousel.breakdown

internal class AllergyPollenBreakdownViewModel(
    sduiViewModelData: AllergyPollenBreakdownViewModelData
) : BreakdownViewModel(sduiViewModelData) {

    override fun mapAllergyValueToProgress(breakdownCard: BreakdownCard): Int {
        // A missing foregroundColor gives zero progress, and the text falls back to "No Report".
        return breakdownCard.foregroundColor?.let {
            BreakDownNumberFormatterUtil.mapFromAliasToNumberOfGivenDays(it)
        } ?: 0
    }

    override fun mapAllergyValueToText(breakdownCard: BreakdownCard): String {
        return breakdownCard.foregroundColor ?: NO_REPORT
    }
}

private const val NO_REPORT = "No Report"
const val MAX_ALLERGY_POLLEN_DIAL_PROGRESS = 4
