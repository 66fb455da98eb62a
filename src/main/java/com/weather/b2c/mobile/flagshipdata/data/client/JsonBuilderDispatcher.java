/*
 * Applies one of four JsonBuilder configuration helpers, selected by a fixed index, and returns
 * that helper's result unchanged.
 */
package com.weather.b2c.mobile.flagshipdata.data.client;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

/**
 * Shared Function1 that applies one of several Json builder configurations,
 * chosen by the case index.
 */
public final class JsonBuilderDispatcher implements Function1 {
    public final int caseIndex;

    public JsonBuilderDispatcher(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object p) {
        // A non-JsonBuilder argument fails the cast with ClassCastException. Index 3, anything
        // above it and any negative index all reach the default case.
        switch (caseIndex) {
            case 0: return ClientDecodingKt.configureJson((JsonBuilder) p);
            case 1: return FifteenDayDailyForecastKt.configureForecastJson((JsonBuilder) p);
            case 2: return InsightsKt.configureIgnoreUnknownKeys((JsonBuilder) p);
            default: return NWSAlertKt.configureHighestCurrentAlertJson((JsonBuilder) p);
        }
    }
}
