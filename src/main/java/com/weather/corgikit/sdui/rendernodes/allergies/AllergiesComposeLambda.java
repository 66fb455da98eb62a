/*
 * Turns a single int and a selector into a callback that calls one of thirty allergy and pollen
 * composables. Invoking it with a Composer and an int calls the chosen target with the stored int
 * followed by those two arguments. The selector is fixed at construction and picks the target
 * through a flat switch. An instance's behaviour rests entirely on the number it was built with,
 * so existing case numbers must stay stable when targets are added. Selectors 0 to 28 each map to
 * one function; any other value, negative included, reaches the historical chart legend.
 */
package com.weather.corgikit.sdui.rendernodes.allergies;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class AllergiesComposeLambda implements Function2 {
    public final int selector;
    public final int value;

    /**
     * The selector is the second parameter. For example, new AllergiesComposeLambda(5, 21) stores
     * value 5 and, when invoked, calls composePreviewEmpty(5, composer, n).
     */
    public AllergiesComposeLambda(int value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int selector = this.selector;
        Composer composer = (Composer) o;
        // The unboxing happens before the switch, so a null or non-Integer second argument fails
        // for every selector.
        int intValue = (Integer) o1;
        switch (selector) {
            // Cases are grouped by module: 0 accordion, 1 to 3 daily, 4 to 6 historical, 7 to 9
            // hourly pollen, 10 to 12 insight container, 13 to 15 risk explain, 16 to 22 today
            // forecast, 23 to 26 species breakdown, and 27 onward the historical pollen chart.
            case 0:
                return BackgroundedAccordionModuleKt.updatePreview(this.value, composer, intValue);
            case 1:
                return HealthAllergyDailyModuleKt.invokeNullCountsPreviewUpdate(this.value, composer, intValue);
            case 2:
                return HealthAllergyDailyModuleKt.invokePreviewUpdate(this.value, composer, intValue);
            case 3:
                return HealthAllergyDailyModuleKt.invokeNoTitlePreviewUpdate(this.value, composer, intValue);
            case 4:
                return HealthAllergyHistoricalModuleKt.recomposeHistoricalModule(this.value, composer, intValue);
            case 5:
                return HealthAllergyHistoricalModuleKt.recomposeHistoricalPreview(this.value, composer, intValue);
            case 6:
                return HealthAllergyHistoricalModuleKt.recomposeHistoricalChartSection(this.value, composer, intValue);
            case 7:
                return HealthAllergyHourlyPollenModuleKt.recomposeHourlyPollenModule(this.value, composer, intValue);
            case 8:
                return HealthAllergyHourlyPollenModuleKt.recomposeHourlyPollenPreview(this.value, composer, intValue);
            case 9:
                return HealthAllergyHourlyPollenModuleKt.recomposeHourlyPollenContent(this.value, composer, intValue);
            case 10:
                return HealthAllergyInsightInfoContainerModuleKt.recomposeInsightInfoContainer(this.value, composer, intValue);
            case 11:
                return HealthAllergyInsightInfoContainerModuleKt.recomposeInsightInfoPreview(this.value, composer, intValue);
            case 12:
                return HealthAllergyInsightInfoContainerModuleKt.recomposeInsightInfoContent(this.value, composer, intValue);
            case 13:
                return HealthAllergyPollenRiskExplainModuleKt.recomposePollenRiskExplainModule(this.value, composer, intValue);
            case 14:
                return HealthAllergyPollenRiskExplainModuleKt.recomposePollenRiskExplainPreview(this.value, composer, intValue);
            case 15:
                return HealthAllergyPollenRiskExplainModuleKt.recomposePollenRiskExplainContent(this.value, composer, intValue);
            case 16:
                return HealthAllergyTodayForecastModuleKt.composePreviewV3WithoutInsight(this.value, composer, intValue);
            case 17:
                return HealthAllergyTodayForecastModuleKt.composePreviewV3WithoutDelta(this.value, composer, intValue);
            case 18:
                return HealthAllergyTodayForecastModuleKt.composePreviewV3VeryHighRisk(this.value, composer, intValue);
            case 19:
                return HealthAllergyTodayForecastModuleKt.composePreviewV3WithInsight(this.value, composer, intValue);
            case 20:
                return HealthAllergyTodayForecastModuleKt.composePreviewGrass(this.value, composer, intValue);
            case 21:
                return HealthAllergyTodayForecastModuleKt.composePreviewEmpty(this.value, composer, intValue);
            case 22:
                return HealthAllergyTodayForecastModuleKt.composePreviewTree(this.value, composer, intValue);
            case 23:
                return HealthAllergyTodayPollenSpeciesModuleKt.recomposeSpeciesBreakdownPreviewRagweedMissing(this.value, composer, intValue);
            case 24:
                return HealthAllergyTodayPollenSpeciesModuleKt.recomposeSpeciesBreakdownPreviewMixedRisks(this.value, composer, intValue);
            case 25:
                return HealthAllergyTodayPollenSpeciesModuleKt.recomposeSpeciesBreakdownPreviewNoHeader(this.value, composer, intValue);
            case 26:
                return HealthAllergyTodayPollenSpeciesModuleKt.recomposeSpeciesBreakdownPreviewMatchesFigma(this.value, composer, intValue);
            case 27:
                return HistoricalPollenChartKt.recomposeHistoricalPollenChart(this.value, composer, intValue);
            case 28:
                return HistoricalPollenChartKt.recomposeHistoricalPollenChartPreview(this.value, composer, intValue);
            // Reached by selector 29 and by every out-of-range selector, so an unknown number
            // renders this function instead of failing.
            default:
                return HistoricalPollenChartKt.recomposeHistoricalPollenChartLegend(this.value, composer, intValue);
        }
    }
}
