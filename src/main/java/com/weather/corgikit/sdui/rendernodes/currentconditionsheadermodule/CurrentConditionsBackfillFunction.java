/*
 * Packs up to seven captured values and one call argument into a single-argument callback that
 * forwards to one of five handlers, chosen by kind. The seven Object fields are untyped slots, and
 * each kind casts them to different types. What a slot holds is therefore fixed only by the
 * constructor that filled it. Kind 0 handles a backfill marquee outcome for the current conditions
 * header, kind 1 an editorial list click and kind 2 a password field focus change. Kind 3 builds a
 * location selector list, and any other kind handles a loaded map style.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusState;

import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.Style;
import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.rendernodes.editoriallist.EditorialListItemData;
import com.weather.corgikit.sdui.rendernodes.editoriallist.EditorialListModuleKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel;
import com.weather.corgikit.sdui.rendernodes.profile.ErrorMessages;
import com.weather.corgikit.sdui.rendernodes.profile.ForgotPasswordUiState;
import com.weather.corgikit.sdui.rendernodes.profile.PasswordResetModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesLocationSelectorModalKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesLocationSelectorTexts;
import com.weather.helios.ui.backfill.ImBackfillRequest;
import com.weather.helios.ui.backfill.ImBackfillRevealTrace;
import com.weather.helios.ui.backfill.MarqueeOutcome;
import com.weather.pangea.map.MapViewportOptions;
import com.weather.pangea.mapbox.AndroidMapboxViewportKt;
import com.weather.pangea.mapbox.MapboxOrnamentDefaults;
import com.weather.pangea.mapbox.MapboxViewportOptions;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class CurrentConditionsBackfillFunction implements Function1 {
    public final int kind;
    public final Object request;
    public final Object revealTrace;
    public final Object scope;

    /**
     * Typed constructor fixed to kind 0. It stores the header state, view model, backfill request,
     * coroutine scope, two further states and the reveal trace in the slots that case 0 casts
     * back.
     */
    public CurrentConditionsBackfillFunction(MutableState mutableState, ExpandableHeaderViewModel expandableHeaderViewModel, ImBackfillRequest imBackfillRequest, CoroutineScope coroutineScope, MutableState mutableState2, MutableState mutableState3, ImBackfillRevealTrace imBackfillRevealTrace) {
        this.kind = 0;
        this.headerState = mutableState;
        this.viewModel = expandableHeaderViewModel;
        this.request = imBackfillRequest;
        this.scope = coroutineScope;
        this.expandedState = mutableState2;
        this.visibleState = mutableState3;
        this.revealTrace = imBackfillRevealTrace;
    }

    public final Object headerState;
    public final Object expandedState;
    public final Object visibleState;
    public final Object viewModel;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each case casts the slots to the types its handler expects, in that handler's parameter
        // order, and passes the call argument last. Every kind from 4 upward reaches the map style
        // handler.
        switch (this.kind) {
            case 0:
                return CurrentConditionsHeaderModuleKt.onMarqueeOutcome((MutableState) this.headerState, (ExpandableHeaderViewModel) this.viewModel, (ImBackfillRequest) this.request, (CoroutineScope) this.scope, (MutableState) this.expandedState, (MutableState) this.visibleState, (ImBackfillRevealTrace) this.revealTrace, (MarqueeOutcome) obj);
            case 1:
                // Kind 1 reads the slots in generic-constructor order. headerState is the
                // analytics logger, expandedState and viewModel are strings, visibleState is the
                // navigation, request is a Function0, scope is a string and revealTrace is a
                // State.
                return EditorialListModuleKt.onEditorialItemClick((AnalyticsLogger) this.headerState, (String) this.expandedState, (Navigation) this.visibleState, (String) this.viewModel, (Function0) this.request, (String) this.scope, (State) this.revealTrace, (EditorialListItemData) obj);
            case 2:
                // Kind 2 reads viewModel and request first. This matches the typed kind-2
                // constructor, which stores the UI state and error messages there and the five
                // MutableStates in the remaining slots.
                return PasswordResetModuleKt.onPasswordFieldFocusChanged((ForgotPasswordUiState) this.viewModel, (ErrorMessages) this.request, (MutableState) this.headerState, (MutableState) this.expandedState, (MutableState) this.visibleState, (MutableState) this.scope, (MutableState) this.revealTrace, (FocusState) obj);
            case 3:
                // Example: built with the generic constructor as (s, l1, l2, l3, f1, texts, f0,
                // 3), this passes the same seven values in the same order, with the LazyListScope
                // appended.
                return RoutinesLocationSelectorModalKt.populateLazyColumn((String) this.headerState, (List) this.expandedState, (List) this.visibleState, (List) this.viewModel, (Function1) this.request, (RoutinesLocationSelectorTexts) this.scope, (Function0) this.revealTrace, (LazyListScope) obj);
            default:
                // Two MapView types meet here: expandedState is the Mapbox view, and visibleState
                // is the MapView from the pangea map package.
                return AndroidMapboxViewportKt.onMapStyleLoaded((MapboxMap) this.headerState, (MapView) this.expandedState, (com.weather.pangea.map.MapView) this.visibleState, (MapboxViewportOptions) this.viewModel, (MapViewportOptions) this.request, (MapboxOrnamentDefaults) this.scope, (Function1) this.revealTrace, (Style) obj);
        }
    }

    /**
     * Typed constructor fixed to kind 2. Its slot layout differs from the generic constructor's,
     * so passing these values through the generic one would make case 2 cast the wrong objects.
     */
    public CurrentConditionsBackfillFunction(ForgotPasswordUiState forgotPasswordUiState, ErrorMessages errorMessages, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.kind = 2;
        this.viewModel = forgotPasswordUiState;
        this.request = errorMessages;
        this.headerState = mutableState;
        this.expandedState = mutableState2;
        this.visibleState = mutableState3;
        this.scope = mutableState4;
        this.revealTrace = mutableState5;
    }

    /**
     * Generic constructor that stores the seven values in the slot order headerState,
     * expandedState, visibleState, viewModel, request, scope, revealTrace, and takes the kind
     * last. Cases 1, 3 and the default read the slots in this same order.
     */
    public CurrentConditionsBackfillFunction(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, int i) {
        this.kind = i;
        this.headerState = obj;
        this.expandedState = obj2;
        this.visibleState = obj3;
        this.viewModel = obj4;
        this.request = obj5;
        this.scope = obj6;
        this.revealTrace = obj7;
    }
}
