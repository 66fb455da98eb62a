/*
 * Selects, by a variant code fixed at construction, one of the no-argument calls on two holders
 * and returns its result as Object. Codes 0 to 6 reach ComposableSingletons$TravelFlightConfirmKt
 * and codes 7 to 28, along with any other value, reach
 * ComposableSingletons$TravelFlightEntryFormKt. The instance carries only the code, so repeated
 * invokes reach the same target and nothing here caches or checks the result.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput;

import kotlin.jvm.functions.Function0;

public final class FlightInputStringSupplier implements Function0 {
    /**
     * Unchecked: 29, 100 or -3 all fall to the default and call z, exactly as 29 does.
     */
    public final int variant;

    public FlightInputStringSupplier(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // No type is enforced on the result; the caller casts it to what the chosen target
        // returns, and a mismatch shows up only at that cast.
        switch (this.variant) {
            case 0:
                return ComposableSingletons$TravelFlightConfirmKt.l();
            case 1:
                return ComposableSingletons$TravelFlightConfirmKt.y();
            case 2:
                return ComposableSingletons$TravelFlightConfirmKt.o();
            case 3:
                return ComposableSingletons$TravelFlightConfirmKt.d();
            case 4:
                return ComposableSingletons$TravelFlightConfirmKt.g();
            case 5:
                return ComposableSingletons$TravelFlightConfirmKt.r();
            case 6:
                return ComposableSingletons$TravelFlightConfirmKt.m();
            // Boundary between holders: 6 is the last confirm code and 7 the first entry-form
            // code, so renumbering on either side moves a call to the other holder.
            case 7:
                return ComposableSingletons$TravelFlightEntryFormKt.G();
            case 8:
                return ComposableSingletons$TravelFlightEntryFormKt.s();
            case 9:
                return ComposableSingletons$TravelFlightEntryFormKt.h();
            case 10:
                return ComposableSingletons$TravelFlightEntryFormKt.y();
            case 11:
                return ComposableSingletons$TravelFlightEntryFormKt.q();
            case 12:
                return ComposableSingletons$TravelFlightEntryFormKt.d();
            case 13:
                return ComposableSingletons$TravelFlightEntryFormKt.D();
            case 14:
                return ComposableSingletons$TravelFlightEntryFormKt.J();
            case 15:
                return ComposableSingletons$TravelFlightEntryFormKt.x();
            case 16:
                return ComposableSingletons$TravelFlightEntryFormKt.e();
            case 17:
                return ComposableSingletons$TravelFlightEntryFormKt.l();
            case 18:
                return ComposableSingletons$TravelFlightEntryFormKt.F();
            case 19:
                return ComposableSingletons$TravelFlightEntryFormKt.k();
            case 20:
                return ComposableSingletons$TravelFlightEntryFormKt.w();
            case 21:
                return ComposableSingletons$TravelFlightEntryFormKt.c();
            case 22:
                return ComposableSingletons$TravelFlightEntryFormKt.f();
            case 23:
                return ComposableSingletons$TravelFlightEntryFormKt.t();
            case 24:
                return ComposableSingletons$TravelFlightEntryFormKt.I();
            case 25:
                return ComposableSingletons$TravelFlightEntryFormKt.H();
            case 26:
                return ComposableSingletons$TravelFlightEntryFormKt.u();
            case 27:
                return ComposableSingletons$TravelFlightEntryFormKt.M();
            case 28:
                return ComposableSingletons$TravelFlightEntryFormKt.A();
            default:
                return ComposableSingletons$TravelFlightEntryFormKt.z();
        }
    }
}
