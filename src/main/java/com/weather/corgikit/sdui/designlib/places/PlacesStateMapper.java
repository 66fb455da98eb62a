/*
 * Stateless Function1 that routes by kind to one of 22 single-argument functions used by the
 * places screens, covering app state, focus changes, text changes, card clicks and checks, and
 * places state copies. The argument is cast per kind to AppState, FocusState, String, Boolean,
 * Integer, PlaceCardData, SearchFocusState or MyPlacesState.Success, so a kind must be paired only
 * with a call site that supplies that type; a mismatch throws ClassCastException. No values are
 * captured, so the kind number is all an instance carries.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.ui.focus.FocusState;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.designlib.lists.modules.SearchFocusState;

import kotlin.jvm.functions.Function1;

public final class PlacesStateMapper implements Function1 {
    // Selects which lambda body invoke runs.
    public final int kind;

    public PlacesStateMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return PlacesViewModel$1.mapAppState((AppState) obj);
            case 1:
                return PlacesViewModel$deleteSavedLocation$1.removeSavedLocation((AppState) obj);
            case 2:
                // Kinds 2 to 4 all receive a FocusState but call different handlers, so the kind
                // number alone decides which focus reaction runs.
                return EditPlacesKt.onEditPlaceFocusChanged((FocusState) obj);
            case 3:
                return EditPlacesKt.onEditPlaceFocusLost((FocusState) obj);
            case 4:
                return EditPlacesKt.onNameFocusChanged((FocusState) obj);
            case 5:
                return EditPlacesKt.onEditPlaceTitleChanged((String) obj);
            case 6:
                return EditPlacesKt.ignoreNoEditIconPlaceClick((PlaceCardData) obj);
            case 7:
                return EditPlacesKt.onPlaceCardClicked((PlaceCardData) obj);
            case 8:
                return EditPlacesKt.ignorePlaceCardClick((PlaceCardData) obj);
            case 9:
                return ListCardOnGoingNotificationKt.onLocationLabelClick((String) obj);
            case 10:
                // The Boolean stays boxed, so a null reaches the target as is.
                return ListCardOnGoingNotificationKt.onNotificationToggled((Boolean) obj);
            case 11:
                return PlacesCardKt.onPlaceTitleChanged((String) obj);
            case 12:
                // The Integer likewise stays boxed rather than being unboxed.
                return PlacesCardKt.savedPlacesCardIndex((Integer) obj);
            case 13:
                return PlacesCardKt.onPlaceCardSelected((PlaceCardData) obj);
            case 14:
                return PlacesCardKt.shouldShowInMyPlacesList((PlaceCardData) obj);
            case 15:
                return PlacesModuleKt.isNotCityLevelLocation((String) obj);
            case 16:
                return PlacesModuleKt.isCardNotCityLevel((PlaceCardData) obj);
            case 17:
                return PlacesModuleKt.noOpSearchFocus((SearchFocusState) obj);
            case 18:
                return PlacesViewModel.selectAppState((AppState) obj);
            case 19:
                return PlacesViewModel.copyPlacesState((MyPlacesState.Success) obj);
            case 20:
                return PlacesViewModel.resetPlacesState((MyPlacesState.Success) obj);
            // Kind 21 and any value above it or below 0 reach this branch.
            default:
                return PlacesViewModelKt.placesFromState((MyPlacesState.Success) obj);
        }
    }
}
