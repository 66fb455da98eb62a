/*
 * Maps one integer, fixed at construction, to one of thirty argument-free composable functions.
 * They come from the today forecast, today pollen species, historical pollen chart,
 * HistoricalPollenChartV2, hourly pollen bar chart and hourly pollen gated overlay
 * ComposableSingletons classes. invoke casts its two arguments to the types the chosen target
 * takes and returns the target's result. The instance keeps no state besides branch.
 */
package com.weather.corgikit.sdui.rendernodes.allergies;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TodayPollenComposableDispatcher implements Function2 {
    // Selects which composable this instance forwards to.
    public final int branch;

    /**
     * No range check is done, so any value outside 0 to 28 reaches the default target.
     */
    public TodayPollenComposableDispatcher(int branch) {
        this.branch = branch;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Groups: 0 to 3 today forecast, 4 to 11 species, 12 to 14 historical chart, 15 to 22
        // HistoricalPollenChartV2, 23 to 28 hourly bar chart, and the default gated overlay.
        switch (this.branch) {
            case 0:
                // From 0 to 11, each even case calls a plain function and the following odd case
                // its themed namesake. For example, 6 calls highRiskSpeciesPreview and 7 calls
                // themedHighRiskSpeciesPreview.
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.previewLowGrassCard((Composer) composer, (Integer) changed);
            case 1:
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.themedLowGrassPreview((Composer) composer, (Integer) changed);
            case 2:
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.previewLowRiskPositiveCard((Composer) composer, (Integer) changed);
            case 3:
                return ComposableSingletons$HealthAllergyTodayForecastModuleKt.themedLowRiskPositivePreview((Composer) composer, (Integer) changed);
            case 4:
                return ComposableSingletons$HealthAllergyTodayPollenSpeciesModuleKt.introSpeciesPreview((Composer) composer, (Integer) changed);
            case 5:
                return ComposableSingletons$HealthAllergyTodayPollenSpeciesModuleKt.themedIntroSpeciesPreview((Composer) composer, (Integer) changed);
            case 6:
                return ComposableSingletons$HealthAllergyTodayPollenSpeciesModuleKt.highRiskSpeciesPreview((Composer) composer, (Integer) changed);
            case 7:
                return ComposableSingletons$HealthAllergyTodayPollenSpeciesModuleKt.themedHighRiskSpeciesPreview((Composer) composer, (Integer) changed);
            case 8:
                return ComposableSingletons$HealthAllergyTodayPollenSpeciesModuleKt.unknownRiskSpeciesPreview((Composer) composer, (Integer) changed);
            case 9:
                return ComposableSingletons$HealthAllergyTodayPollenSpeciesModuleKt.themedUnknownRiskSpeciesPreview((Composer) composer, (Integer) changed);
            case 10:
                return ComposableSingletons$HealthAllergyTodayPollenSpeciesModuleKt.breakdownPreview((Composer) composer, (Integer) changed);
            case 11:
                return ComposableSingletons$HealthAllergyTodayPollenSpeciesModuleKt.themedBreakdownPreview((Composer) composer, (Integer) changed);
            case 12:
                return ComposableSingletons$HistoricalPollenChartKt.mayChartPreview((Composer) composer, (Integer) changed);
            case 13:
                return ComposableSingletons$HistoricalPollenChartKt.aprilChartPreview((Composer) composer, (Integer) changed);
            case 14:
                return ComposableSingletons$HistoricalPollenChartKt.januaryChartPreview((Composer) composer, (Integer) changed);
            case 15:
                // The first of the Integer and Boolean cases. Cases 16 to 19 switch back to
                // Composer and Integer before 20 to 22 return to the label shape.
                return ComposableSingletons$HistoricalPollenChartV2Kt.barLabelContent((Integer) composer, (Boolean) changed);
            case 16:
                return ComposableSingletons$HistoricalPollenChartV2Kt.chartPreview((Composer) composer, (Integer) changed);
            case 17:
                return ComposableSingletons$HistoricalPollenChartV2Kt.emptyChartPreview((Composer) composer, (Integer) changed);
            case 18:
                return ComposableSingletons$HistoricalPollenChartV2Kt.themedChartPreview((Composer) composer, (Integer) changed);
            case 19:
                return ComposableSingletons$HistoricalPollenChartV2Kt.singleMonthChartPreview((Composer) composer, (Integer) changed);
            case 20:
                return ComposableSingletons$HistoricalPollenChartV2Kt.selectedBarLabelContent((Integer) composer, (Boolean) changed);
            case 21:
                return ComposableSingletons$HistoricalPollenChartV2Kt.axisLabelContent((Integer) composer, (Boolean) changed);
            case 22:
                return ComposableSingletons$HistoricalPollenChartV2Kt.legendLabelContent((Integer) composer, (Boolean) changed);
            case 23:
                return ComposableSingletons$HourlyPollenBarChartKt.hourBarLabelContent((Integer) composer, (Boolean) changed);
            case 24:
                return ComposableSingletons$HourlyPollenBarChartKt.hourAxisLabelContent((Integer) composer, (Boolean) changed);
            case 25:
                // Cases 25 to 27 are the only Composer and Integer targets in the bar chart group;
                // 23, 24 and 28 use the label shape.
                return ComposableSingletons$HourlyPollenBarChartKt.barChartPreview((Composer) composer, (Integer) changed);
            case 26:
                return ComposableSingletons$HourlyPollenBarChartKt.themedBarChartPreview((Composer) composer, (Integer) changed);
            case 27:
                return ComposableSingletons$HourlyPollenBarChartKt.emptyBarChartPreview((Composer) composer, (Integer) changed);
            case 28:
                return ComposableSingletons$HourlyPollenBarChartKt.selectedHourLabelContent((Integer) composer, (Boolean) changed);
            default:
                // Reached by branch 29 and by any value outside 0 to 28. Like the label cases, it
                // expects an Integer and a Boolean.
                return ComposableSingletons$HourlyPollenGatedOverlayKt.lockedBarContent((Integer) composer, (Boolean) changed);
        }
    }
}
