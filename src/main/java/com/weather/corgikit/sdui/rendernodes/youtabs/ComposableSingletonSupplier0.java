/*
 * A no-argument supplier that captures nothing, so each call simply returns whatever the static
 * function chosen by its index returns. The targets are spread over the agenda list, places list,
 * tabs module, flight module and travel trip card code.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import kotlin.jvm.functions.Function0;

public final class ComposableSingletonSupplier0 implements Function0 {
    /**
     * Fixed in the constructor. Values 0 to 14 have their own case, and 15 or any other value
     * takes the default.
     */
    public final int index;

    public ComposableSingletonSupplier0(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each call invokes the target again, so a caller gets a fresh call on every invoke rather
        // than a stored result.
        switch (this.index) {
            case 0:
                return ComposableSingletons$YouHubAgendaListKt.noOpSwipeTripAction();
            case 1:
                return ComposableSingletons$YouHubAgendaListKt.noOpSevenDayAction();
            case 2:
                return ComposableSingletons$YouHubAgendaListKt.noOpMixedAction();
            case 3:
                return ComposableSingletons$YouHubAgendaListKt.noOpSingleTripAction();
            case 4:
                return ComposableSingletons$YouPlacesListModuleKt.b();
            case 5:
                return ComposableSingletons$YouPlacesListModuleKt.i();
            case 6:
                return ComposableSingletons$YouPlacesListModuleKt.a();
            case 7:
                return ComposableSingletons$YouPlacesListModuleKt.e();
            case 8:
                return ComposableSingletons$YouTabsModuleKt.k();
            // Cases 9 to 12 call the flight module functions directly rather than a singleton
            // holder.
            case 9:
                return ModuleActivitiesFlightModuleKt.n();
            case 10:
                return ModuleActivitiesFlightModuleKt.h();
            case 11:
                return ModuleActivitiesFlightModuleKt.j();
            case 12:
                return ModuleActivitiesFlightModuleKt.f();
            case 13:
                return TravelTripCardKt.I();
            case 14:
                return YouTabsModuleKt.t();
            // Also reached by any out-of-range index, which then calls e without failing.
            default:
                return YouTabsModuleKt.e();
        }
    }
}
