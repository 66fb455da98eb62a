/*
 * Packs a case number and two captured values into one Function1, so many unrelated callbacks
 * share a single class, from routine and story databases to travel, notifications, places and
 * login code. A creator fixes caseIndex, receiver and argument once, at construction. Each later
 * invoke call casts the stored pair and the incoming value to the types its case expects, forwards
 * them to one static helper, and returns that helper's result unchanged. No field changes after
 * construction, so an instance routes every call to the same helper. Cases 0 and 2 take a
 * SQLiteConnection as input and run a DAO method with the captured data.
 */
package com.weather.corgikit.sdui.rendernodes.routines.database;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.sqlite.SQLiteConnection;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.datetimepicker.DateTimePickerParams;
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData;
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine;
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthModuleKt;
import com.weather.corgikit.sdui.rendernodes.stories.database.SeenStoryDao_Impl;
import com.weather.corgikit.sdui.rendernodes.stories.database.SeenStoryDbAdapter;
import com.weather.corgikit.sdui.rendernodes.travel.editLayover.EditLayoversViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.PendingFlightChoice;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.device.CalendarPermissionRequestKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.detection.FlightMatchSource;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.detection.FlightNumberParser;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarImportReviewSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.ImportRowUi;
import com.weather.corgikit.sdui.rendernodes.travelv2.data.airline.TravelRecentAirlinesStore;
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightCandidate;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.AirlinePickerRow;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.Is24HourFormatKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelAirlinePickerKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightModalKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.model.TravelPreviewTrip;
import com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansActivityCardKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelDestinationSearchLauncherKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.YouHubAgendaViewModelKt;
import com.weather.corgikit.sdui.utils.InteractiveMapKt;
import com.weather.corgikit.sdui.utils.MapViewportHandoff;
import com.weather.corgikit.sdui.utils.MultiColoredSliderKt;
import com.weather.corgikit.sdui.utils.ProfileDiagnosticPageComposablesKt;
import com.weather.corgikit.sdui.views.GoogleLoginButtonKt;
import com.weather.corgikit.staticassets.features.LoginDrawerManagerFeature;
import com.weather.corgikit.ui.stateless.navigator.NavigatorRegistry;
import com.weather.corgikit.ui.stateless.navigator.NavigatorTargetKt;
import com.weather.corgikit.ui.stateless.notifications.LatestNotificationsKt;
import com.weather.corgikit.ui.stateless.notifications.LatestNotificationsState;
import com.weather.corgikit.ui.stateless.notifications.NotificationAlertItem;
import com.weather.corgikit.ui.stateless.places.PlacesSearchScreenData;
import com.weather.corgikit.ui.stateless.places.PlacesSearchScreenKt;
import com.weather.corgikit.utils.MainLoginDrawerManager;
import com.weather.corgikit.view.SkeletonViewModel;
import com.weather.helios.common.PerfMonitor;
import com.weather.pangea.mapbox.MapboxViewport;
import com.weather.upsx.model.SegmentValue;
import com.weather.util.logging.Logger;
import com.weather.util.persistance.preferences.Prefs;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.text.MatchResult;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.CoroutineScope;

// Shared callback: caseIndex selects which static helper receives the two captured values and the argument.
public final class DeferredCallbackDispatcher implements Function1 {
    /**
     * Values 0 through 28 select a named branch in invoke; any other value, including negatives,
     * falls to the default PerfMonitor branch.
     */
    public final int caseIndex;
    /**
     * First captured value; most branches pass it as the helper's first parameter, but cases 1 and
     * 19 pass it second.
     */
    public final Object receiver;
    /**
     * Second captured value, whose type depends on the case, for example the entity List in case 0
     * or the SeenStoryDbAdapter in case 2.
     */
    public final Object argument;

    /**
     * The parameter order is receiver, argument, caseIndex, so new DeferredCallbackDispatcher(dao,
     * list, 0) gives a callback that calls insertEntities(dao, list, connection). Nothing here
     * checks that the values suit the case; a mismatch surfaces only as a ClassCastException when
     * invoke runs.
     */
    public DeferredCallbackDispatcher(Object obj, Object obj2, int i) {
        this.caseIndex = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Every branch casts obj and the captured fields to the helper's parameter types, so a
        // value of the wrong type throws ClassCastException, while a null passes the cast and
        // reaches the helper as null.
        switch (this.caseIndex) {
            case 0:
                // The caller supplies the SQLiteConnection; the DAO and entity List captured at
                // construction are applied on it.
                SQLiteConnection _connection = (SQLiteConnection) obj;
                RoutinesDao_Impl routinesDao_Impl = (RoutinesDao_Impl) this.receiver;
                return RoutinesDao_Impl.insertEntities(routinesDao_Impl, (List) this.argument, _connection);
            case 1:
                // The captures are reordered here: the PagerState held in argument goes first, the
                // CoroutineScope in receiver second, and the Integer page arrives as the invoke
                // argument.
                return SkinHealthModuleKt.animateToPage((PagerState) this.argument, (CoroutineScope) this.receiver, (Integer) obj);
            case 2:
                // Same shape as case 0, with a story DAO and one adapter value run against the
                // supplied connection.
                SQLiteConnection _connection2 = (SQLiteConnection) obj;
                SeenStoryDao_Impl seenStoryDao_Impl = (SeenStoryDao_Impl) this.receiver;
                return SeenStoryDao_Impl.saveStory(seenStoryDao_Impl, (SeenStoryDbAdapter) this.argument, _connection2);
            case 3:
                return EditLayoversViewModel.withoutDatePickerEntry((DateTimePickerParams) this.receiver, (String) this.argument, (AppState) obj);
            case 4:
                return CalendarImportSheetKt.chooseFlightCandidate((CalendarImportViewModel) this.receiver, (PendingFlightChoice) this.argument, (TravelFlightCandidate) obj);
            case 5:
                return CalendarImportSheetKt.onFlightCandidateSelected((Function0) this.receiver, (State) this.argument, (TravelFlightCandidate) obj);
            case 6:
                return CalendarPermissionRequestKt.onPermissionResult((Context) this.receiver, (State) this.argument, (Boolean) obj);
            case 7:
                // Cases 7 and 8 both capture a FlightNumberParser and take a regex MatchResult on
                // each call, differing only in which helper and which second value they use.
                return FlightNumberParser.isFalsePositiveMatch((FlightNumberParser) this.receiver, (String) this.argument, (MatchResult) obj);
            case 8:
                return FlightNumberParser.createFlightMatch((FlightNumberParser) this.receiver, (FlightMatchSource) this.argument, (MatchResult) obj);
            case 9:
                return CalendarImportReviewSheetKt.onRowCheckedChange((Function1) this.receiver, (ImportRowUi) this.argument, (Boolean) obj);
            case 10:
                // The input is a Prefs.Editor, so the captured store and List are applied through
                // an editor the caller owns.
                return TravelRecentAirlinesStore.applySave((TravelRecentAirlinesStore) this.receiver, (List) this.argument, (Prefs.Editor) obj);
            case 11:
                return Is24HourFormatKt.createResumeEffect((Context) this.receiver, (MutableState) this.argument, (LifecycleResumePauseEffectScope) obj);
            case 12:
                // Cases 12, 24, 25 and 27 are invoked with a LazyListScope, so their helpers run
                // inside a lazy-list builder with the two captured values.
                return TravelAirlinePickerKt.airlineListItems((ImmutableList) this.receiver, (Function1) this.argument, (LazyListScope) obj);
            case 13:
                return TravelAddFlightModalKt.onAirlinePicked((TravelAddFlightViewModel) this.receiver, (State) this.argument, (AirlinePickerRow) obj);
            case 14:
                return TravelAddFlightModalKt.onDatePicked((TravelAddFlightViewModel) this.receiver, (MutableState) this.argument, (LocalDate) obj);
            case 15:
                // Cases 15 and 23 receive a SemanticsPropertyReceiver, so their helpers run as
                // semantics blocks for the captured item and String.
                return YourPlansActivityCardKt.applyClearAndSetSemantics((String) this.receiver, (RoutineDriverItemData) this.argument, (SemanticsPropertyReceiver) obj);
            case 16:
                return TravelDestinationSearchLauncherKt.openTripFromPreview((Modal) this.receiver, (Navigation) this.argument, (TravelPreviewTrip) obj);
            case 17:
                return YouHubAgendaViewModelKt.routineAgendaForDate((Routine) this.receiver, (Map) this.argument, (LocalDate) obj);
            case 18:
                return InteractiveMapKt.deliverViewport((Logger) this.receiver, (MapViewportHandoff) this.argument, (MapboxViewport) obj);
            case 19:
                // Case 19 is the other branch that passes argument before receiver: the List
                // first, the range second, and the DrawScope as input; the two-argument
                // constructor below builds exactly this case.
                return MultiColoredSliderKt.drawProgressSegments((List) this.argument, (ClosedFloatingPointRange) this.receiver, (DrawScope) obj);
            case 20:
                return ProfileDiagnosticPageComposablesKt.segmentKeyChanged((Function2) this.receiver, (SegmentValue) this.argument, (String) obj);
            case 21:
                // Cases 21 and 22 run with a DisposableEffectScope as input, so their helpers
                // execute inside a disposable effect.
                return GoogleLoginButtonKt.loginButtonEffect((SkeletonViewModel) this.receiver, (MutableState) this.argument, (DisposableEffectScope) obj);
            case 22:
                // argument is passed without a cast, so onDisposeEffect receives it as a plain
                // Object whatever its type.
                return NavigatorTargetKt.onDisposeEffect((NavigatorRegistry) this.receiver, this.argument, (DisposableEffectScope) obj);
            case 23:
                return LatestNotificationsKt.alertRowSemantics((NotificationAlertItem) this.receiver, (String) this.argument, (SemanticsPropertyReceiver) obj);
            case 24:
                return LatestNotificationsKt.alertListItems((ImmutableList) this.receiver, (LatestNotificationsState.Received) this.argument, (LazyListScope) obj);
            case 25:
                return PlacesSearchScreenKt.populateMyPlacesList((PlacesSearchScreenData) this.receiver, (Function0) this.argument, (LazyListScope) obj);
            case 26:
                return PlacesSearchScreenKt.onSearchFocusChanged((PlacesSearchScreenData) this.receiver, (MutableState) this.argument, (Boolean) obj);
            case 27:
                return PlacesSearchScreenKt.addSearchResultsItems((ImmutableList) this.receiver, (PlacesSearchScreenData) this.argument, (LazyListScope) obj);
            case 28:
                return MainLoginDrawerManager.onAppStateChanged((MainLoginDrawerManager) this.receiver, (LoginDrawerManagerFeature.Config) this.argument, (AppState) obj);
            default:
                // Reached for caseIndex 29 and for any value outside 0 through 28; the input is
                // cast to Map and passed with the captured PerfMonitor and String.
                return PerfMonitor.reportMetrics((PerfMonitor) this.receiver, (String) this.argument, (Map) obj);
        }
    }

    // Slider segment drawing (case 19).
    public DeferredCallbackDispatcher(List argument, ClosedFloatingPointRange receiver) {
        // Sets caseIndex itself, so these callers need no number, and stores the List and range in
        // the fields that the case 19 branch reads.
        this.caseIndex = 19;
        this.argument = argument;
        this.receiver = receiver;
    }
}
