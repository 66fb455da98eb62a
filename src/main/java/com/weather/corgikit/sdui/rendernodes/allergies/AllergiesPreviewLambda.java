/*
 * Maps a fixed index to one of thirty static functions, but the two invoke arguments do not always
 * mean the same thing. Most indices treat them as a Composer and an int and render a preview.
 * Indices 18 and 23 to 27 treat them as an Integer and a Boolean and call a selection handler
 * instead. The caller must pass arguments matching the index it built with; otherwise the casts
 * throw ClassCastException.
 */
package com.weather.corgikit.sdui.rendernodes.allergies;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class AllergiesPreviewLambda implements Function2 {
    public final int index;

    public AllergiesPreviewLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The casts are done per case, not once up front, because the argument types depend on the
        // index. An up-front Composer cast would break the selection-handler cases.
        switch (this.index) {
            // 0 to 6 are themed today forecast previews and 7 to 14 species previews in plain and
            // themed pairs. 15 to 17 are chart previews, 18 to 25 the V2 chart's previews and
            // selection handlers, and 26 onward the hourly bar chart.
            case 0:
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.themedForecastWithoutInsightPreview((Composer) o, (Integer) o1);
            case 1:
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.themedForecastWithoutDeltaPreview((Composer) o, (Integer) o1);
            case 2:
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.themedForecastVeryHighRiskPreview((Composer) o, (Integer) o1);
            case 3:
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.themedForecastWithInsightPreview((Composer) o, (Integer) o1);
            case 4:
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.themedForecastGrassPreview((Composer) o, (Integer) o1);
            case 5:
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.themedForecastEmptyPreview((Composer) o, (Integer) o1);
            case 6:
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.themedForecastTreePreview((Composer) o, (Integer) o1);
            case 7:
                return ComposableSingletons$HealthAllergyTodayPollenSpeciesModuleKt.introPreview((Composer) o, (Integer) o1);
            case 8:
                return ComposableSingletons$HealthAllergyTodayPollenSpeciesModuleKt.themedIntroPreview((Composer) o, (Integer) o1);
            case 9:
                return ComposableSingletons$HealthAllergyTodayPollenSpeciesModuleKt.highRiskPreview((Composer) o, (Integer) o1);
            case 10:
                return ComposableSingletons$HealthAllergyTodayPollenSpeciesModuleKt.themedHighRiskPreview((Composer) o, (Integer) o1);
            case 11:
                return ComposableSingletons$HealthAllergyTodayPollenSpeciesModuleKt.unknownRiskPreview((Composer) o, (Integer) o1);
            case 12:
                return ComposableSingletons$HealthAllergyTodayPollenSpeciesModuleKt.themedUnknownRiskPreview((Composer) o, (Integer) o1);
            case 13:
                return ComposableSingletons$HealthAllergyTodayPollenSpeciesModuleKt.emptyPreview((Composer) o, (Integer) o1);
            case 14:
                return ComposableSingletons$HealthAllergyTodayPollenSpeciesModuleKt.themedEmptyPreview((Composer) o, (Integer) o1);
            case 15:
                return ComposableSingletons$HistoricalPollenChartKt.mayChartPreview((Composer) o, (Integer) o1);
            case 16:
                return ComposableSingletons$HistoricalPollenChartKt.aprilChartPreview((Composer) o, (Integer) o1);
            case 17:
                return ComposableSingletons$HistoricalPollenChartKt.januaryChartPreview((Composer) o, (Integer) o1);
            case 18:
                // Here the first argument must be an Integer and the second a Boolean; passing a
                // Composer throws ClassCastException.
                return ComposableSingletons$HistoricalPollenChartV2Kt.ignoreAprilSelection((Integer) o, (Boolean) o1);
            case 19:
                return ComposableSingletons$HistoricalPollenChartV2Kt.previewJanuaryChart((Composer) o, (Integer) o1);
            case 20:
                return ComposableSingletons$HistoricalPollenChartV2Kt.previewDecemberChart((Composer) o, (Integer) o1);
            case 21:
                return ComposableSingletons$HistoricalPollenChartV2Kt.previewMayChart((Composer) o, (Integer) o1);
            case 22:
                return ComposableSingletons$HistoricalPollenChartV2Kt.previewAprilChart((Composer) o, (Integer) o1);
            case 23:
                return ComposableSingletons$HistoricalPollenChartV2Kt.ignoreJanuarySelection((Integer) o, (Boolean) o1);
            case 24:
                return ComposableSingletons$HistoricalPollenChartV2Kt.ignoreDecemberSelection((Integer) o, (Boolean) o1);
            case 25:
                return ComposableSingletons$HistoricalPollenChartV2Kt.ignoreMaySelection((Integer) o, (Boolean) o1);
            case 26:
                // Both hourly selection handlers, 26 and 27, take the same Integer and Boolean
                // pair as the V2 chart's handlers.
                return ComposableSingletons$HourlyPollenBarChartKt.ignoreDefaultHourSelection((Integer) o, (Boolean) o1);
            case 27:
                return ComposableSingletons$HourlyPollenBarChartKt.ignoreSunHourlySelection((Integer) o, (Boolean) o1);
            case 28:
                return ComposableSingletons$HourlyPollenBarChartKt.previewDefaultHourlyBars((Composer) o, (Integer) o1);
            // Reached by index 29 and by every out-of-range index, always with Composer and
            // Integer casts.
            default:
                return ComposableSingletons$HourlyPollenBarChartKt.previewEveningSunBars((Composer) o, (Integer) o1);
        }
    }
}
