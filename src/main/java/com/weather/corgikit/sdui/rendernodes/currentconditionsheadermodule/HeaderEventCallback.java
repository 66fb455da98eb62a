/*
 * A one-argument callback that stores up to seven objects in generic slots, first through seventh.
 * Their meaning depends on kind. invoke casts each slot to the type its target needs and appends
 * the call's argument. Kind 0 reacts to a MarqueeOutcome for the IM backfill, kind 1 builds an
 * article modifier from an EditorialListItemData, kind 2 reacts to a FocusState change in the
 * password-reset form, kind 3 adds location rows to a LazyListScope, and any other kind finishes
 * map viewport setup once a Style loads.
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

public final class HeaderEventCallback implements Function1 {
    public final int kind;
    /**
     * Slots are typed Object because each constructor fills them differently. A slot's real type
     * is known only from the kind branch that reads it.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    /**
     * Stores all seven arguments in order into first through seventh and takes kind as given.
     * Kinds 1 and 3 and the default map branch, for example 4, are built only through this
     * constructor, despite the header-related parameter names.
     */
    public HeaderEventCallback(final Object isIMBackfillAnimationEnabled2, final Object hasImFailed2, final Object imBackfillStartMs2, final Object readyToRevealImTab2, final Object importanceKey, final Object importanceLabel, final Object pointsDeadband, final int kind) {
        this.kind = kind;
        this.first = isIMBackfillAnimationEnabled2;
        this.second = hasImFailed2;
        this.third = imBackfillStartMs2;
        this.fourth = readyToRevealImTab2;
        this.fifth = importanceKey;
        this.sixth = importanceLabel;
        this.seventh = pointsDeadband;
    }

    /**
     * Always kind 2. state and messages go into fourth and fifth, and the four MutableStates go
     * into first, second, third, sixth and seventh. The kind 2 branch reads fourth, fifth, first,
     * second, third, sixth, seventh, which returns the values in the order passed here.
     */
    public HeaderEventCallback(final ForgotPasswordUiState state, final ErrorMessages messages, final MutableState isError, final MutableState errorMessage, final MutableState suggestions3, final MutableState focusedSignUpField2, final MutableState showSuggestions2) {
        this.kind = 2;
        this.fourth = state;
        this.fifth = messages;
        this.first = isError;
        this.second = errorMessage;
        this.third = suggestions3;
        this.sixth = focusedSignUpField2;
        this.seventh = showSuggestions2;
    }

    /**
     * Always kind 0. The slot order is shuffled: readyToRevealImTab goes to second and hasImFailed
     * to third. The kind 0 branch passes first, fourth, fifth, sixth, second, third, seventh, so
     * onBackfillOutcome gets isIMBackfillAnimationEnabled, viewModel, backfillRequest, scope,
     * readyToRevealImTab, hasImFailed and trace in that order.
     */
    public HeaderEventCallback(final MutableState isIMBackfillAnimationEnabled, final ExpandableHeaderViewModel viewModel, final ImBackfillRequest backfillRequest, final CoroutineScope scope, final MutableState readyToRevealImTab, final MutableState hasImFailed, final ImBackfillRevealTrace imBackfillRevealTrace) {
        this.kind = 0;
        this.first = isIMBackfillAnimationEnabled;
        this.fourth = viewModel;
        this.fifth = backfillRequest;
        this.sixth = scope;
        this.second = readyToRevealImTab;
        this.third = hasImFailed;
        this.seventh = imBackfillRevealTrace;
    }

    @Override
    public final Object invoke(final Object p1) {
        switch (this.kind) {
            default: {
                // Two different MapView types are used here: second is cast to
                // com.mapbox.maps.MapView and third to com.weather.pangea.map.MapView, so the
                // caller has to store them in that order.
                return AndroidMapboxViewportKt.onViewportStyleLoaded((MapboxMap)this.first, (MapView)this.second, (com.weather.pangea.map.MapView)this.third, (MapboxViewportOptions)this.fourth, (MapViewportOptions)this.fifth, (MapboxOrnamentDefaults)this.sixth, (Function1)this.seventh, (Style)p1);
            }
            case 3: {
                return RoutinesLocationSelectorModalKt.locationListItems((String)this.first, (List)this.second, (List)this.third, (List)this.fourth, (Function1)this.fifth, (RoutinesLocationSelectorTexts)this.sixth, (Function0)this.seventh, (LazyListScope)p1);
            }
            case 2: {
                return PasswordResetModuleKt.onFieldFocusChanged((ForgotPasswordUiState)this.fourth, (ErrorMessages)this.fifth, (MutableState)this.first, (MutableState)this.second, (MutableState)this.third, (MutableState)this.sixth, (MutableState)this.seventh, (FocusState)p1);
            }
            case 1: {
                // Kind 1 has a String in second, fourth and sixth. Only their positions set their
                // meaning for articleModifier.
                return EditorialListModuleKt.articleModifier((AnalyticsLogger)this.first, (String)this.second, (Navigation)this.third, (String)this.fourth, (Function0)this.fifth, (String)this.sixth, (State)this.seventh, (EditorialListItemData)p1);
            }
            case 0: {
                return CurrentConditionsHeaderModuleKt.onBackfillOutcome((MutableState)this.first, (ExpandableHeaderViewModel)this.fourth, (ImBackfillRequest)this.fifth, (CoroutineScope)this.sixth, (MutableState)this.second, (MutableState)this.third, (ImBackfillRevealTrace)this.seventh, (MarqueeOutcome)p1);
            }
        }
    }
}
