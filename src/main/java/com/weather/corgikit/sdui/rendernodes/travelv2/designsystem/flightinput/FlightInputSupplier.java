/*
 * Maps a variant code fixed at construction to a no-argument call on one of several flight-input
 * and trip holders and returns its result as Object. Holders come in blocks: 0 the entry-form
 * singletons, 1 to 5 the trip name editor singletons, 6 TravelAirlinePickerKt, 7
 * TravelFlightEntryFormKt, 8 to 20 the trip header singletons, 21 to 26 TripDetailPageKt, and 27
 * upward TripEntityLayoutKt. The instance holds no state but the code.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput;

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.header.ComposableSingletons$TravelTripHeaderKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.TripDetailPageKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.TripEntityLayoutKt;

import kotlin.jvm.functions.Function0;

public final class FlightInputSupplier implements Function0 {
    /**
     * Any int is accepted; codes outside 0 to 28 reach TripEntityLayoutKt.j through the default.
     */
    public final int variant;

    public FlightInputSupplier(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ComposableSingletons$TravelFlightEntryFormKt.a();
            case 1:
                return ComposableSingletons$TravelTripNameEditorKt.k();
            case 2:
                return ComposableSingletons$TravelTripNameEditorKt.m();
            case 3:
                return ComposableSingletons$TravelTripNameEditorKt.c();
            case 4:
                return ComposableSingletons$TravelTripNameEditorKt.i();
            case 5:
                return ComposableSingletons$TravelTripNameEditorKt.o();
            // Codes 6 and 7 call the plain Kt holders rather than their ComposableSingletons
            // counterparts, unlike the codes on either side.
            case 6:
                return TravelAirlinePickerKt.k();
            case 7:
                return TravelFlightEntryFormKt.h();
            case 8:
                return ComposableSingletons$TravelTripHeaderKt.k();
            case 9:
                return ComposableSingletons$TravelTripHeaderKt.l();
            case 10:
                return ComposableSingletons$TravelTripHeaderKt.s();
            case 11:
                return ComposableSingletons$TravelTripHeaderKt.b();
            case 12:
                return ComposableSingletons$TravelTripHeaderKt.r();
            case 13:
                return ComposableSingletons$TravelTripHeaderKt.x();
            case 14:
                return ComposableSingletons$TravelTripHeaderKt.o();
            case 15:
                return ComposableSingletons$TravelTripHeaderKt.q();
            case 16:
                return ComposableSingletons$TravelTripHeaderKt.A();
            case 17:
                return ComposableSingletons$TravelTripHeaderKt.t();
            case 18:
                return ComposableSingletons$TravelTripHeaderKt.n();
            case 19:
                return ComposableSingletons$TravelTripHeaderKt.w();
            case 20:
                return ComposableSingletons$TravelTripHeaderKt.g();
            case 21:
                return TripDetailPageKt.c();
            case 22:
                return TripDetailPageKt.t();
            case 23:
                return TripDetailPageKt.m();
            case 24:
                return TripDetailPageKt.p();
            case 25:
                return TripDetailPageKt.k();
            case 26:
                return TripDetailPageKt.s();
            case 27:
                return TripEntityLayoutKt.h();
            case 28:
                return TripEntityLayoutKt.l();
            // Serves 29 and every unlisted value alike, so adding a case 29 would take that code
            // away from TripEntityLayoutKt.j.
            default:
                return TripEntityLayoutKt.j();
        }
    }
}
