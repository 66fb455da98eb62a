/*
 * Turns a single argument into a call on one of the flight-input holders, selected by the variant
 * code fixed at construction. The argument is cast to the type the chosen target takes and the
 * target's result is returned as Object. Most codes expect a String; codes 0, 2, 4 and 27 expect
 * an AirlinePickerRow, 28 a KeyboardActionScope, and every other code a SemanticsPropertyReceiver.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class FlightInputLambdaDispatcher implements Function1 {
    /**
     * Nothing validates the code, so any value outside 0 to 28 behaves like 29 and reaches
     * TravelAirlinePickerKt.b.
     */
    public final int variant;

    public FlightInputLambdaDispatcher(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast is the only type check: passing a String where variant 0 expects an
        // AirlinePickerRow throws ClassCastException, while a null argument passes every cast and
        // reaches the target as null.
        switch (this.variant) {
            // Codes are grouped by holder: 0 to 4 go to the TravelAirlinePicker singletons, 5 to 7
            // to the TravelFlightCandidatePicker singletons, 8 to 13 to the TravelFlightConfirm
            // singletons, 14 to 21 to the TravelFlightEntryForm singletons, 22 to 26 to the
            // TravelTripNameEditor singletons, and 27 upward to TravelAirlinePickerKt itself.
            case 0:
                return ComposableSingletons$TravelAirlinePickerKt.n((AirlinePickerRow) obj);
            case 1:
                return ComposableSingletons$TravelAirlinePickerKt.f((String) obj);
            case 2:
                return ComposableSingletons$TravelAirlinePickerKt.g((AirlinePickerRow) obj);
            case 3:
                return ComposableSingletons$TravelAirlinePickerKt.a((String) obj);
            case 4:
                return ComposableSingletons$TravelAirlinePickerKt.b((AirlinePickerRow) obj);
            case 5:
                return ComposableSingletons$TravelFlightCandidatePickerKt.e((String) obj);
            case 6:
                return ComposableSingletons$TravelFlightCandidatePickerKt.f((String) obj);
            case 7:
                return ComposableSingletons$TravelFlightCandidatePickerKt.m((String) obj);
            case 8:
                return ComposableSingletons$TravelFlightConfirmKt.f((String) obj);
            case 9:
                return ComposableSingletons$TravelFlightConfirmKt.e((String) obj);
            case 10:
                return ComposableSingletons$TravelFlightConfirmKt.w((String) obj);
            case 11:
                return ComposableSingletons$TravelFlightConfirmKt.u((String) obj);
            case 12:
                return ComposableSingletons$TravelFlightConfirmKt.B((String) obj);
            case 13:
                return ComposableSingletons$TravelFlightConfirmKt.s((String) obj);
            case 14:
                return ComposableSingletons$TravelFlightEntryFormKt.E((String) obj);
            case 15:
                return ComposableSingletons$TravelFlightEntryFormKt.b((String) obj);
            case 16:
                return ComposableSingletons$TravelFlightEntryFormKt.m((String) obj);
            case 17:
                return ComposableSingletons$TravelFlightEntryFormKt.v((String) obj);
            case 18:
                return ComposableSingletons$TravelFlightEntryFormKt.p((String) obj);
            case 19:
                return ComposableSingletons$TravelFlightEntryFormKt.g((String) obj);
            case 20:
                return ComposableSingletons$TravelFlightEntryFormKt.o((String) obj);
            case 21:
                return ComposableSingletons$TravelFlightEntryFormKt.n((String) obj);
            case 22:
                return ComposableSingletons$TravelTripNameEditorKt.b((String) obj);
            case 23:
                return ComposableSingletons$TravelTripNameEditorKt.f((String) obj);
            case 24:
                return ComposableSingletons$TravelTripNameEditorKt.h((String) obj);
            case 25:
                return ComposableSingletons$TravelTripNameEditorKt.j((String) obj);
            case 26:
                return ComposableSingletons$TravelTripNameEditorKt.n((String) obj);
            case 27:
                return TravelAirlinePickerKt.f((AirlinePickerRow) obj);
            case 28:
                return TravelAirlinePickerKt.i((KeyboardActionScope) obj);
            default:
                return TravelAirlinePickerKt.b((SemanticsPropertyReceiver) obj);
        }
    }
}
