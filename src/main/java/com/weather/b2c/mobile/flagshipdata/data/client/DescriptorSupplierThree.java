/*
 * Returns one serializer per call, chosen by a fixed index from thirty static factories. The first
 * fifteen come from the Wire types of pollen, golf and tide models, and the rest come from
 * top-level response models. Nothing is stored except the index, and each call invokes the factory
 * again.
 */
package com.weather.b2c.mobile.flagshipdata.data.client;

import kotlin.jvm.functions.Function0;

/**
 * Shared Function0 that returns one of several serializers, chosen by the case index.
 */
public final class DescriptorSupplierThree implements Function0 {
    /**
     * Set once in the constructor. Values 0 to 28 name a case, and anything else, including
     * negatives, returns the final factory in the table.
     */
    public final int caseIndex;

    public DescriptorSupplierThree(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            // Indexes 2 to 8 are the golf daypart Wire lists and 9 to 14 the tide Wire fields. A
            // caller must hold the exact index, because neighbouring indexes return different
            // field serializers of the same type.
            case 0: return FiveDayPollenIndex.Wire.integerListSerializerB();
            case 1: return FiveDayPollenIndex.Wire.stringListSerializerE();
            case 2: return GolfDaypartIndex.Wire.fcstValidListSerializer();
            case 3: return GolfDaypartIndex.Wire.dayIndListSerializer();
            case 4: return GolfDaypartIndex.Wire.fcstValidLocalListSerializer();
            case 5: return GolfDaypartIndex.Wire.numListSerializer();
            case 6: return GolfDaypartIndex.Wire.daypartNameListSerializer();
            case 7: return GolfDaypartIndex.Wire.golfIndexListSerializer();
            case 8: return GolfDaypartIndex.Wire.golfCategoryListSerializer();
            case 9: return TidesUpcomingForecast.Wire.predictionTypeSerializer();
            case 10: return TidesUpcomingForecast.Wire.tideHeightSerializer();
            case 11: return TidesUpcomingForecast.Wire.tideIdSerializer();
            case 12: return TidesUpcomingForecast.Wire.validTimeLocalSerializer();
            case 13: return TidesUpcomingForecast.Wire.tideTypeSerializer();
            case 14: return TidesUpcomingForecast.Wire.validTimeUtcSerializer();
            case 15: return AirQualityHourlyForecast.hoursSerializer();
            case 16: return AirQualityHourlyForecast.Hour.pollutantsSerializer();
            case 17: return AlertDetails.alertsChildSerializer();
            case 18: return AlmanacOneDay.airportListSerializer();
            case 19: return AlmanacOneDay.Airport.dayListSerializer();
            case 20: return Astronomy.daysSerializer();
            // Cases 21 to 24 run third, first, fourth, second by day. This differs from the other
            // table, where the Wire variants use indexes 0 to 3 in yet another order, so the two
            // sets cannot be mapped by offset.
            case 21: return CognitiveHealthForecast.createThirdDayListSerializer();
            case 22: return CognitiveHealthForecast.createFirstDayListSerializer();
            case 23: return CognitiveHealthForecast.createFourthDayListSerializer();
            case 24: return CognitiveHealthForecast.createSecondDayListSerializer();
            case 25: return ContentMedia.itemsSerializer();
            case 26: return ContentSyndicationCarousel.createItemSerializer();
            case 27: return CurrentAirportDelays.airportsSerializer();
            case 28: return CurrentAirportDelays.Airport.reasonsSerializer();
            // Index 29, and any index outside 0 to 28, returns this tabs-list serializer.
            default: return DynamicTabs.tabsListSerializer();
        }
    }
}
