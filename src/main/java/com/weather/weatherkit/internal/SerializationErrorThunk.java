/*
 * Defers building a decode failure message for a captured SerializationException until invoke
 * runs. switching_field 0 uses MainWeather's formatter and every other value uses PlaceLookupKt's,
 * so an unknown index never fails.
 */
package com.weather.weatherkit.internal;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.SerializationException;

public final class SerializationErrorThunk implements Function0 {
    public final int switching_field;
    public final SerializationException exception;

    public SerializationErrorThunk(SerializationException serializationException, int switchingField) {
        this.switching_field = switchingField;
        this.exception = serializationException;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.switching_field;
        if (i == 0) {
            return MainWeather.aggregateDecodeFailureMessage(this.exception);
        }
        return PlaceLookupKt.placeLookupDecodeFailureMessage(this.exception);
    }
}
