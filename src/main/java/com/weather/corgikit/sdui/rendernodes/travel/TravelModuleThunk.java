/*
 * No-argument callback that casts its one captured payload by variant and passes it to a single
 * helper. Variant 0 passes an editorial action, 1 a nested callback, 2 a string, and any other
 * variant a list.
 */
package com.weather.corgikit.sdui.rendernodes.travel;

import com.weather.corgikit.sdui.rendernodes.editoriallist.EditorialListActionThunk;

import java.util.List;

import kotlin.jvm.functions.Function0;

// Single-value callbacks of the travel modules; variant selects the target.
public final class TravelModuleThunk implements Function0 {

    public final int variant;
    public final Object payload;

    /**
     * The payload type is not checked here. A mismatch with variant shows up as a
     * ClassCastException only when invoke runs.
     */
    public TravelModuleThunk(Object payload, int variant) {
        this.variant = variant;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                EditorialListActionThunk node = (EditorialListActionThunk) payload;
                return TravelDataEntryModalKt.runEditorialListAction(node);
            }
            case 1: {
                Function0 node = (Function0) payload;
                return TravelDataEntryModalKt.runCallback(node);
            }
            case 2: {
                String value = (String) payload;
                return TravelHubDriverModuleKt.emptyIfNull(value);
            }
            default: {
                List currentLayoversList = (List) payload;
                return TripDataInputModuleKt.invokeActions(currentLayoversList);
            }
        }
    }
}
