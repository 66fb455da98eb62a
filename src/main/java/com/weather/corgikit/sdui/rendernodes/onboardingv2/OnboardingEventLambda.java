/*
 * Packs many unrelated one-argument callbacks into one class. Each instance captures two values
 * and a kind; invoke casts those values and its single argument to the types the kind's target
 * expects, forwards them, and returns the target's result. The targets include signup error and
 * focus handling, email communication toggles, database statements, a pager scroll, calendar
 * flight import, flight number parsing, travel airline and forecast helpers, semantics builders,
 * disposable effects and tooltips. Because receiver and argument are stored as Object, kind must
 * match the types captured at construction; a mismatch only appears as a ClassCastException when
 * invoke runs.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.relocation.BringIntoViewRequester;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.sqlite.SQLiteConnection;

import com.weather.b2c.mobile.flagshipdata.WeatherParams;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.profile.ProfileSignUpContentModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;
import com.weather.corgikit.sdui.rendernodes.profile.account.EmailCommunicationsToggleModel;
import com.weather.corgikit.sdui.rendernodes.profile.account.EmailCommunicationsToggleModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.account.EmailCommunicationsToggleState;
import com.weather.corgikit.sdui.rendernodes.profile.account.EmailCommunicationsToggleViewModel;
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData;
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine;
import com.weather.corgikit.sdui.rendernodes.routines.database.RoutinesDao_Impl;
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthModuleKt;
import com.weather.corgikit.sdui.rendernodes.stories.database.SeenStoryDao_Impl;
import com.weather.corgikit.sdui.rendernodes.stories.database.SeenStoryDbAdapter;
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
import com.weather.corgikit.sdui.rendernodes.travelv2.data.risk.TravelAirportForecastFetcher;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.AirlinePickerRow;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.Is24HourFormatKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelAirlinePickerKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightModalKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.scan.BoardingPassImageCaptureKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.scan.CaptureResetHold;
import com.weather.corgikit.sdui.rendernodes.travelv2.model.TravelPreviewTrip;
import com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansActivityCardKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelDestinationSearchLauncherKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.YouHubAgendaViewModelKt;
import com.weather.corgikit.sdui.utils.ProfileDiagnosticPageComposablesKt;
import com.weather.corgikit.sdui.viewdata.SduiDataRequester;
import com.weather.corgikit.sdui.viewdata.SduiViewDataRequest;
import com.weather.corgikit.sdui.views.GoogleLoginButtonKt;
import com.weather.corgikit.sdui.views.SocialLoginError;
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipEntry;
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipHostKt;
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipHostState;
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipTapRootState;
import com.weather.corgikit.view.SkeletonViewModel;
import com.weather.upsx.model.SegmentValue;
import com.weather.util.persistance.preferences.Prefs;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.MatchResult;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.CoroutineScope;

public final class OnboardingEventLambda implements Function1 {
    public final int kind;
    /**
     * First captured value. For most kinds it is the target's leading parameter, but kinds 7 and
     * 19 pass it second.
     */
    public final Object receiver;
    /**
     * Second captured value. Kinds 7 and 19 pass it first, ahead of the receiver.
     */
    public final Object argument;

    public OnboardingEventLambda(Object obj, Object obj2, int i) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each case casts receiver, argument and the invoke argument to fixed types. Any kind not
        // in 0 through 28, including 29, reaches default and is treated as a tooltip registration.
        switch (this.kind) {
            case 0:
                return PremiumOnboardingSignupFormKt.onSocialLoginError((RegistrationViewModel) this.receiver, (MutableState) this.argument, (SocialLoginError) obj);
            case 1:
                // The coroutine scope and the bring-into-view requester are fixed per instance;
                // only the FocusState changes from call to call.
                return PremiumOnboardingSignupFormKt.onFieldFocusChanged((CoroutineScope) this.receiver, (BringIntoViewRequester) this.argument, (FocusState) obj);
            case 2:
                return ProfileSignUpContentModuleKt.onGoogleSignInRequested((RegistrationViewModel) this.receiver, (CoroutineScope) this.argument, (Function0) obj);
            case 3:
                return EmailCommunicationsToggleModuleKt.handleToggleRequest((Function1) this.receiver, (EmailCommunicationsToggleModel) this.argument, (Boolean) obj);
            case 4:
                // Kinds 4 and 5 take the current toggle state as the argument and return what the
                // view model helper builds from it and the captured collection. That collection is
                // cast to ArrayList for kind 4 and Set for kind 5, so another List implementation
                // passed to kind 4 fails the cast.
                return EmailCommunicationsToggleViewModel.applyTogglesToState((EmailCommunicationsToggleViewModel) this.receiver, (ArrayList) this.argument, (EmailCommunicationsToggleState) obj);
            case 5:
                return EmailCommunicationsToggleViewModel.applyRequestsInProgressToState((EmailCommunicationsToggleViewModel) this.receiver, (Set) this.argument, (EmailCommunicationsToggleState) obj);
            case 6:
                // Kinds 6 and 8 get the SQLite connection only at call time. The captured DAO and
                // its list or adapter are applied to whatever connection the caller supplies.
                return RoutinesDao_Impl.deleteRoutinesNotInStatement((RoutinesDao_Impl) this.receiver, (List) this.argument, (SQLiteConnection) obj);
            case 7:
                CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                // Arguments are reordered here: the pager state captured as argument is passed
                // first and the scope captured as receiver second. The page arrives as a boxed
                // Integer.
                return SkinHealthModuleKt.scrollPagerToPage((PagerState) this.argument, coroutineScope, (Integer) obj);
            case 8:
                return SeenStoryDao_Impl.insertSeenStoryStatement((SeenStoryDao_Impl) this.receiver, (SeenStoryDbAdapter) this.argument, (SQLiteConnection) obj);
            case 9:
                return CalendarImportSheetKt.onPendingFlightChosen((CalendarImportViewModel) this.receiver, (PendingFlightChoice) this.argument, (TravelFlightCandidate) obj);
            case 10:
                return CalendarImportSheetKt.onFlightCandidateChosen((Function0) this.receiver, (State) this.argument, (TravelFlightCandidate) obj);
            case 11:
                // The permission outcome arrives as a boxed Boolean, while the context and the
                // state are fixed when the instance is built.
                return CalendarPermissionRequestKt.onPermissionResult((Context) this.receiver, (State) this.argument, (Boolean) obj);
            case 12:
                // Kinds 12 and 13 share the parser receiver and differ only in the captured second
                // value: a String for 12 and a FlightMatchSource for 13. Each is applied to the
                // MatchResult given at call time.
                return FlightNumberParser.parseMatchForText((FlightNumberParser) this.receiver, (String) this.argument, (MatchResult) obj);
            case 13:
                return FlightNumberParser.parseMatchFromSource((FlightNumberParser) this.receiver, (FlightMatchSource) this.argument, (MatchResult) obj);
            case 14:
                return CalendarImportReviewSheetKt.onImportRowToggled((Function1) this.receiver, (ImportRowUi) this.argument, (Boolean) obj);
            case 15:
                // The list to write is captured, and the preferences editor arrives as the
                // argument, so the write goes through whichever editor the caller opened.
                return TravelRecentAirlinesStore.writeRecentAirlines((TravelRecentAirlinesStore) this.receiver, (List) this.argument, (Prefs.Editor) obj);
            case 16:
                // Both lists are captured and the AppState is supplied per call, so one instance
                // can build results for different app states.
                return TravelAirportForecastFetcher.buildParams((List) this.receiver, (List) this.argument, (AppState) obj);
            case 17:
                return Is24HourFormatKt.observe24HourFormat((Context) this.receiver, (MutableState) this.argument, (LifecycleResumePauseEffectScope) obj);
            case 18:
                // Acts as lazy list content: the captured ImmutableList and Function1 are applied
                // to the LazyListScope supplied at call time.
                return TravelAirlinePickerKt.airlineListItems((ImmutableList) this.receiver, (Function1) this.argument, (LazyListScope) obj);
            case 19:
                String str = (String) this.receiver;
                // As in kind 7, the order is swapped: the State captured as argument goes first
                // and the String captured as receiver second.
                return TravelAddFlightModalKt.addFlightButtonSemantics((State) this.argument, str, (SemanticsPropertyReceiver) obj);
            case 20:
                return TravelAddFlightModalKt.onRecentAirlineRemoved((TravelAddFlightViewModel) this.receiver, (State) this.argument, (AirlinePickerRow) obj);
            case 21:
                // Kinds 21, 27, 28 and the default all take a DisposableEffectScope, so those
                // instances act as disposable effect bodies that run with their two captured
                // values.
                return BoardingPassImageCaptureKt.disposeCaptureHold((CoroutineScope) this.receiver, (CaptureResetHold) this.argument, (DisposableEffectScope) obj);
            case 22:
                return YourPlansActivityCardKt.applyCardSemantics((String) this.receiver, (RoutineDriverItemData) this.argument, (SemanticsPropertyReceiver) obj);
            case 23:
                return TravelDestinationSearchLauncherKt.onTripSelected((Modal) this.receiver, (Navigation) this.argument, (TravelPreviewTrip) obj);
            case 24:
                // Takes a LocalDate on each call and passes it with the captured routine and map;
                // the target's result is returned as given.
                return YouHubAgendaViewModelKt.isOccurrenceWithinCap((Routine) this.receiver, (Map) this.argument, (LocalDate) obj);
            case 25:
                return ProfileDiagnosticPageComposablesKt.onSegmentValueSelected((Function2) this.receiver, (SegmentValue) this.argument, (String) obj);
            case 26:
                // The override callback and the request are captured, and the WeatherParams differ
                // per call.
                return SduiDataRequester.applyViewDataOverride((Function1) this.receiver, (SduiViewDataRequest) this.argument, (WeatherParams) obj);
            case 27:
                return GoogleLoginButtonKt.onDisposeEffect((SkeletonViewModel) this.receiver, (MutableState) this.argument, (DisposableEffectScope) obj);
            case 28:
                return TooltipHostKt.registerTapRoot((TooltipTapRootState) this.receiver, (TooltipHostState) this.argument, (DisposableEffectScope) obj);
            default:
                return TooltipHostKt.registerTooltipEffect((TooltipHostState) this.receiver, (TooltipEntry) this.argument, (DisposableEffectScope) obj);
        }
    }
}
