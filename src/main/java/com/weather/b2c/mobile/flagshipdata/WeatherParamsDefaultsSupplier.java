/*
 * Supplies serializers for list fields of the skin health, gate and WeatherParams models for kinds
 * 0 to 5. For any other kind it returns a default WeatherParams built by
 * WeatherParamsKt.createDefaultParams.
 */
package com.weather.b2c.mobile.flagshipdata;

import kotlin.jvm.functions.Function0;

public final class WeatherParamsDefaultsSupplier implements Function0 {
    /**
     * A kind of 6 or any out-of-range value yields the default params rather than a serializer, so
     * the kind decides even the type of the returned object.
     */
    public final int kind;

    public WeatherParamsDefaultsSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object result;
        switch (this.kind) {
            case 0:
                result = SkinHealthConfig.stringListSerializer();
                return result;
            case 1:
                result = WeatherParamGateEntry.typesSerializer();
                return result;
            case 2:
                result = WeatherParamGates.entriesSerializer();
                return result;
            case 3:
                result = WeatherParams.placeIdsSerializer();
                return result;
            case 4:
                result = WeatherParams.segmentsSerializer();
                return result;
            case 5:
                result = WeatherParams.geocodesSerializer();
                return result;
            default:
                result = WeatherParamsKt.createDefaultParams();
                return result;
        }
    }
}
