/*
 * Wraps a call with no captured values in a callback indexed by number. Invoking it with a
 * Composer and an int passes both to one of thirty static functions, picked by the index fixed at
 * construction. No other state is held, so every instance with the same index behaves alike and
 * can be shared. Indices 0 to 28 each name one function, and every other value, negative included,
 * reaches the tree forecast preview.
 */
package com.weather.corgikit.sdui.rendernodes.allergies;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class AllergiesSingletonLambda implements Function2 {
    /**
     * The only state. It never changes after construction, and its value alone decides which
     * function runs.
     */
    public final int index;

    public AllergiesSingletonLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int index = this.index;
        Composer composer = (Composer) o;
        // The unboxing happens before the switch, so a null second argument throws
        // NullPointerException whatever index is set.
        int intValue = (Integer) o1;
        switch (index) {
            // Grouping: 0 accordion, 1 to 3 daily, 4 to 6 historical, 7 to 9 hourly pollen, 10 to
            // 13 insight container, 14 to 22 risk explain, and 23 onward today forecast. The
            // insight container is the only three-step group to have a fourth entry, a body after
            // the title.
            case 0:
                return ComposableSingletons$BackgroundedAccordionModuleKt.accordionPreview(composer, intValue);
            case 1:
                return ComposableSingletons$HealthAllergyDailyModuleKt.dailyNullCountsPreview(composer, intValue);
            case 2:
                return ComposableSingletons$HealthAllergyDailyModuleKt.dailyPreview(composer, intValue);
            case 3:
                return ComposableSingletons$HealthAllergyDailyModuleKt.dailyNoTitlePreview(composer, intValue);
            // The historical, hourly pollen and insight container groups each list a plain
            // preview, a themed preview and then a title, in that order.
            case 4:
                return ComposableSingletons$HealthAllergyHistoricalModuleKt.historicalPreview(composer, intValue);
            case 5:
                return ComposableSingletons$HealthAllergyHistoricalModuleKt.themedHistoricalPreview(composer, intValue);
            case 6:
                return ComposableSingletons$HealthAllergyHistoricalModuleKt.historicalTitle(composer, intValue);
            case 7:
                return ComposableSingletons$HealthAllergyHourlyPollenModuleKt.hourlyPollenPreview(composer, intValue);
            case 8:
                return ComposableSingletons$HealthAllergyHourlyPollenModuleKt.themedHourlyPollenPreview(composer, intValue);
            case 9:
                return ComposableSingletons$HealthAllergyHourlyPollenModuleKt.hourlyPollenTitle(composer, intValue);
            case 10:
                return ComposableSingletons$HealthAllergyInsightInfoContainerModuleKt.insightInfoPreview(composer, intValue);
            case 11:
                return ComposableSingletons$HealthAllergyInsightInfoContainerModuleKt.themedInsightInfoPreview(composer, intValue);
            case 12:
                return ComposableSingletons$HealthAllergyInsightInfoContainerModuleKt.insightInfoTitle(composer, intValue);
            case 13:
                return ComposableSingletons$HealthAllergyInsightInfoContainerModuleKt.insightInfoBody(composer, intValue);
            case 14:
                return ComposableSingletons$HealthAllergyPollenRiskExplainModuleKt.riskExplainPreview(composer, intValue);
            case 15:
                // The risk explain group has nine entries: two previews, five risk-level previews,
                // then header and footer.
                return ComposableSingletons$HealthAllergyPollenRiskExplainModuleKt.themedRiskExplainPreview(composer, intValue);
            case 16:
                return ComposableSingletons$HealthAllergyPollenRiskExplainModuleKt.riskExplainLowPreview(composer, intValue);
            case 17:
                return ComposableSingletons$HealthAllergyPollenRiskExplainModuleKt.riskExplainModeratePreview(composer, intValue);
            case 18:
                return ComposableSingletons$HealthAllergyPollenRiskExplainModuleKt.riskExplainHighPreview(composer, intValue);
            case 19:
                return ComposableSingletons$HealthAllergyPollenRiskExplainModuleKt.riskExplainVeryHighPreview(composer, intValue);
            case 20:
                return ComposableSingletons$HealthAllergyPollenRiskExplainModuleKt.riskExplainNoDataPreview(composer, intValue);
            case 21:
                return ComposableSingletons$HealthAllergyPollenRiskExplainModuleKt.riskExplainHeader(composer, intValue);
            case 22:
                return ComposableSingletons$HealthAllergyPollenRiskExplainModuleKt.riskExplainFooter(composer, intValue);
            case 23:
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.forecastWithoutInsightPreview(composer, intValue);
            case 24:
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.forecastWithoutDeltaPreview(composer, intValue);
            case 25:
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.forecastVeryHighRiskPreview(composer, intValue);
            case 26:
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.forecastWithInsightPreview(composer, intValue);
            case 27:
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.forecastGrassPreview(composer, intValue);
            case 28:
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.forecastEmptyPreview(composer, intValue);
            // Reached by index 29 and by any out-of-range index.
            default:
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.forecastTreePreview(composer, intValue);
        }
    }
}
