/*
 * A two-argument callback that also carries one object captured at construction, and the index
 * decides how that object and the call's arguments are used.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.places.PlaceCardData;
import com.weather.corgikit.sdui.designlib.places.PlacesViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CallbackAdapter implements Function2 {
    public final int index;
    /**
     * Cast only when invoke runs. With index 0 it must be a TripAgendaData, and with any other
     * index a PlacesViewModel, or a ClassCastException is thrown.
     */
    public final Object captured;

    public CallbackAdapter(Object obj, int i) {
        this.index = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                return ComposableSingletons$YouHubAgendaListKt.h((TripAgendaData) this.captured, (Composer) obj, ((Integer) obj2).intValue());
            // Here the two arguments are a PlaceCardData and a Function0, and no Composer is
            // involved.
            default:
                return YouPlacesListModuleKt.a((PlacesViewModel) this.captured, (PlaceCardData) obj, (Function0) obj2);
        }
    }
}
