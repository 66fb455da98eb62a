/*
 * Returns one insight serializer per call, chosen by a fixed index from thirty factories. The
 * groups are: pollen trend at 0 to 6, precipitation at 7 to 13, severe storm data at 14 to 20, its
 * supplement at 21 to 25 and the winter supplement at 26 to 28. The default case begins the winter
 * storm fields. The index is the only state, and each call invokes the factory again.
 */
package com.weather.b2c.mobile.flagshipdata.data.client;

import kotlin.jvm.functions.Function0;

/**
 * Shared Function0 that returns one of several insight serializers, chosen by the case index.
 */
public final class DescriptorSupplierFive implements Function0 {
    /**
     * Set once in the constructor. Cases 0 to 28 are named, and every other value, including
     * negatives, falls to the winter storm messages serializer.
     */
    public final int caseIndex;

    public DescriptorSupplierFive(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        // Start-time, end-time, message and risk-level factories recur across the precipitation,
        // severe storm and supplement types. For example, 16 and 21 both return start-times
        // serializers but for different types, so a wrong index gives a serializer of a similar
        // name for the wrong structure.
        switch (caseIndex) {
            case 0: return Insights.Insight.PollenTrendInsightInstanceData.datesSerializer();
            case 1: return Insights.Insight.PollenTrendInsightInstanceData.treeLevelsSerializer();
            case 2: return Insights.Insight.PollenTrendInsightInstanceData.grassLevelsSerializer();
            case 3: return Insights.Insight.PollenTrendInsightInstanceData.messagesSerializer();
            case 4: return Insights.Insight.PollenTrendInsightInstanceData.weedLevelsSerializer();
            case 5: return Insights.Insight.PollenTrendInsightInstanceData.trendsSerializer();
            case 6: return Insights.Insight.PollenTrendInsightSupplement.daysSerializer();
            case 7: return Insights.Insight.PrecipInsightInstanceData.precipTypesSerializer();
            case 8: return Insights.Insight.PrecipInsightInstanceData.endTimesSerializer();
            case 9: return Insights.Insight.PrecipInsightInstanceData.intensitiesSerializer();
            case 10: return Insights.Insight.PrecipInsightInstanceData.precipChancesSerializer();
            case 11: return Insights.Insight.PrecipInsightInstanceData.amountsSerializer();
            case 12: return Insights.Insight.PrecipInsightInstanceData.messagesSerializer();
            case 13: return Insights.Insight.PrecipInsightInstanceData.startTimesSerializer();
            case 14: return Insights.Insight.SevereStormInsightInstanceData.validTimesSerializer();
            case 15: return Insights.Insight.SevereStormInsightInstanceData.endTimesSerializer();
            case 16: return Insights.Insight.SevereStormInsightInstanceData.startTimesSerializer();
            case 17: return Insights.Insight.SevereStormInsightInstanceData.riskLevelsSerializer();
            case 18: return Insights.Insight.SevereStormInsightInstanceData.messagesSerializer();
            case 19: return Insights.Insight.SevereStormInsightInstanceData.categoriesSerializer();
            case 20: return Insights.Insight.SevereStormInsightInstanceData.hazardsSerializer();
            case 21: return Insights.Insight.SevereStormSupplement.startTimesSerializer();
            case 22: return Insights.Insight.SevereStormSupplement.riskLevelsSerializer();
            case 23: return Insights.Insight.SevereStormSupplement.endTimesSerializer();
            case 24: return Insights.Insight.SevereStormSupplement.messagesSerializer();
            case 25: return Insights.Insight.SevereStormSupplement.hazardsSerializer();
            // Ice, valid-time and snow amounts appear here for the winter supplement. The winter
            // storm instance data exposes its own versions of these under other indexes.
            case 26: return Insights.Insight.WinterInsightSupplement.iceAmountsSerializer();
            case 27: return Insights.Insight.WinterInsightSupplement.validTimesSerializer();
            case 28: return Insights.Insight.WinterInsightSupplement.snowAmountsSerializer();
            // Index 29, and any index outside 0 to 28, returns this serializer.
            default: return Insights.Insight.WinterStormInsightInstanceData.messagesSerializer();
        }
    }
}
