/*
 * Maps one input to a derived value for lists, tabs, semantics and app-state selection, choosing
 * the mapping by variant. The class captures nothing, so each instance is a stateless key,
 * content-type, title or selector function, and two instances with the same variant behave
 * identically. The expected input type differs by case: RoutineDriverItemData, TripAgendaData,
 * Integer, AgendaItem.Trip, SemanticsPropertyReceiver, AppState, String or PlaceCardData.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.designlib.places.PlaceCardData;
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData;

import kotlin.jvm.functions.Function1;

public final class YouTabsSelectorFunction implements Function1 {
    /**
     * Set at construction. Cases 0 to 20 are listed; 21 and every other value, including
     * negatives, fall to selectTabsState, which expects an AppState.
     */
    public final int variant;

    public YouTabsSelectorFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object input) {
        // The cast happens inside each case, so an input of the wrong type for the variant throws
        // ClassCastException at call time. A null input passes the cast and reaches the target as
        // null.
        switch (this.variant) {
            case 0:
                return ComposableSingletons$YouHubAgendaListKt.routineItemKey((RoutineDriverItemData) input);
            case 1:
                return ComposableSingletons$YouHubAgendaListKt.tripItemKey((TripAgendaData) input);
            case 2:
                return ComposableSingletons$YouHubAgendaListKt.routineItemContentType((RoutineDriverItemData) input);
            case 3:
                return ComposableSingletons$YouHubAgendaListKt.routineItemTitle((RoutineDriverItemData) input);
            case 4:
                return ComposableSingletons$YouHubAgendaListKt.tripItemContentType((TripAgendaData) input);
            case 5:
                return ComposableSingletons$YouHubAgendaListKt.tripItemTitle((TripAgendaData) input);
            // Cases 6 to 9 cast to Integer without unboxing, so the target receives the boxed
            // value.
            case 6:
                return ComposableSingletons$YouTabsModuleKt.tabPageKey((Integer) input);
            case 7:
                return ComposableSingletons$YouTabsModuleKt.tabContentType((Integer) input);
            case 8:
                return ComposableSingletons$YouTabsModuleKt.tabLabel((Integer) input);
            case 9:
                return ComposableSingletons$YouTabsModuleKt.tabIndexDescription((Integer) input);
            case 10:
                return TripAgendaMapperKt.tripSortKey((AgendaItem.Trip) input);
            case 11:
                return TripAgendaMapperKt.tripGroupKey((AgendaItem.Trip) input);
            case 12:
                return YouHubAgendaListKt.agendaListSemantics((SemanticsPropertyReceiver) input);
            // Cases 13 to 18 and the default all read from an AppState, each passing it to a
            // different select method.
            case 13:
                return YouHubAgendaViewModel.selectTrips((AppState) input);
            case 14:
                return YouHubAgendaViewModel.selectRoutines((AppState) input);
            case 15:
                return YouHubAgendaViewModel.selectLocations((AppState) input);
            case 16:
                return YouHubAgendaViewModel.selectSettings((AppState) input);
            case 17:
                return YouHubAgendaViewModel.selectLocale((AppState) input);
            case 18:
                return YouHubAgendaViewModel.selectAccount((AppState) input);
            case 19:
                return YouPlacesListModuleKt.placeKey((String) input);
            case 20:
                return YouPlacesListModuleKt.placeCardKey((PlaceCardData) input);
            default:
                return YouTabsModuleViewModel.selectTabsState((AppState) input);
        }
    }
}
