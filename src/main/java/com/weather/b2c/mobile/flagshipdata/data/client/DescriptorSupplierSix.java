/*
 * Returns one serializer per call, chosen by a fixed index from thirty static factories. The table
 * starts with the remaining winter storm insight fields at 0 to 5, then covers places,
 * personalized assets, pollen, precipitation charts and probabilistic snowfall models. Only the
 * index is held, and each invoke calls the chosen factory again.
 */
package com.weather.b2c.mobile.flagshipdata.data.client;

import kotlin.jvm.functions.Function0;

/**
 * Shared Function0 that returns one of several serializers, chosen by the case index.
 */
public final class DescriptorSupplierSix implements Function0 {
    /**
     * Set once in the constructor. Values 0 to 28 name a case, and any other value, including
     * negatives, reaches the default factory.
     */
    public final int caseIndex;

    public DescriptorSupplierSix(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        // The precipitation chart model appears at three levels: top level at 17 to 19, group at
        // 20 and 21, and Wire intensity at 22 to 26. Valid-time-local appears at 18 and 24, and
        // snow rate at 19 and 26, so a repeated name alone does not identify the serializer.
        switch (caseIndex) {
            case 0: return Insights.Insight.WinterStormInsightInstanceData.riskLevelsSerializer();
            case 1: return Insights.Insight.WinterStormInsightInstanceData.startTimesSerializer();
            case 2: return Insights.Insight.WinterStormInsightInstanceData.endTimesSerializer();
            case 3: return Insights.Insight.WinterStormInsightInstanceData.validTimesSerializer();
            case 4: return Insights.Insight.WinterStormInsightInstanceData.snowAmountsSerializer();
            case 5: return Insights.Insight.WinterStormInsightInstanceData.iceAmountsSerializer();
            case 6: return MyPlaces.placesSerializer();
            case 7: return PersonalizedAssets.assetListSerializer();
            case 8: return PersonalizedAssets.Asset.authorSerializer();
            case 9: return PersonalizedAssets.Asset.srcSetSerializer();
            case 10: return PollenForecastDaily.dayListSerializer();
            case 11: return PollenForecastDaily.speciesListSerializer();
            case 12: return PollenForecastDaily.Species.readingListSerializer();
            case 13: return PollenForecastHourly.hoursSerializer();
            case 14: return PollenObs.observationsSerializer();
            case 15: return PollenObs.Observation.treeNamesSerializer();
            case 16: return PollenObs.Observation.pollensSerializer();
            case 17: return PrecipChart.groupsSerializer();
            case 18: return PrecipChart.validTimeLocalSerializer();
            case 19: return PrecipChart.snowRateSerializer();
            case 20: return PrecipChart.Group.ratesSerializer();
            case 21: return PrecipChart.Group.typesSerializer();
            case 22: return PrecipChart.Wire.Intensity.precipRateSerializer();
            case 23: return PrecipChart.Wire.Intensity.precipTypeSerializer();
            case 24: return PrecipChart.Wire.Intensity.validTimeLocalSerializer();
            case 25: return PrecipChart.Wire.Intensity.timeSerializer();
            case 26: return PrecipChart.Wire.Intensity.snowRateSerializer();
            // Indexes 27 and 28 and the default case all come from the snowfall model. Any index
            // outside 0 to 28 therefore returns its bin list serializer.
            case 27: return ProbabilisticSnowfallForecast.intListSerializer();
            case 28: return ProbabilisticSnowfallForecast.doubleListSerializer();
            default: return ProbabilisticSnowfallForecast.binListSerializer();
        }
    }
}
