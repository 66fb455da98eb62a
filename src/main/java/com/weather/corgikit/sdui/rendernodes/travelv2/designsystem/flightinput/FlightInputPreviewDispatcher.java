/*
 * Dispatches a two-argument call to one of many static targets across the flight-input, trip
 * header, trip entity and well-being holders, picked by the variant code fixed at construction.
 * Most codes treat the arguments as a Composer and an Integer and pass them straight through
 * without unboxing, so the Integer may be null at this level; codes 17 and 18 instead read an
 * Integer first and a TravelFlightCandidateRow second. The target's result is returned as Object
 * and the instance holds no state besides the code.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.header.ComposableSingletons$TravelTripHeaderKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.ComposableSingletons$TripEntityLayoutKt;
import com.weather.corgikit.sdui.rendernodes.wellbeing.ComposableSingletons$WellBeingCardKt;

import kotlin.jvm.functions.Function2;

public final class FlightInputPreviewDispatcher implements Function2 {
    /**
     * Read only by invoke; any code outside 0 to 28, including negatives, reaches
     * ComposableSingletons$WellBeingCardKt.c through the default branch.
     */
    public final int variant;

    public FlightInputPreviewDispatcher(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each case does its own casts, so a wrong argument type fails with ClassCastException
        // only when that case runs, and the same pair of arguments is valid for some codes and not
        // others, e.g. (Composer, Integer) works for 16 but fails for 17.
        switch (this.variant) {
            case 0:
                return ComposableSingletons$TravelFlightConfirmKt.q((Composer) obj, (Integer) obj2);
            case 1:
                return ComposableSingletons$TravelFlightDiagnosticsKt.c((Composer) obj, (Integer) obj2);
            case 2:
                return ComposableSingletons$TravelFlightDiagnosticsKt.b((Composer) obj, (Integer) obj2);
            case 3:
                return ComposableSingletons$TravelFlightDiagnosticsKt.a((Composer) obj, (Integer) obj2);
            case 4:
                return ComposableSingletons$TravelFlightEntryFormKt.L((Composer) obj, (Integer) obj2);
            case 5:
                return ComposableSingletons$TravelFlightEntryFormKt.r((Composer) obj, (Integer) obj2);
            case 6:
                return ComposableSingletons$TravelFlightEntryFormKt.C((Composer) obj, (Integer) obj2);
            case 7:
                return ComposableSingletons$TravelFlightEntryFormKt.K((Composer) obj, (Integer) obj2);
            case 8:
                return ComposableSingletons$TravelFlightEntryFormKt.B((Composer) obj, (Integer) obj2);
            case 9:
                return ComposableSingletons$TravelFlightEntryFormKt.N((Composer) obj, (Integer) obj2);
            case 10:
                return ComposableSingletons$TravelFlightEntryFormKt.j((Composer) obj, (Integer) obj2);
            case 11:
                return ComposableSingletons$TravelFlightEntryFormKt.i((Composer) obj, (Integer) obj2);
            case 12:
                return ComposableSingletons$TravelTripNameEditorKt.e((Composer) obj, (Integer) obj2);
            case 13:
                return ComposableSingletons$TravelTripNameEditorKt.g((Composer) obj, (Integer) obj2);
            case 14:
                return ComposableSingletons$TravelTripNameEditorKt.a((Composer) obj, (Integer) obj2);
            case 15:
                return ComposableSingletons$TravelTripNameEditorKt.l((Composer) obj, (Integer) obj2);
            case 16:
                return ComposableSingletons$TravelTripNameEditorKt.d((Composer) obj, (Integer) obj2);
            // Argument order is reversed relative to the other cases: obj must be an Integer and
            // obj2 a TravelFlightCandidateRow, so a caller using the Composer-first order gets a
            // ClassCastException.
            case 17:
                return TravelFlightCandidatePickerKt.e((Integer) obj, (TravelFlightCandidateRow) obj2);
            case 18:
                return TravelFlightCandidatePickerKt.h((Integer) obj, (TravelFlightCandidateRow) obj2);
            // Codes 19 to 25 go to the trip header singletons, 26 and 27 to the trip entity layout
            // singletons, and 28 plus the default to the well-being card singletons, all in other
            // packages, hence the imports.
            case 19:
                return ComposableSingletons$TravelTripHeaderKt.a((Composer) obj, (Integer) obj2);
            case 20:
                return ComposableSingletons$TravelTripHeaderKt.h((Composer) obj, (Integer) obj2);
            case 21:
                return ComposableSingletons$TravelTripHeaderKt.u((Composer) obj, (Integer) obj2);
            case 22:
                return ComposableSingletons$TravelTripHeaderKt.m((Composer) obj, (Integer) obj2);
            case 23:
                return ComposableSingletons$TravelTripHeaderKt.j((Composer) obj, (Integer) obj2);
            case 24:
                return ComposableSingletons$TravelTripHeaderKt.c((Composer) obj, (Integer) obj2);
            case 25:
                return ComposableSingletons$TravelTripHeaderKt.y((Composer) obj, (Integer) obj2);
            case 26:
                return ComposableSingletons$TripEntityLayoutKt.a((Composer) obj, (Integer) obj2);
            case 27:
                return ComposableSingletons$TripEntityLayoutKt.b((Composer) obj, (Integer) obj2);
            case 28:
                return ComposableSingletons$WellBeingCardKt.b((Composer) obj, (Integer) obj2);
            default:
                return ComposableSingletons$WellBeingCardKt.c((Composer) obj, (Integer) obj2);
        }
    }
}
