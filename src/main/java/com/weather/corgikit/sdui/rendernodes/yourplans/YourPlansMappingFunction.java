/*
 * Maps a single value to a result through one of ten static functions picked by `id`. Unlike the
 * other dispatchers, it holds no bound object, so the result depends only on `id` and the argument
 * passed to `invoke`.
 */
package com.weather.corgikit.sdui.rendernodes.yourplans;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaData;

import kotlin.jvm.functions.Function1;

public final class YourPlansMappingFunction implements Function1 {

    /**
     * Values 0–8 select their own case, and every other value uses `windowOf`.
     */
    public final int id;

    public YourPlansMappingFunction(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        int id = this.id;
        Object value = argument;
        // Each case casts the argument to the type its target takes. A mismatched id and argument
        // throws `ClassCastException` at call time.
        switch (id) {
            case 0:
                return YourPlansViewModel$restartTripObservation$1.registrationAndUserId((AppState) value);
            case 1:
                return ComposableSingletons$YourPlansContentKt.onSoccerTripSelected((TripAgendaData) value);
            case 2:
                return ComposableSingletons$YourPlansContentKt.onTwoPlansTripSelected((TripAgendaData) value);
            case 3:
                return ComposableSingletons$YourPlansContentKt.onLunchRunTripSelected((TripAgendaData) value);
            case 4:
                return ComposableSingletons$YourPlansContentKt.onFlightAndRunTripSelected((TripAgendaData) value);
            case 5:
                return ComposableSingletons$YourPlansContentKt.onMorningRunTripSelected((TripAgendaData) value);
            case 6:
                return YourPlansFlightCardKt.semanticsLambda((SemanticsPropertyReceiver) value);
            case 7:
                return YourPlansModuleKt.navigateToYouTab((String) value);
            case 8:
                return YourPlansViewModel.fromAppState((AppState) value);
            // Any id outside 0–8 reaches `windowOf`, so the argument must be a `YourPlansPlan`.
            default:
                return YourPlansWindowPolicy.windowOf((YourPlansPlan) value);
        }
    }
}
