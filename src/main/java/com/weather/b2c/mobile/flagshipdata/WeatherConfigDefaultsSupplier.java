/*
 * Zero-argument supplier that selects among thirty fixed helpers. Kinds 0 to 3 give log messages
 * for the fetch and cache flows. Kinds 4 to 29 hand out kotlinx serializers for list and band
 * fields of the health risk, pollen, precipitation, snowfall, routines and skin health configs. No
 * other state is kept, so the kind fully determines the value.
 */
package com.weather.b2c.mobile.flagshipdata;

import kotlin.jvm.functions.Function0;

public final class WeatherConfigDefaultsSupplier implements Function0 {
    /**
     * Explicit cases run from 0 to 28, and any other value returns
     * SkinHealthConfig.aqiCategoriesSerializer.
     */
    public final int kind;

    public WeatherConfigDefaultsSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object createIntListSerializer;
        switch (this.kind) {
            case 0:
                return MainWeather$fetchAll$2.emptyRequestMessage();
            case 1:
                return CachedWeather.emptyDataTypesMessage();
            case 2:
                return CachedWeather.noFetchNeededMessage();
            case 3:
                return CachedWeather.invalidateMessage();
            case 4:
                // From here on the results are serializers rather than messages, grouped by owning
                // config class in ascending kind order.
                return HealthRiskLevelConfig.stringListSerializer();
            case 5:
                return HealthRiskLevelConfig.cognitiveLevelSerializer();
            case 6:
                return HealthRiskLevelConfig.bandListSerializer();
            case 7:
                return HealthRiskLevelConfig.uvBandSerializer();
            case 8:
                return HealthRiskLevelConfig.drySkinBandSerializer();
            case 9:
                return PollenObsConfig.createPollenTypesSerializer();
            case 10:
                return PrecipChartConfig.IconCategories.rainSerializer();
            case 11:
                return PrecipChartConfig.IconCategories.snowSerializer();
            case 12:
                return PrecipChartConfig.IconCategories.sleetSerializer();
            case 13:
                return PrecipChartConfig.IconCategories.freezingRainSerializer();
            case 14:
                return PrecipChartConfig.LevelCurve.stepListSerializer();
            case 15:
                // The Alt and plain variants are not ordered consistently: 15 (Alt) comes before
                // 16, and 17 (Alt) before 18, but 19 is plain and 20 is Alt. Match kinds by helper
                // name rather than by position.
                return ProbabilisticSnowfallConfig.createStringListSerializerAlt();
            case 16:
                return ProbabilisticSnowfallConfig.createStringListSerializer();
            case 17:
                return ProbabilisticSnowfallConfig.UnitInts.createIntListSerializerAlt();
            case 18:
                return ProbabilisticSnowfallConfig.UnitInts.createIntListSerializer();
            case 19:
                return ProbabilisticSnowfallConfig.UnitLabels.createStringListSerializer();
            case 20:
                return ProbabilisticSnowfallConfig.UnitLabels.createStringListSerializerAlt();
            case 21:
                return RoutinesCopyConfig.conditionsSerializer();
            case 22:
                return RoutinesCopyConfig.Condition.factorsSerializer();
            case 23:
                return RoutinesCopyConfig.Factor.tipsSerializer();
            case 24:
                return RoutinesCopyConfig.Factor.thresholdsSerializer();
            case 25:
                return RoutinesCopyConfig.TipCategory.tipListSerializer();
            case 26:
                return RoutinesCopyConfig.TipCategory.stringListSerializer();
            case 27:
                return SkinHealthConfig.dewPointTermsSerializer();
            case 28:
                return SkinHealthConfig.windSpeedTermsSerializer();
            default:
                // Only the default branch assigns a local before returning; the result is the same
                // as a direct return.
                createIntListSerializer = SkinHealthConfig.aqiCategoriesSerializer();
                return createIntListSerializer;
        }
    }
}
