/*
 * Sends a two-argument call to one of two unrelated functions, chosen by variant, and passes the
 * single captured object as their first input.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.places.PlaceCardData;
import com.weather.corgikit.sdui.designlib.places.PlacesViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class YouTabsComposeLambda implements Function2 {
    public final int variant;
    /**
     * Must match the variant: a TripAgendaData for 0 and a PlacesViewModel otherwise. A mismatch
     * is not caught at construction and only shows up as a ClassCastException when invoke runs.
     */
    public final Object captured;

    public YouTabsComposeLambda(Object captured, int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            case 0:
                return ComposableSingletons$YouHubAgendaListKt.tripAgendaCard((TripAgendaData) this.captured, (Composer) first, ((Integer) second).intValue());
            default:
                return YouPlacesListModuleKt.onPlaceCardAction((PlacesViewModel) this.captured, (PlaceCardData) first, (Function0) second);
        }
    }
}
