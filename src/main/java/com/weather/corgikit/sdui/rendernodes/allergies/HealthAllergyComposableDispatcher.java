/*
 * Maps one integer, fixed at construction, to one of thirty argument-free functions on the
 * ComposableSingletons classes for the daily, historical, hourly pollen, insight info container,
 * pollen risk explain and today forecast modules. The result is exposed as a two-argument function
 * that takes a Composer and an Integer. invoke casts both arguments and returns whatever the
 * selected function returns. Since branch is the only state, two instances with the same number
 * behave identically.
 */
package com.weather.corgikit.sdui.rendernodes.allergies;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class HealthAllergyComposableDispatcher implements Function2 {
    // Selects which composable this instance forwards to.
    public final int branch;

    /**
     * No range check is done, so any int is accepted, and every value outside 0 to 28 selects the
     * default target.
     */
    public HealthAllergyComposableDispatcher(int branch) {
        this.branch = branch;
    }

    @Override
    public final Object invoke(Object param, Object param2) {
        // Cases are grouped by source class: 0 is the daily module, 1 to 3 historical, 4 to 6
        // hourly pollen and 7 to 10 insight info container. 11 to 19 are pollen risk explain, and
        // 20 to 28 plus the default are today forecast. Renumbering a case changes what every
        // caller holding that number reaches.
        switch (this.branch) {
            case 0:
                // Every case casts param to Composer and param2 to Integer. A wrongly typed
                // argument throws ClassCastException before the target runs.
                return ComposableSingletons$HealthAllergyDailyModuleKt.previewDefaultList((Composer) param, (Integer) param2);
            case 1:
                return ComposableSingletons$HealthAllergyHistoricalModuleKt.previewMay((Composer) param, (Integer) param2);
            case 2:
                return ComposableSingletons$HealthAllergyHistoricalModuleKt.previewApril((Composer) param, (Integer) param2);
            case 3:
                return ComposableSingletons$HealthAllergyHistoricalModuleKt.previewJanuary((Composer) param, (Integer) param2);
            case 4:
                return ComposableSingletons$HealthAllergyHourlyPollenModuleKt.renderPollenPreview((Composer) param, (Integer) param2);
            case 5:
                return ComposableSingletons$HealthAllergyHourlyPollenModuleKt.renderAltPreview((Composer) param, (Integer) param2);
            case 6:
                return ComposableSingletons$HealthAllergyHourlyPollenModuleKt.renderGapsPreview((Composer) param, (Integer) param2);
            case 7:
                return ComposableSingletons$HealthAllergyInsightInfoContainerModuleKt.renderForecastInfoPreview((Composer) param, (Integer) param2);
            case 8:
                return ComposableSingletons$HealthAllergyInsightInfoContainerModuleKt.renderMeasureInfoPreview((Composer) param, (Integer) param2);
            case 9:
                return ComposableSingletons$HealthAllergyInsightInfoContainerModuleKt.renderLocalizedInfoPreview((Composer) param, (Integer) param2);
            case 10:
                return ComposableSingletons$HealthAllergyInsightInfoContainerModuleKt.renderForecastNoDescPreview((Composer) param, (Integer) param2);
            case 11:
                // Each explain subject comes in three variants in the same order: plain, with
                // resources, then with theme. They occupy 11 to 13, 14 to 16 and 17 to 19.
                return ComposableSingletons$HealthAllergyPollenRiskExplainModuleKt.previewExplainContent((Composer) param, (Integer) param2);
            case 12:
                return ComposableSingletons$HealthAllergyPollenRiskExplainModuleKt.previewExplainContentWithResources((Composer) param, (Integer) param2);
            case 13:
                return ComposableSingletons$HealthAllergyPollenRiskExplainModuleKt.previewExplainContentWithTheme((Composer) param, (Integer) param2);
            case 14:
                return ComposableSingletons$HealthAllergyPollenRiskExplainModuleKt.previewTreeModule((Composer) param, (Integer) param2);
            case 15:
                return ComposableSingletons$HealthAllergyPollenRiskExplainModuleKt.previewTreeWithResources((Composer) param, (Integer) param2);
            case 16:
                return ComposableSingletons$HealthAllergyPollenRiskExplainModuleKt.previewTreeWithTheme((Composer) param, (Integer) param2);
            case 17:
                return ComposableSingletons$HealthAllergyPollenRiskExplainModuleKt.previewGrassModule((Composer) param, (Integer) param2);
            case 18:
                return ComposableSingletons$HealthAllergyPollenRiskExplainModuleKt.previewGrassWithResources((Composer) param, (Integer) param2);
            case 19:
                return ComposableSingletons$HealthAllergyPollenRiskExplainModuleKt.previewGrassWithTheme((Composer) param, (Integer) param2);
            case 20:
                // The themed counterpart of case 20 is the default case, not case 21. From 21 to
                // 28, each plain target is followed directly by its themed one, for example 25 and
                // 26 for the moderate risk pair.
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.previewVeryHighRiskCard((Composer) param, (Integer) param2);
            case 21:
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.previewLowRiskSameDelta((Composer) param, (Integer) param2);
            case 22:
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.themedLowRiskSameDeltaPreview((Composer) param, (Integer) param2);
            case 23:
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.previewVeryHighRiskWithAdvice((Composer) param, (Integer) param2);
            case 24:
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.themedVeryHighAdvicePreview((Composer) param, (Integer) param2);
            case 25:
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.previewModerateRiskCard((Composer) param, (Integer) param2);
            case 26:
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.themedModerateRiskPreview((Composer) param, (Integer) param2);
            case 27:
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.previewUnknownRiskTotal((Composer) param, (Integer) param2);
            case 28:
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.themedPollenTotalPreview((Composer) param, (Integer) param2);
            default:
                // Reached by branch 29 and by any value outside 0 to 28, so a stray number calls
                // this target instead of failing.
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.themedVeryHighRiskPreview((Composer) param, (Integer) param2);
        }
    }
}
