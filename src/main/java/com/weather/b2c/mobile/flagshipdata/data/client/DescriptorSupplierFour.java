/*
 * Returns one insight serializer per call, chosen by a fixed index from thirty factories. The
 * factories are grouped by insight type: activity supplement at 0 to 7, current conditions at 8 to
 * 14, default insight at 15 to 21 and personalized activity at 22 to 28, and the default case
 * serves a pollen-trend field. The serializer is not cached, so each invoke asks the factory
 * again.
 */
package com.weather.b2c.mobile.flagshipdata.data.client;

import kotlin.jvm.functions.Function0;

/**
 * Shared Function0 that returns one of several insight serializers, chosen by the case index.
 */
public final class DescriptorSupplierFour implements Function0 {
    /**
     * Set once in the constructor. Values 0 to 28 are named, and every other value, including
     * negatives, ends in the default case.
     */
    public final int caseIndex;

    public DescriptorSupplierFour(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        // Several types expose the same factory name. Conditions, temperatures and wind speeds
        // each appear under both the activity supplement and the current-conditions data, so only
        // the index tells them apart. For example, 6 gives the supplement's conditions and 9 gives
        // the current-conditions version.
        switch (caseIndex) {
            case 0: return Insights.Insight.ActivityInsightSupplement.precipChancesSerializer();
            case 1: return Insights.Insight.ActivityInsightSupplement.daypartsSerializer();
            case 2: return Insights.Insight.ActivityInsightSupplement.uvIndexesSerializer();
            case 3: return Insights.Insight.ActivityInsightSupplement.hoursSerializer();
            case 4: return Insights.Insight.ActivityInsightSupplement.temperaturesSerializer();
            case 5: return Insights.Insight.ActivityInsightSupplement.activitySerializer();
            case 6: return Insights.Insight.ActivityInsightSupplement.conditionsSerializer();
            case 7: return Insights.Insight.ActivityInsightSupplement.windSpeedsSerializer();
            case 8: return Insights.Insight.CurrentConditionsInsightInstanceData.validTimesSerializer();
            case 9: return Insights.Insight.CurrentConditionsInsightInstanceData.conditionsSerializer();
            case 10: return Insights.Insight.CurrentConditionsInsightInstanceData.temperaturesSerializer();
            case 11: return Insights.Insight.CurrentConditionsInsightInstanceData.iconCodesSerializer();
            case 12: return Insights.Insight.CurrentConditionsInsightInstanceData.feelsLikeSerializer();
            case 13: return Insights.Insight.CurrentConditionsInsightInstanceData.windSpeedsSerializer();
            case 14: return Insights.Insight.CurrentConditionsInsightInstanceData.humiditySerializer();
            case 15: return Insights.Insight.DefaultInsight.titlesSerializer();
            case 16: return Insights.Insight.DefaultInsight.messagesSerializer();
            case 17: return Insights.Insight.DefaultInsight.linksSerializer();
            case 18: return Insights.Insight.DefaultInsight.tagsSerializer();
            case 19: return Insights.Insight.DefaultInsight.prioritiesSerializer();
            case 20: return Insights.Insight.DefaultInsight.validTimesSerializer();
            case 21: return Insights.Insight.DefaultInsight.iconCodesSerializer();
            // These last named cases come from the personalized activity type, yet the default
            // case belongs to a different insight type. An out-of-range index therefore returns a
            // pollen-trend serializer without any error.
            case 22: return Insights.Insight.PersonalizedActivityInsightInstanceData.activitiesSerializer();
            case 23: return Insights.Insight.PersonalizedActivityInsightInstanceData.preferencesSerializer();
            case 24: return Insights.Insight.PersonalizedActivityInsightInstanceData.ratingsSerializer();
            case 25: return Insights.Insight.PersonalizedActivityInsightInstanceData.startTimesSerializer();
            case 26: return Insights.Insight.PersonalizedActivityInsightInstanceData.scoresSerializer();
            case 27: return Insights.Insight.PersonalizedActivityInsightInstanceData.messagesSerializer();
            case 28: return Insights.Insight.PersonalizedActivityInsightInstanceData.endTimesSerializer();
            // Reached for index 29 and for any index outside 0 to 28. For example, both 29 and -3
            // return the pollen-trend valid-times serializer.
            default: return Insights.Insight.PollenTrendInsightInstanceData.validTimesSerializer();
        }
    }
}
