/*
 * One Function2 class acts as many two-argument callbacks, and the constructor's int chooses the
 * target. Every target is a static function in either the flight module holder or the travel trip
 * card holder, and its result is returned as is. Slots 0 to 4 and 11 upward take a Composer and an
 * Integer. Slots 5 to 10 take a RoutineDriverItemData and a LocalDate, so the argument types a
 * caller passes must match the index the instance was built with.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData;

import java.time.LocalDate;

import kotlin.jvm.functions.Function2;

public final class AdNavigationAction implements Function2 {
    /**
     * Fixed at construction, so one instance always forwards to the same function. Cases cover 0
     * to 28, and any other value reaches the default.
     */
    public final int index;

    public AdNavigationAction(int i) {
        this.index = i;
    }

    /**
     * Nothing is checked before casting. Wrong types throw ClassCastException, and a null Integer
     * in a Composer slot throws NullPointerException on unboxing.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.f((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.x((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.A((Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.G((Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.p((Composer) obj, ((Integer) obj2).intValue());
            // Slots 5 to 10 cast without unboxing, so a null item or date is handed on to the
            // flight module function unchanged.
            case 5:
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.a((RoutineDriverItemData) obj, (LocalDate) obj2);
            case 6:
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.t((RoutineDriverItemData) obj, (LocalDate) obj2);
            case 7:
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.n((RoutineDriverItemData) obj, (LocalDate) obj2);
            case 8:
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.q((RoutineDriverItemData) obj, (LocalDate) obj2);
            case 9:
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.u((RoutineDriverItemData) obj, (LocalDate) obj2);
            case 10:
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.o((RoutineDriverItemData) obj, (LocalDate) obj2);
            // From 11 onward every branch uses the travel trip card holder with a Composer and an
            // int. For example, index 12 unboxes obj2 and returns H's result.
            case 11:
                return ComposableSingletons$TravelTripCardKt.h((Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return ComposableSingletons$TravelTripCardKt.H((Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return ComposableSingletons$TravelTripCardKt.A((Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return ComposableSingletons$TravelTripCardKt.f((Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return ComposableSingletons$TravelTripCardKt.q((Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return ComposableSingletons$TravelTripCardKt.n((Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return ComposableSingletons$TravelTripCardKt.u((Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return ComposableSingletons$TravelTripCardKt.e((Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return ComposableSingletons$TravelTripCardKt.g((Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return ComposableSingletons$TravelTripCardKt.r((Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return ComposableSingletons$TravelTripCardKt.j((Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return ComposableSingletons$TravelTripCardKt.F((Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return ComposableSingletons$TravelTripCardKt.o((Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return ComposableSingletons$TravelTripCardKt.y((Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return ComposableSingletons$TravelTripCardKt.s((Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return ComposableSingletons$TravelTripCardKt.p((Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return ComposableSingletons$TravelTripCardKt.B((Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return ComposableSingletons$TravelTripCardKt.C((Composer) obj, ((Integer) obj2).intValue());
            // Takes 29 and all out-of-range indexes, so a wrong index quietly calls m instead of
            // failing.
            default:
                return ComposableSingletons$TravelTripCardKt.m((Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
