/*
 * A one-argument selector that casts its input to the type its slot expects and returns the result
 * of one static function, which the index picks. Slots 0 to 5 read agenda items, 6 to 9 take an
 * Integer, 10 and 11 read trip agenda entries, 12 takes a semantics receiver, 19 takes a String,
 * and 13 to 18 and the default read an AppState. The caller therefore has to pair each index with
 * a matching input, because a mismatch throws ClassCastException.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData;

import kotlin.jvm.functions.Function1;

public final class YouTabsSelectorFunction1 implements Function1 {
    /**
     * Set once in the constructor. Cases run from 0 to 19, and any other value reaches the
     * default.
     */
    public final int index;

    public YouTabsSelectorFunction1(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return ComposableSingletons$YouHubAgendaListKt.J((RoutineDriverItemData) obj);
            case 1:
                return ComposableSingletons$YouHubAgendaListKt.y((TripAgendaData) obj);
            case 2:
                return ComposableSingletons$YouHubAgendaListKt.L((RoutineDriverItemData) obj);
            case 3:
                return ComposableSingletons$YouHubAgendaListKt.k((RoutineDriverItemData) obj);
            case 4:
                return ComposableSingletons$YouHubAgendaListKt.F((TripAgendaData) obj);
            case 5:
                return ComposableSingletons$YouHubAgendaListKt.i((TripAgendaData) obj);
            // The Integer is cast but never unboxed, so a null reaches these functions as is.
            case 6:
                return ComposableSingletons$YouTabsModuleKt.h((Integer) obj);
            case 7:
                return ComposableSingletons$YouTabsModuleKt.c((Integer) obj);
            case 8:
                return ComposableSingletons$YouTabsModuleKt.j((Integer) obj);
            case 9:
                return ComposableSingletons$YouTabsModuleKt.g((Integer) obj);
            // Both take an AgendaItem.Trip and return the value the target computes from it.
            case 10:
                return TripAgendaMapperKt.dateSortKey((AgendaItem.Trip) obj);
            case 11:
                return TripAgendaMapperKt.startMinuteSortKey((AgendaItem.Trip) obj);
            case 12:
                return YouHubAgendaListKt.a((SemanticsPropertyReceiver) obj);
            // Each of these reads a different value from the same AppState type, so the index
            // alone decides which one is returned.
            case 13:
                return YouHubAgendaViewModel.upsxRegisteredForRestart((AppState) obj);
            case 14:
                return YouHubAgendaViewModel.upsxUnitsPreference((AppState) obj);
            case 15:
                return YouHubAgendaViewModel.upsxRegisteredForEvents((AppState) obj);
            case 16:
                return YouHubAgendaViewModel.upsxRegisteredForEventKnown((AppState) obj);
            case 17:
                return YouHubAgendaViewModel.upsxRegisteredForPlanned((AppState) obj);
            case 18:
                return YouHubAgendaViewModel.upsxRegisteredForCardCount((AppState) obj);
            case 19:
                return YouPlacesListModuleKt.d((String) obj);
            // Index 20 and every out-of-range value come here and are treated as an AppState.
            default:
                return YouTabsModuleViewModel.isAppStateRegistered((AppState) obj);
        }
    }
}
