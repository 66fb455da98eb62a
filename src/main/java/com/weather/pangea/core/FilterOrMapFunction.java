/*
 * Kotlin one-argument function applied per event that holds two functions and forwards them with
 * the event to the filter helper for variant 0 or the map helper for any other variant.
 */
package com.weather.pangea.core;

import kotlin.jvm.functions.Function1;

public final class FilterOrMapFunction implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final Function1 firstFunction;
    public final Function1 secondFunction;

    public FilterOrMapFunction(Function1 firstFunction, Function1 secondFunction, int variant) {
        this.variant = variant;
        this.firstFunction = firstFunction;
        this.secondFunction = secondFunction;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // The two functions keep the order given to the constructor, so swapping them
                // there changes which one each helper receives first.
                return EventSource$filter$1.filterEvent(this.firstFunction, this.secondFunction, obj);
            default:
                return EventSource$map$1.mapEvent(this.firstFunction, this.secondFunction, obj);
        }
    }
}
