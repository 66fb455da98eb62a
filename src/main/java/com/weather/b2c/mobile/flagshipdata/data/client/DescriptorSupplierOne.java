/*
 * Returns one serializer per call from a table of thirty static factories on the Wire types of
 * several forecast models. There is no input and no state besides the index, which is public,
 * final and set once. Every invoke calls the factory again, so whether repeated calls share an
 * instance depends on that factory.
 */
package com.weather.b2c.mobile.flagshipdata.data.client;

import kotlin.jvm.functions.Function0;

/**
 * Shared Function0 that returns one of several serializers, chosen by the case index.
 */
public final class DescriptorSupplierOne implements Function0 {
    /**
     * Cases 0 through 28 are named. Any other value, negative or too large, selects the final
     * factory in the table.
     */
    public final int caseIndex;

    public DescriptorSupplierOne(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 3 do not follow day order: index 0 yields the second-day list, 1 the fourth,
        // 2 the first and 3 the third. The day therefore cannot be computed from the index.
        // Entries for one model sit next to each other, such as 4 to 10 for the dry-skin Wire
        // fields.
        switch (caseIndex) {
            case 0: return CognitiveHealthForecast.Wire.createSecondDayListSerializer();
            case 1: return CognitiveHealthForecast.Wire.createFourthDayListSerializer();
            case 2: return CognitiveHealthForecast.Wire.createFirstDayListSerializer();
            case 3: return CognitiveHealthForecast.Wire.createThirdDayListSerializer();
            case 4: return FifteenDayDrySkin.Wire.fcstValidSerializer();
            case 5: return FifteenDayDrySkin.Wire.daypartNameSerializer();
            case 6: return FifteenDayDrySkin.Wire.fcstValidLocalSerializer();
            case 7: return FifteenDayDrySkin.Wire.numSerializer();
            case 8: return FifteenDayDrySkin.Wire.dayIndSerializer();
            case 9: return FifteenDayDrySkin.Wire.drySkinIndexSerializer();
            case 10: return FifteenDayDrySkin.Wire.drySkinCategorySerializer();
            case 11: return FiveDayBreathingIndex.Wire.fcstValidSerializer();
            case 12: return FiveDayBreathingIndex.Wire.fcstValidLocalSerializer();
            case 13: return FiveDayBreathingIndex.Wire.dayIndSerializer();
            case 14: return FiveDayBreathingIndex.Wire.numSerializer();
            case 15: return FiveDayBreathingIndex.Wire.breathingIndexSerializer();
            case 16: return FiveDayBreathingIndex.Wire.breathingCategorySerializer();
            case 17: return FiveDayBreathingIndex.Wire.daypartNameSerializer();
            case 18: return FiveDayCognitiveHealthForecast.Wire.riskLevelSerializer();
            case 19: return FiveDayCognitiveHealthForecast.Wire.expirationTimeUtcSerializer();
            case 20: return FiveDayCognitiveHealthForecast.Wire.validTimeUtcSerializer();
            // Indexes 21 to 29 all belong to the pollen Wire type. The lettered suffixes, not the
            // index, tell the integer and string list serializers apart.
            case 21: return FiveDayPollenIndex.Wire.longListSerializer();
            case 22: return FiveDayPollenIndex.Wire.integerListSerializerA();
            case 23: return FiveDayPollenIndex.Wire.stringListSerializerB();
            case 24: return FiveDayPollenIndex.Wire.stringListSerializerA();
            case 25: return FiveDayPollenIndex.Wire.stringListSerializerD();
            case 26: return FiveDayPollenIndex.Wire.integerListSerializerD();
            case 27: return FiveDayPollenIndex.Wire.stringListSerializerF();
            case 28: return FiveDayPollenIndex.Wire.integerListSerializerC();
            // For example, an index of 29, 30 or -1 all reach this factory.
            default: return FiveDayPollenIndex.Wire.stringListSerializerC();
        }
    }
}
