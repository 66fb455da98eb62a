/*
 * A single Function2 class stands in for many separate two-argument callbacks, and the int fixed
 * at construction chooses which one. Each instance passes its two arguments to one static function
 * in the travel trip card, agenda list, places list or tabs module holders, and returns that
 * function's result. Most slots take a Composer and an Integer. Slots 3, 4, 13, 19 and 20 take a
 * RoutineDriverItemData and a LocalDate instead, so the caller must pass argument types that match
 * the index it built the instance with.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData;

import java.time.LocalDate;

import kotlin.jvm.functions.Function2;

public final class AdDismissAction implements Function2 {
    /**
     * Picks the target in invoke. It is set once in the constructor and never changed, so an
     * instance always calls the same function. Values 0 to 28 each have their own case, and any
     * other value falls to the default branch.
     */
    public final int index;

    public AdDismissAction(int i) {
        this.index = i;
    }

    /**
     * The arguments are cast without any check. A mismatched type throws ClassCastException, and a
     * null second argument in a Composer slot throws NullPointerException when intValue unboxes
     * it.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // For example, index 5 casts obj to Composer and obj2 to Integer, unboxes the Integer, and
        // returns the result of q in the agenda list holder.
        switch (this.index) {
            case 0:
                return ComposableSingletons$TravelTripCardKt.l((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposableSingletons$TravelTripCardKt.K((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableSingletons$TravelTripCardKt.w((Composer) obj, ((Integer) obj2).intValue());
            case 3:
                // Both arguments are only cast here, so null values reach the target unchanged.
                return ComposableSingletons$YouHubAgendaListKt.u((RoutineDriverItemData) obj, (LocalDate) obj2);
            case 4:
                return ComposableSingletons$YouHubAgendaListKt.s((RoutineDriverItemData) obj, (LocalDate) obj2);
            case 5:
                return ComposableSingletons$YouHubAgendaListKt.q((Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return ComposableSingletons$YouHubAgendaListKt.e((Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return ComposableSingletons$YouHubAgendaListKt.p((Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return ComposableSingletons$YouHubAgendaListKt.I((Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return ComposableSingletons$YouHubAgendaListKt.o((Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return ComposableSingletons$YouHubAgendaListKt.g((Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return ComposableSingletons$YouHubAgendaListKt.t((Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return ComposableSingletons$YouHubAgendaListKt.r((Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return ComposableSingletons$YouHubAgendaListKt.b((RoutineDriverItemData) obj, (LocalDate) obj2);
            case 14:
                return ComposableSingletons$YouHubAgendaListKt.m((Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return ComposableSingletons$YouHubAgendaListKt.w((Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return ComposableSingletons$YouHubAgendaListKt.x((Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return ComposableSingletons$YouHubAgendaListKt.D((Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return ComposableSingletons$YouHubAgendaListKt.n((Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return ComposableSingletons$YouHubAgendaListKt.H((RoutineDriverItemData) obj, (LocalDate) obj2);
            case 20:
                return ComposableSingletons$YouHubAgendaListKt.f((RoutineDriverItemData) obj, (LocalDate) obj2);
            case 21:
                return ComposableSingletons$YouPlacesListModuleKt.j((Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return ComposableSingletons$YouPlacesListModuleKt.d((Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return ComposableSingletons$YouPlacesListModuleKt.c((Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return ComposableSingletons$YouPlacesListModuleKt.h((Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return ComposableSingletons$YouPlacesListModuleKt.k((Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return ComposableSingletons$YouPlacesListModuleKt.g((Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return ComposableSingletons$YouTabsModuleKt.f((Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return ComposableSingletons$YouTabsModuleKt.e((Composer) obj, ((Integer) obj2).intValue());
            // Index 29 and every out-of-range value, negatives included, end up here, so a bad
            // index does not fail but routes to i in the tabs module holder.
            default:
                return ComposableSingletons$YouTabsModuleKt.i((Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
