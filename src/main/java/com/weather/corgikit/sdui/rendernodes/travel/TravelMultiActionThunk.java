/*
 * Packs thirty no-argument callbacks into one class. Three captured values are stored as plain
 * objects. On each invoke, the variant number fixed at construction decides how they are cast and
 * which static helper gets them. Variants 0 to 28 each have their own case, and every other number
 * falls into the default case. The fields are final, so invoking again reruns the same helper with
 * the same three values.
 */
package com.weather.corgikit.sdui.rendernodes.travel;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.AnalogTimePickerState;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.UriHandler;
import androidx.compose.ui.unit.Density;
import androidx.work.Data;
import androidx.work.impl.utils.WorkProgressUpdater;

import com.mapbox.maps.Style;
import com.moengage.firebase.internal.FcmController;
import com.moengage.inapp.internal.testinapp.TestInAppEventHelper;
import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.AppSnackbar;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData;
import com.weather.corgikit.sdui.rendernodes.travel.viewmodel.TravelDataEntryViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.CalendarScanWindow;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.device.DeviceCalendarSource;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightEnd;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightDiagnosticsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightModalKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelChicletsModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelTripOptionsModalKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.regwall.TravelRegistrationWall;
import com.weather.corgikit.sdui.rendernodes.travelv2.regwall.TravelResumeAction;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaSwipeToDeleteRowKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.YouHubAgendaListKt;
import com.weather.corgikit.sdui.views.GoogleLoginButtonKt;
import com.weather.corgikit.sdui.views.GoogleLoginButtonViewModel;
import com.weather.corgikit.utils.reorderlist.CustomizeYourForecastModalKt;
import com.weather.corgikit.utils.reorderlist.ReorderListViewModel;
import com.weather.corgikit.view.SkeletonViewModel;
import com.weather.helios.AdParameters;
import com.weather.helios.PremiumAdEvent;
import com.weather.helios.ui.AdViewComposeKt;
import com.weather.helios.ui.PremiumAdViewComposeKt;
import com.weather.helios.ui.PremiumAdViewModel;
import com.weather.pangea.core.CompositeDisposable;
import com.weather.pangea.core.DisposableCallback1;
import com.weather.pangea.core.DisposableReference;
import com.weather.pangea.core.EventSource;
import com.weather.pangea.core.ListenerManager;
import com.weather.pangea.geography.GeoPoint;
import com.weather.pangea.mapbox.AbstractMapboxViewport;
import com.weather.pangea.mapbox.MapboxBasemapOptions;
import com.weather.pangea.mapbox.grid.ExperimentalTiledGridAdapter;
import com.weather.pangea.mapbox.vector.MapboxVectorAdapter;
import com.weather.pangea.source.Tileset;
import com.weather.util.logging.Logger;

import java.time.LocalDate;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineScope;

// Callbacks with three captured values; variant selects the target.
public final class TravelMultiActionThunk implements Function0 {

    /**
     * Fixed for the object's life and read only by invoke. The two dedicated constructors
     * hard-code 25 and 27; the generic one stores any number unchecked.
     */
    public final int variant;
    /**
     * firstArg goes first to the helper in every case except 25, where it goes second.
     */
    public final Object firstArg;
    /**
     * thirdArg goes last in most cases, second in cases 27 and 28, and first in case 25.
     */
    public final Object thirdArg;
    /**
     * Declared after thirdArg, but it is still the middle value in most cases. Cases 25, 27 and 28
     * pass it last.
     */
    public final Object secondArg;

    /**
     * Dedicated constructor for case 27. The second parameter lands in thirdArg and the third in
     * secondArg, and case 27 passes thirdArg before secondArg. So new TravelMultiActionThunk(c,
     * "x", "y") ends in FcmController.d(c, "x", "y").
     */
    public TravelMultiActionThunk(FcmController firstArg, String thirdArg, String secondArg) {
        this.variant = 27;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
    }

    /**
     * Returns whatever the selected helper returns. The casts run on every call: a null field
     * passes its cast unchanged, while a value of the wrong type throws ClassCastException before
     * the helper is reached.
     */
    @Override
    public final Object invoke() {
        switch (variant) {
            // Cases 0 to 24, 26 and the default pass the values in field order: first, second,
            // third. Only 25, 27 and 28 reorder them, so check those cases before changing a
            // constructor.
            case 0: {
                TravelHubDriverViewModel viewModel = (TravelHubDriverViewModel) firstArg;
                AnalyticsLogger analyticsLogger = (AnalyticsLogger) secondArg;
                String source = (String) thirdArg;
                return TravelHubDriverModuleKt.onCloseClicked(viewModel, analyticsLogger, source);
            }
            // Case 0 takes its view model from firstArg. Case 1 instead takes the Modal first and
            // its TravelDataEntryViewModel from thirdArg.
            case 1: {
                Modal modal = (Modal) firstArg;
                MutableState currentLayoversList = (MutableState) secondArg;
                TravelDataEntryViewModel viewModel = (TravelDataEntryViewModel) thirdArg;
                return TravelNameInputModuleKt.saveNameAndDismiss(modal, currentLayoversList, viewModel);
            }
            case 2: {
                List existingUris = (List) firstArg;
                Function1 onDateSelected = (Function1) secondArg;
                MutableState pendingPickerWeek = (MutableState) thirdArg;
                return CalendarImportSheetKt.onImportSelected(existingUris, onDateSelected, pendingPickerWeek);
            }
            // The DeviceCalendarSource instance comes last, after the id set and scan window,
            // because the static helper takes it as its third parameter.
            case 3: {
                Set currentIds = (Set) firstArg;
                CalendarScanWindow scanWindow = (CalendarScanWindow) secondArg;
                DeviceCalendarSource this$0 = (DeviceCalendarSource) thirdArg;
                return DeviceCalendarSource.loadEvents(currentIds, scanWindow, this$0);
            }
            case 4: {
                ColumnScope $this$FlightCard = (ColumnScope) firstArg;
                UriHandler uriHandler = (UriHandler) secondArg;
                String todayIso = (String) thirdArg;
                return TravelFlightDiagnosticsKt.openDiagnosticsLink($this$FlightCard, uriHandler, todayIso);
            }
            case 5: {
                TravelAddFlightViewModel viewModel = (TravelAddFlightViewModel) firstArg;
                MutableState departureTime = (MutableState) secondArg;
                MutableState arrivalTime = (MutableState) thirdArg;
                return TravelAddFlightModalKt.confirmFlightTimes(viewModel, departureTime, arrivalTime);
            }
            case 6: {
                TravelAddFlightViewModel viewModel = (TravelAddFlightViewModel) firstArg;
                Modal modal = (Modal) secondArg;
                State departureDate = (State) thirdArg;
                return TravelAddFlightModalKt.submitAndCloseModal(viewModel, modal, departureDate);
            }
            // Cases 5 and 6 take the TravelAddFlightViewModel from firstArg. Case 7 takes it from
            // secondArg, behind the SelectFlight step.
            case 7: {
                TravelAddFlightViewModel.Step.SelectFlight selectFlight = (TravelAddFlightViewModel.Step.SelectFlight) firstArg;
                TravelAddFlightViewModel viewModel = (TravelAddFlightViewModel) secondArg;
                MutableState connectingFlights = (MutableState) thirdArg;
                return TravelAddFlightModalKt.onFlightSelected(selectFlight, viewModel, connectingFlights);
            }
            // layoverIndex is cast to Integer without unboxing, so a null index reaches the helper
            // unchanged.
            case 8: {
                ImmutableList enabledModules = (ImmutableList) firstArg;
                TravelFlightEnd flightData = (TravelFlightEnd) secondArg;
                Integer layoverIndex = (Integer) thirdArg;
                return TravelChicletsModuleKt.onChicletSelected(enabledModules, flightData, layoverIndex);
            }
            case 9: {
                Modal modal = (Modal) firstArg;
                Context context = (Context) secondArg;
                State selectedDepartureTime = (State) thirdArg;
                return TravelTripOptionsModalKt.shareFlightDebugAndDismiss(modal, context, selectedDepartureTime);
            }
            // The registration wall is firstArg and onProceed is thirdArg. This code passes
            // onProceed on without calling it.
            case 10: {
                TravelRegistrationWall this$0 = (TravelRegistrationWall) firstArg;
                TravelResumeAction action = (TravelResumeAction) secondArg;
                Function0 onProceed = (Function0) thirdArg;
                return TravelRegistrationWall.runGatedTap(this$0, action, onProceed);
            }
            case 11: {
                Function0 onDeleted = (Function0) firstArg;
                CompletableDeferred proceed = (CompletableDeferred) secondArg;
                Modal modal = (Modal) thirdArg;
                return AgendaSwipeToDeleteRowKt.cancelAgendaDelete(onDeleted, proceed, modal);
            }
            case 12: {
                Function2 onItemClick = (Function2) firstArg;
                RoutineDriverItemData item = (RoutineDriverItemData) secondArg;
                LocalDate anchorDate = (LocalDate) thirdArg;
                return YouHubAgendaListKt.onAgendaItemClick(onItemClick, item, anchorDate);
            }
            case 13: {
                Function0 onDismiss = (Function0) firstArg;
                Function0 onNotNowClick = (Function0) secondArg;
                MutableState webClientId = (MutableState) thirdArg;
                return GoogleLoginButtonKt.onNotNowClicked(onDismiss, onNotNowClick, webClientId);
            }
            // onDismiss is firstArg in case 13 but secondArg in case 14, so creators must put it
            // in different slots for the two.
            case 14: {
                GoogleLoginButtonViewModel viewModel = (GoogleLoginButtonViewModel) firstArg;
                Function0 onDismiss = (Function0) secondArg;
                MutableState launchGoogleSignIn = (MutableState) thirdArg;
                return GoogleLoginButtonKt.onSignInClicked(viewModel, onDismiss, launchGoogleSignIn);
            }
            case 15: {
                Modal modal = (Modal) firstArg;
                SkeletonViewModel viewModel = (SkeletonViewModel) secondArg;
                State eligibility = (State) thirdArg;
                return GoogleLoginButtonKt.onLoginModalDismissed(modal, viewModel, eligibility);
            }
            case 16: {
                ReorderListViewModel viewModel = (ReorderListViewModel) firstArg;
                AppSnackbar snackbar = (AppSnackbar) secondArg;
                Modal modal = (Modal) thirdArg;
                return CustomizeYourForecastModalKt.saveOrderAndDismiss(viewModel, snackbar, modal);
            }
            case 17: {
                AdParameters parameters = (AdParameters) firstArg;
                PremiumAdEvent event = (PremiumAdEvent) secondArg;
                Context context = (Context) thirdArg;
                return AdViewComposeKt.onPremiumAdEvent(parameters, event, context);
            }
            // Cases 17 and 19 take AdParameters from firstArg. Case 18 takes them from thirdArg,
            // after the logger and view model.
            case 18: {
                Logger logger = (Logger) firstArg;
                PremiumAdViewModel viewModel = (PremiumAdViewModel) secondArg;
                AdParameters adParameters = (AdParameters) thirdArg;
                return PremiumAdViewComposeKt.loadPremiumAd(logger, viewModel, adParameters);
            }
            case 19: {
                AdParameters adParameters = (AdParameters) firstArg;
                PremiumAdViewModel vm = (PremiumAdViewModel) secondArg;
                State event = (State) thirdArg;
                return PremiumAdViewComposeKt.handlePremiumAdEvent(adParameters, vm, event);
            }
            // The delegate callback sits in thirdArg and is passed on to the static helper, not
            // called here.
            case 20: {
                CompositeDisposable $this$childDisposable = (CompositeDisposable) firstArg;
                DisposableReference $this$listen = (DisposableReference) secondArg;
                Function0 delegate = (Function0) thirdArg;
                return EventSource.disposeThenInvoke($this$childDisposable, $this$listen, delegate);
            }
            case 21: {
                ListenerManager this$0 = (ListenerManager) firstArg;
                Function1 listener = (Function1) secondArg;
                DisposableReference listenerHandle = (DisposableReference) thirdArg;
                return ListenerManager.unregisterListener(this$0, listener, listenerHandle);
            }
            case 22: {
                AbstractMapboxViewport this$0 = (AbstractMapboxViewport) firstArg;
                MapboxBasemapOptions options = (MapboxBasemapOptions) secondArg;
                Function0 mapboxStyle = (Function0) thirdArg;
                return AbstractMapboxViewport.applyLoadedBasemap(this$0, options, mapboxStyle);
            }
            // The adapter instance is secondArg here, behind the result callback. In cases 21 and
            // 22 the owning instance is firstArg.
            case 23: {
                DisposableCallback1 resultCallback = (DisposableCallback1) firstArg;
                ExperimentalTiledGridAdapter this$0 = (ExperimentalTiledGridAdapter) secondArg;
                GeoPoint resultPoint = (GeoPoint) thirdArg;
                return ExperimentalTiledGridAdapter.onInspectResult(resultCallback, this$0, resultPoint);
            }
            // Case 24 also carries its adapter in secondArg, with the Style first and the Tileset
            // last.
            case 24: {
                Style style = (Style) firstArg;
                MapboxVectorAdapter this$0 = (MapboxVectorAdapter) secondArg;
                Tileset tileset = (Tileset) thirdArg;
                return MapboxVectorAdapter.addTilesetSource(style, this$0, tileset);
            }
            // Reordered to thirdArg, firstArg, secondArg. The dedicated constructor new
            // TravelMultiActionThunk("a", "b", list) sets thirdArg="a", firstArg="b" and
            // secondArg=list. The call is then TestInAppEventHelper.d("a", "b", list), the same
            // order the constructor was given.
            case 25: {
                String date = (String) thirdArg;
                String referencePath = (String) firstArg;
                List jList = (List) secondArg;
                return TestInAppEventHelper.d(date, referencePath, jList);
            }
            case 26: {
                WorkProgressUpdater this$0 = (WorkProgressUpdater) firstArg;
                UUID workSpecId = (UUID) secondArg;
                Data progress = (Data) thirdArg;
                return WorkProgressUpdater.a(this$0, workSpecId, progress);
            }
            // Passes thirdArg before secondArg, as the case 27 constructor expects.
            case 27: {
                FcmController this$0 = (FcmController) firstArg;
                String accountUniqueId = (String) thirdArg;
                String id = (String) secondArg;
                return FcmController.d(this$0, accountUniqueId, id);
            }
            // Reordered, and no dedicated constructor matches it. The helper gets sheetState, then
            // onFinished from thirdArg, then scope from secondArg. A creator must therefore put
            // the scope second and the finish callback third.
            case 28: {
                SheetState sheetState = (SheetState) firstArg;
                CoroutineScope scope = (CoroutineScope) secondArg;
                Function0 onFinished = (Function0) thirdArg;
                return ModalBottomSheetKt.i(sheetState, onFinished, scope);
            }
            // Reached by variant 29 and by every number outside 0 to 28, negatives included.
            // firstArg is cast to AnalogTimePickerState here, so an unexpected variant throws
            // ClassCastException unless the values happen to have these types.
            default: {
                AnalogTimePickerState state = (AnalogTimePickerState) firstArg;
                Density density = (Density) secondArg;
                MutableState pointerType = (MutableState) thirdArg;
                return TimePickerKt.c(state, density, pointerType);
            }
        }
    }

    /**
     * Generic constructor; variant is its second parameter. Nothing ties the variant to the
     * argument types. Values are stored in field order, so helpers get them as given, except in
     * cases 25, 27 and 28.
     */
    public TravelMultiActionThunk(Object firstArg, int variant, Object secondArg, Object thirdArg) {
        this.variant = variant;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Dedicated constructor for case 25. Its parameter order is the order case 25 passes the
     * values on.
     */
    public TravelMultiActionThunk(String thirdArg, String firstArg, List secondArg) {
        this.variant = 25;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
}
