/*
 * Bundles ten three-argument Compose content lambdas into one Function3, with a selector fixed at
 * construction that picks the composable invoke calls. Each constructor parks six captured values
 * in untyped fields. invoke casts them back to the types its case needs, then adds the receiver
 * scope, the Composer and the unboxed change mask. Three typed constructors set selectors 4, 8, 0
 * and 9 between them. The generic constructor takes the selector from the caller, so cases 1 to 3
 * and 5 to 7 can only be reached through it.
 */
package com.weather.corgikit.maps;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.ViewModelStoreOwner;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.AppSnackbar;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.globals.ModalVariant;
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate;
import com.weather.corgikit.sdui.designlib.places.CurrentLocationCardData;
import com.weather.corgikit.sdui.designlib.places.LocationCoplanarViewModel;
import com.weather.corgikit.sdui.designlib.places.PlaceCardData;
import com.weather.corgikit.sdui.designlib.places.PlacesCardKt;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.DialogModalButton;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.DialogModalKt;
import com.weather.corgikit.sdui.rendernodes.RadarModuleKt;
import com.weather.corgikit.sdui.rendernodes.landingpage.LandingPageModuleKt;
import com.weather.corgikit.sdui.rendernodes.landingpage.LandingPageViewModel;
import com.weather.corgikit.sdui.rendernodes.notification.LocationType;
import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.ManageLocationAlertsModuleKt;
import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.ManageLocationAlertsViewModel;
import com.weather.corgikit.sdui.rendernodes.privacy.ConsentConflictModalKt;
import com.weather.corgikit.sdui.rendernodes.privacy.ConsentConflictModalViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.search.TravelDestinationSearchContentKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.search.TravelDestinationSearchUiState;
import com.weather.corgikit.sdui.rendernodes.travelv2.search.TravelPlaceWeatherData;
import com.weather.corgikit.view.ModalStatus;
import com.weather.corgikit.view.SkeletonContentLoadedCompleted;
import com.weather.upsx.model.AlertSubscription;
import com.weather.upsx.model.AlertType;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableMap;
import kotlinx.coroutines.flow.MutableStateFlow;

public final /* synthetic */ class ComposeSwitchLambda3 implements Function3 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ Object firstArg;
    public final /* synthetic */ Object secondArg;
    public final /* synthetic */ Object thirdArg;
    public final /* synthetic */ Object fourthArg;
    /**
     * The typed constructors do not fill the fields in name order. For example, the selector 4
     * constructor puts its first State in sixthArg and its second in fifthArg, and case 4 reads
     * them back in that order.
     */
    public final /* synthetic */ Object sixthArg;
    public final /* synthetic */ Object fifthArg;

    public ComposeSwitchLambda3(Density density, MutableState mutableState, String text, Logger logger, State firstState, State secondState) {
        this.selector = 4;
        this.firstArg = density;
        this.secondArg = mutableState;
        this.thirdArg = text;
        this.fourthArg = logger;
        this.sixthArg = firstState;
        this.fifthArg = secondState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object receiver, Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                // Here secondArg is the settings-state constructor's first Function0, thirdArg its
                // second Function0 and fourthArg its Function1. Swapping thirdArg and fourthArg
                // would cast a Function0 to Function1 and throw.
                return ConsolidatedMapMenuKt.mapMenuSettingsItem((RadarSettingsViewModel.SettingsState) this.firstArg, (Function0) this.secondArg, (Function1) this.fourthArg, (Function0) this.thirdArg, (AnalyticsLogger) this.fifthArg, (State) this.sixthArg, (LazyItemScope) receiver, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                // Here the receiver comes first, ahead of the captured values. The generic call
                // must pass the Modifier fourth, the MutableStateFlow fifth and the Modal sixth.
                return ModalViewModel.provideModalStatus((ViewModelStoreOwner) receiver, (ModalStatus) this.firstArg, (ModalVariant) this.secondArg, (ModalViewModel) this.thirdArg, (MutableStateFlow) this.fifthArg, (Modal) this.sixthArg, (Modifier) this.fourthArg, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                // The six objects map to the parameters in field-name order, so the generic
                // constructor's argument order carries over directly.
                return PlacesCardKt.placesCardItem((PlaceCardData) this.firstArg, (CurrentLocationCardData) this.secondArg, (Function2) this.thirdArg, (AppSnackbar) this.fourthArg, (LocationCoplanarViewModel) this.fifthArg, (ComponentActivity) this.sixthArg, (LazyItemScope) receiver, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                // Both DialogModalButton values come from fifthArg and then sixthArg. Their order
                // in the generic constructor call decides which button fills which parameter, and
                // the casts cannot catch a swap.
                return DialogModalKt.dialogModalContent((Modifier) this.firstArg, (TextTemplate) this.secondArg, (TextAlign) this.thirdArg, (Function1) this.fourthArg, (DialogModalButton) this.fifthArg, (DialogModalButton) this.sixthArg, (ColumnScope) receiver, (Composer) composer, ((Integer) changed).intValue());
            case 4:
                // This follows the selector 4 constructor: its first State, stored in sixthArg, is
                // passed before the second one in fifthArg.
                return RadarModuleKt.radarModuleContent((Density) this.firstArg, (MutableState) this.secondArg, (String) this.thirdArg, (Logger) this.fourthArg, (State) this.sixthArg, (State) this.fifthArg, (ViewModelStoreOwner) receiver, (Composer) composer, ((Integer) changed).intValue());
            case 5:
                // The two String parameters come from fifthArg and sixthArg. Because they share a
                // type, swapping them at construction still runs, with the strings exchanged.
                return LandingPageModuleKt.landingPageContent((LandingPageViewModel.UI) this.firstArg, (Logger) this.secondArg, (LandingPageViewModel) this.thirdArg, (Modifier) this.fourthArg, (String) this.fifthArg, (String) this.sixthArg, (SkeletonContentLoadedCompleted) receiver, (Composer) composer, ((Integer) changed).intValue());
            case 6:
                // The captured values are in field-name order, with the Context in sixthArg. The
                // Modal receiver follows them.
                return ManageLocationAlertsModuleKt.manageLocationAlertsContent((LocationType) this.firstArg, (AlertType) this.secondArg, (AlertSubscription) this.thirdArg, (AppState.Location) this.fourthArg, (ManageLocationAlertsViewModel) this.fifthArg, (Context) this.sixthArg, (Modal) receiver, (Composer) composer, ((Integer) changed).intValue());
            case 7:
                // Four of the six values are Strings, in firstArg, fourthArg, fifthArg and
                // sixthArg, so no cast can detect a misordered generic call.
                return ConsentConflictModalKt.showConsentConflictContent((String) this.firstArg, (ConsentConflictModalViewModel) this.secondArg, (AppState.PrivacyConsentConflict) this.thirdArg, (String) this.fourthArg, (String) this.fifthArg, (String) this.sixthArg, (Modal) receiver, (Composer) composer, ((Integer) changed).intValue());
            case 8:
                // This uses the selector 8 constructor, which stores its first String in thirdArg
                // and its Function0 in secondArg. The parameter order here follows that
                // constructor, not the field names.
                return TravelDestinationSearchContentKt.travelDestinationSearchItem((TravelDestinationSearchUiState) this.firstArg, (String) this.thirdArg, (Function0) this.secondArg, (String) this.fifthArg, (Function1) this.fourthArg, (Function1) this.sixthArg, (LazyItemScope) receiver, (Composer) composer, ((Integer) changed).intValue());
            default:
                // Any selector outside 0 to 8 lands here, which among the typed constructors means
                // the selector 9 one. It stored the TravelPlaceWeatherData in fifthArg and the
                // ImmutableMap in sixthArg.
                return TravelDestinationSearchContentKt.travelDestinationSearchContent((TravelDestinationSearchUiState) this.firstArg, (String) this.thirdArg, (TravelPlaceWeatherData) this.fifthArg, (Function0) this.secondArg, (ImmutableMap) this.sixthArg, (Function1) this.fourthArg, (LazyItemScope) receiver, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    public ComposeSwitchLambda3(TravelDestinationSearchUiState uiState, String firstText, Function0 action, String secondText, Function1 firstCallback, Function1 secondCallback) {
        this.selector = 8;
        this.firstArg = uiState;
        this.thirdArg = firstText;
        this.secondArg = action;
        this.fifthArg = secondText;
        this.fourthArg = firstCallback;
        this.sixthArg = secondCallback;
    }

    /**
     * The two Function0 values land in secondArg and thirdArg, and the Function1 lands in
     * fourthArg, as case 0 expects.
     */
    public ComposeSwitchLambda3(RadarSettingsViewModel.SettingsState settingsState, Function0 firstAction, Function1 callback, Function0 secondAction, AnalyticsLogger analyticsLogger, State state) {
        this.selector = 0;
        this.firstArg = settingsState;
        this.secondArg = firstAction;
        this.fourthArg = callback;
        this.thirdArg = secondAction;
        this.fifthArg = analyticsLogger;
        this.sixthArg = state;
    }

    /**
     * The Function0 goes to secondArg and the Function1 to fourthArg, as in the selector 8
     * constructor, so both travel-search cases read those two fields alike.
     */
    public ComposeSwitchLambda3(TravelDestinationSearchUiState uiState, String text, TravelPlaceWeatherData weatherData, Function0 action, ImmutableMap map, Function1 callback) {
        this.selector = 9;
        this.firstArg = uiState;
        this.thirdArg = text;
        this.fifthArg = weatherData;
        this.secondArg = action;
        this.sixthArg = map;
        this.fourthArg = callback;
    }

    /**
     * Stores the six objects in field-name order and takes the selector from the caller without
     * checking it. Values that do not fit the chosen case's types only fail later, with a
     * ClassCastException in invoke.
     */
    public ComposeSwitchLambda3(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int selector) {
        this.selector = selector;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.fourthArg = fourth;
        this.fifthArg = fifth;
        this.sixthArg = sixth;
    }
}
