/*
 * Returns one serializer per call, chosen by a fixed index from thirty static factories on
 * response model types ranging from daily forecasts to insights. The serializer is not cached
 * here, so each invoke calls the chosen factory again.
 */
package com.weather.b2c.mobile.flagshipdata.data.client;

import kotlin.jvm.functions.Function0;

/**
 * Shared Function0 that returns one of several serializers, chosen by the case index.
 */
public final class DescriptorSupplierTwo implements Function0 {
    /**
     * Set once in the constructor. Values 0 to 28 are named cases, and every other value,
     * including negatives, falls through to the last factory.
     */
    public final int caseIndex;

    public DescriptorSupplierTwo(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        // A model with several collections takes adjacent indexes, so the index alone separates
        // them. For example, 12 and 13 give the alert-DTO alerts and headlines, 19 and 20 the two
        // serializers of the hourly 360 model, and 22 through 29 the insight serializers.
        switch (caseIndex) {
            case 0: return FifteenDayDailyForecast.daysSerializer();
            case 1: return FifteenDayDrySkin.periodsSerializer();
            case 2: return FifteenDayIntradayForcast.forecastsSerializer();
            case 3: return FifteenMinuteForecast.intervalsSerializer();
            case 4: return FiveDayBreathingIndex.daysSerializer();
            case 5: return FiveDayCognitiveHealthForecast.conditionsSerializer();
            case 6: return FiveDayCognitiveHealthForecast.Condition.daysSerializer();
            case 7: return FiveDayPollenIndex.daysSerializer();
            case 8: return FluTypeBreakdown.entriesSerializer();
            case 9: return GenericDayBreathingIndex.dayListSerializer();
            case 10: return GolfDaypartIndex.periodListSerializer();
            case 11: return HeadlineAlerts.alertsSerializer();
            case 12: return HighestCurrentAlertDto.alertsSerializer();
            case 13: return HighestCurrentAlertDto.headlinesSerializer();
            case 14: return HistoricalDailyForecast.daysSerializer();
            case 15: return HistoricalFluForecast.regionListSerializer();
            case 16: return HistoricalHourlyForecast.hoursSerializer();
            case 17: return HistoricalPollenAverages.monthListSerializer();
            case 18: return HourlyDrySkin.createHoursSerializer();
            case 19: return HourlyForecast360.hoursSerializer();
            case 20: return HourlyForecast360.periodsSerializer();
            case 21: return HourlySunburn.hoursSerializer();
            case 22: return Insights.insightsSerializer();
            case 23: return Insights.Insight.ActivityInsightInstanceData.activitiesSerializer();
            case 24: return Insights.Insight.ActivityInsightInstanceData.endTimesSerializer();
            case 25: return Insights.Insight.ActivityInsightInstanceData.scoresSerializer();
            case 26: return Insights.Insight.ActivityInsightInstanceData.messagesSerializer();
            case 27: return Insights.Insight.ActivityInsightInstanceData.ratingsSerializer();
            case 28: return Insights.Insight.ActivityInsightInstanceData.iconCodesSerializer();
            // Reached for index 29 and for any index outside 0 to 28. For example, 100 also
            // returns the start-times serializer.
            default: return Insights.Insight.ActivityInsightInstanceData.startTimesSerializer();
        }
    }
}
