/*
 * Packs one composable call into a Function2 so the same call can be made again later. A
 * constructor stores up to four values in the firstArg to fourthArg slots, plus two int flags and
 * a kind selector. invoke casts its first argument to Composer and its second to int, then
 * switches on kind to call one of 30 branches with the stored values. Each constructor writes its
 * parameters to fixed slots, and each case reads the slots in the order its target expects, so a
 * wrapper works only when its constructor and its kind agree on that layout. All fields are final,
 * so one instance always repeats the same call.
 */
package com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors;

import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.material.Colors;
import androidx.compose.material.MaterialThemeKt;
import androidx.compose.material.Shapes;
import androidx.compose.material.Typography;
import androidx.compose.material3.AlertDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.window.DialogProperties;
import androidx.compose.ui.window.PopupPositionProvider;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.analytics.util.AnalyticsHyperLinksClickHandler;
import com.weather.corgikit.maps.TropicalTrackPointTime;
import com.weather.corgikit.sdui.designlib.carousels.modules.ActivityDriverData;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeSectionKt;
import com.weather.corgikit.sdui.rendernodes.severe.tropical.TropicalStormPopUpKt;
import com.weather.corgikit.sdui.rendernodes.severe.winter.SnowAccumulationModuleKt;
import com.weather.corgikit.sdui.rendernodes.severe.winter.SnowfallAccumulationData;
import com.weather.corgikit.sdui.rendernodes.stormcell.StormCellCardPopUpKt;
import com.weather.corgikit.sdui.rendernodes.sunmoon.SunMoonTableModuleKt;
import com.weather.corgikit.sdui.rendernodes.sunmoon.SunMoonType;
import com.weather.corgikit.sdui.rendernodes.taboola.TaboolaModuleKt;
import com.weather.corgikit.sdui.rendernodes.taboola.TaboolaRepository;
import com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel.TravelCarouselData;
import com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel.TravelCarouselModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarImportMessage;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarImportReviewSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.ImportRowUi;
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightCandidate;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TravelChicletsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.AirlinePickerRow;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelAirlinePickerKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightDiagnosticsKt;
import com.weather.corgikit.sdui.rendernodes.webview.WebViewModuleKt;
import com.weather.corgikit.sdui.rendernodes.wellbeing.ListItemKt;
import com.weather.corgikit.sdui.rendernodes.wildfires.WildfireCardInfo;
import com.weather.corgikit.sdui.rendernodes.wildfires.WildfireCardPopUpKt;
import com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansContentKt;
import com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansContentState;
import com.weather.corgikit.sdui.viewdata.StormInfo;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingMessageScreenData;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingMessageScreenKt;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingPremiumUpsellScreenKt;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingScrollColumnKt;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingWelcomeScreenData;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingWelcomeScreenKt;
import com.weather.corgikit.utils.reorderlist.CustomizeYourForecastModalKt;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Shared restart lambda: re-invokes one of several composables with four captured
 * arguments and the captured change/default flags; {@code kind} selects the target.
 */
public final class ComposableCallWrapper implements Function2 {
    /**
     * First value slot. Which constructor parameter lands here depends on the constructor: for
     * example, the first constructor puts its second parameter here and the second constructor
     * puts its first.
     */
    public final Object firstArg;
    /**
     * Most cases read their Modifier from this slot. Other cases use it for other data, such as a
     * string in cases 2 and 12, StormInfo in case 3, an ImmutableList in case 7 and Colors in case
     * 26.
     */
    public final Object secondArg;
    /**
     * Third value slot. In case 24 it is forwarded with no cast, so whatever object was stored
     * here reaches the target unchanged.
     */
    public final Object thirdArg;
    /**
     * Fourth value slot, often a callback (Function0, Function1, Function2 or Function3) or a
     * helper such as Logger, ResourceProvider or AnalyticsLogger.
     */
    public final Object fourthArg;
    /**
     * Forwarded unchanged to the target in every case. In case 12 it is the first argument; in
     * every other case it comes right after the four stored values.
     */
    public final int changed;
    /**
     * Forwarded unchanged in every case, just before the Composer.
     */
    public final int changedMask;
    /**
     * Chooses the branch in invoke. Five constructors hard-code it to 25, 15, 11, 12 or 13; the
     * other five take it from their i3 parameter.
     */
    public final int kind;

    /**
     * Puts obj in secondArg and obj2 in firstArg, swapping the first two, and keeps obj3 and obj4
     * in order. Cases 0, 3, 8, 17, 18, 22, 24 and 26 read this layout; for example, case 0 gets
     * modifier, description, chips and callback back in parameter order.
     */
    public ComposableCallWrapper(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2, int i3) {
        this.kind = i3;
        this.secondArg = obj;
        this.firstArg = obj2;
        this.thirdArg = obj3;
        this.fourthArg = obj4;
        this.changed = i;
        this.changedMask = i2;
    }

    /**
     * Keeps the four objects in parameter order, firstArg to fourthArg, and reads changed,
     * changedMask and kind from the three leading ints. Cases 2, 6, 7, 20, 23 and 27 read their
     * slots in this same straight order.
     */
    public ComposableCallWrapper(int i, int i2, int i3, Object obj, Object obj2, Object obj3, Object obj4, boolean flag) {
        this.kind = i3;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
        this.fourthArg = obj4;
        this.changed = i;
        this.changedMask = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // Both arguments arrive as Object. If the caller passes anything other than a Composer and
        // an Integer, a ClassCastException is thrown before any target runs.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Only kind picks the branch, and each case gives the same four slots its own meaning. A
        // slot written for one kind's layout would reach another kind's target as the wrong type
        // and fail that case's cast.
        switch (i) {
            case 0: {
                Modifier modifier = (Modifier) this.secondArg;
                String desc = (String) this.firstArg;
                List insideChips = (List) this.thirdArg;
                Function1 onLearnMore = (Function1) this.fourthArg;
                return HealthAndSafetyFactorsCardKt.HealthAndSafetyFactorsCard(modifier, desc, insideChips, onLearnMore, this.changed, this.changedMask, composer, intValue);
            }
            // Passes taskId, baseUrl, modifier and the Function2, taken from the first, third,
            // second and fourth slots. This is the layout the (Object, Object, Modifier, Object)
            // constructor writes.
            case 1: {
                String taskId = (String) this.firstArg;
                String baseUrl = (String) this.thirdArg;
                Modifier modifier = (Modifier) this.secondArg;
                return SuggestedTimeSectionKt.UpdateSuggestedTimeCard(taskId, baseUrl, modifier, (Function2) this.fourthArg, this.changed, this.changedMask, composer, intValue);
            }
            case 2: {
                String title = (String) this.firstArg;
                String imageCDA = (String) this.secondArg;
                Function0 onClick = (Function0) this.thirdArg;
                ResourceProvider resourceProvider = (ResourceProvider) this.fourthArg;
                return TropicalStormPopUpKt.SeasonalUpdateSummary(title, imageCDA, onClick, resourceProvider, this.changed, this.changedMask, composer, intValue);
            }
            // StormInfo comes from secondArg and the click callback from firstArg, matching the
            // swap the first constructor makes.
            case 3: {
                StormInfo stormInfo = (StormInfo) this.secondArg;
                Function0 onClick = (Function0) this.firstArg;
                ResourceProvider resourceProvider = (ResourceProvider) this.thirdArg;
                TropicalTrackPointTime trackPointTime = (TropicalTrackPointTime) this.fourthArg;
                return TropicalStormPopUpKt.TropicalStormTropicalCardModule(stormInfo, onClick, resourceProvider, trackPointTime, this.changed, this.changedMask, composer, intValue);
            }
            // The three SnowfallAccumulationData values come from the first, third and fourth
            // slots, and the Modifier goes last, matching the (Object, Object, Object, Modifier)
            // constructor.
            case 4: {
                SnowfallAccumulationData accumulationData = (SnowfallAccumulationData) this.firstArg;
                return SnowAccumulationModuleKt.SnowAccumulationModule(accumulationData, (SnowfallAccumulationData) this.thirdArg, (SnowfallAccumulationData) this.fourthArg, (Modifier) this.secondArg, this.changed, this.changedMask, composer, intValue);
            }
            // iconId is a boxed Integer, so a null fourthArg passes the cast and reaches the
            // target as null. Slot layout is the same as case 4.
            case 5: {
                String title = (String) this.firstArg;
                String descriptionText = (String) this.thirdArg;
                Integer iconId = (Integer) this.fourthArg;
                return StormCellCardPopUpKt.StormCellComposable(title, descriptionText, iconId, (Modifier) this.secondArg, this.changed, this.changedMask, composer, intValue);
            }
            case 6: {
                String cdaContentDescription = (String) this.firstArg;
                Modifier modifier = (Modifier) this.secondArg;
                SunMoonType type = (SunMoonType) this.thirdArg;
                Logger logger = (Logger) this.fourthArg;
                return SunMoonTableModuleKt.SunriseModule(cdaContentDescription, modifier, type, logger, this.changed, this.changedMask, composer, intValue);
            }
            case 7: {
                String moduleId = (String) this.firstArg;
                ImmutableList items = (ImmutableList) this.secondArg;
                Logger logger = (Logger) this.thirdArg;
                TaboolaRepository repository = (TaboolaRepository) this.fourthArg;
                return TaboolaModuleKt.TaboolaModule(moduleId, items, logger, repository, this.changed, this.changedMask, composer, intValue);
            }
            case 8: {
                Modifier modifier = (Modifier) this.secondArg;
                TravelCarouselData carouselData = (TravelCarouselData) this.firstArg;
                Function0 onPlanClick = (Function0) this.thirdArg;
                Function0 onAddTripClick = (Function0) this.fourthArg;
                return TravelCarouselModuleKt.TravelCarouselModule(modifier, carouselData, onPlanClick, onAddTripClick, this.changed, this.changedMask, composer, intValue);
            }
            // Reads row, options, onSelect and modifier from the first, third, fourth and second
            // slots, the same layout as cases 4, 5, 10 and 14.
            case 9: {
                ImportRowUi row = (ImportRowUi) this.firstArg;
                List options = (List) this.thirdArg;
                Function1 onSelect = (Function1) this.fourthArg;
                Modifier modifier = (Modifier) this.secondArg;
                return CalendarImportSheetKt.ImportRow(row, options, onSelect, modifier, this.changed, this.changedMask, composer, intValue);
            }
            case 10: {
                CalendarImportMessage message = (CalendarImportMessage) this.firstArg;
                Function0 onPrimaryClick = (Function0) this.thirdArg;
                Function0 onSecondaryClick = (Function0) this.fourthArg;
                Modifier modifier = (Modifier) this.secondArg;
                return CalendarImportReviewSheetKt.CalendarImportMessageContent(message, onPrimaryClick, onSecondaryClick, modifier, this.changed, this.changedMask, composer, intValue);
            }
            // description comes from fourthArg, not secondArg, because secondArg holds the
            // Modifier. This matches the constructor that hard-codes kind 11.
            case 11: {
                String title = (String) this.firstArg;
                String description = (String) this.fourthArg;
                List items = (List) this.thirdArg;
                Modifier modifier = (Modifier) this.secondArg;
                return ChicletDetailSheetsKt.ChicletDetailList(title, description, items, modifier, this.changed, this.changedMask, composer, intValue);
            }
            // The only case where changed comes before the stored values. The four strings follow
            // in straight slot order, as the kind 12 constructor stores them.
            case 12: {
                String label = (String) this.firstArg;
                String value = (String) this.secondArg;
                String id = (String) this.thirdArg;
                String title = (String) this.fourthArg;
                return ChicletDetailSheetsKt.ChicletDetailRow(this.changed, label, value, id, title, this.changedMask, composer, intValue);
            }
            // Passes trips, modifier, title and the more-click callback, read from the third,
            // second, first and fourth slots, as the kind 13 constructor places them.
            case 13: {
                ImmutableList trips = (ImmutableList) this.thirdArg;
                Modifier modifier = (Modifier) this.secondArg;
                String title = (String) this.firstArg;
                Function0 onMoreClick = (Function0) this.fourthArg;
                return TravelChicletsKt.TravelChiclets(trips, modifier, title, onMoreClick, this.changed, this.changedMask, composer, intValue);
            }
            case 14: {
                String submitted = (String) this.firstArg;
                String query = (String) this.thirdArg;
                Function1 onValueChange = (Function1) this.fourthArg;
                Modifier modifier = (Modifier) this.secondArg;
                return TravelAirlinePickerKt.AirlinePickerField(submitted, query, onValueChange, modifier, this.changed, this.changedMask, composer, intValue);
            }
            // Label comes from firstArg but is passed after modifier, matching where the kind 15
            // constructor puts its string parameter.
            case 15: {
                AirlinePickerRow airline = (AirlinePickerRow) this.thirdArg;
                Function0 onClick = (Function0) this.fourthArg;
                Modifier modifier = (Modifier) this.secondArg;
                String label = (String) this.firstArg;
                return TravelAirlinePickerKt.AirlinePickerRowItem(airline, onClick, modifier, label, this.changed, this.changedMask, composer, intValue);
            }
            // Reads the third, first, fourth and second slots: the (Object, String, String,
            // Modifier) constructor's layout, with the candidate as its leading object.
            case 16: {
                TravelFlightCandidate candidate = (TravelFlightCandidate) this.thirdArg;
                String label = (String) this.firstArg;
                String detail = (String) this.fourthArg;
                Modifier modifier = (Modifier) this.secondArg;
                return TravelFlightDiagnosticsKt.FlightCandidateDiagnostics(candidate, label, detail, modifier, this.changed, this.changedMask, composer, intValue);
            }
            case 17: {
                Modifier modifier = (Modifier) this.secondArg;
                String url = (String) this.firstArg;
                AnalyticsHyperLinksClickHandler handler = (AnalyticsHyperLinksClickHandler) this.thirdArg;
                Logger logger = (Logger) this.fourthArg;
                return WebViewModuleKt.WebViewModule(modifier, url, handler, logger, this.changed, this.changedMask, composer, intValue);
            }
            case 18: {
                ActivityDriverData content = (ActivityDriverData) this.secondArg;
                String title = (String) this.firstArg;
                Function0 onClick = (Function0) this.thirdArg;
                Function0 onInfoClick = (Function0) this.fourthArg;
                return ListItemKt.recomposeActivityDriverContent(content, title, onClick, onInfoClick, this.changed, this.changedMask, composer, intValue);
            }
            // Same layout as cases 16 and 21: state from thirdArg, the two strings from firstArg
            // and fourthArg, and the Modifier from secondArg.
            case 19: {
                YourPlansContentState state = (YourPlansContentState) this.thirdArg;
                String title = (String) this.firstArg;
                String subtitle = (String) this.fourthArg;
                Modifier modifier = (Modifier) this.secondArg;
                return YourPlansContentKt.YourPlansContent(state, title, subtitle, modifier, this.changed, this.changedMask, composer, intValue);
            }
            case 20: {
                OnboardingMessageScreenData state = (OnboardingMessageScreenData) this.firstArg;
                Modifier modifier = (Modifier) this.secondArg;
                Function2 content = (Function2) this.thirdArg;
                FocusRequester bodyFocusRequester = (FocusRequester) this.fourthArg;
                return OnboardingMessageScreenKt.OnboardingMessageScreen(state, modifier, content, bodyFocusRequester, this.changed, this.changedMask, composer, intValue);
            }
            case 21: {
                ImmutableList items = (ImmutableList) this.thirdArg;
                String title = (String) this.firstArg;
                String subtitle = (String) this.fourthArg;
                Modifier modifier = (Modifier) this.secondArg;
                return OnboardingPremiumUpsellScreenKt.OnboardingPremiumUpsellScreen(items, title, subtitle, modifier, this.changed, this.changedMask, composer, intValue);
            }
            // Two Modifiers are passed here: the outer one from secondArg and the scroll one from
            // firstArg. Swapping them changes which one goes into each parameter.
            case 22: {
                Modifier modifier = (Modifier) this.secondArg;
                Modifier scrollModifier = (Modifier) this.firstArg;
                Alignment.Horizontal horizontal = (Alignment.Horizontal) this.thirdArg;
                Function3 content = (Function3) this.fourthArg;
                return OnboardingScrollColumnKt.OnboardingScrollColumn(modifier, scrollModifier, horizontal, content, this.changed, this.changedMask, composer, intValue);
            }
            case 23: {
                OnboardingWelcomeScreenData data = (OnboardingWelcomeScreenData) this.firstArg;
                Modifier modifier = (Modifier) this.secondArg;
                Function2 topContent = (Function2) this.thirdArg;
                Function2 bottomContent = (Function2) this.fourthArg;
                return OnboardingWelcomeScreenKt.OnboardingWelcomeScreen(data, modifier, topContent, bottomContent, this.changed, this.changedMask, composer, intValue);
            }
            // thirdArg is passed through as Object with no cast, so its type is checked only by
            // the target.
            case 24: {
                Modifier modifier = (Modifier) this.secondArg;
                Modal modal = (Modal) this.firstArg;
                AnalyticsLogger analyticsLogger = (AnalyticsLogger) this.fourthArg;
                return CustomizeYourForecastModalKt.CustomizeYourForecastModal(modifier, modal, this.thirdArg, analyticsLogger, this.changed, this.changedMask, composer, intValue);
            }
            // Reads the Modifier and selection from the second and first slots and the two
            // callbacks crossed from the fourth and third, exactly as the kind 25 constructor
            // stores them.
            case 25: {
                Modifier modifier = (Modifier) this.secondArg;
                Selection selection = (Selection) this.firstArg;
                Function1 onSelectionChange = (Function1) this.fourthArg;
                Function2 children = (Function2) this.thirdArg;
                return SelectionContainerKt.i(modifier, selection, onSelectionChange, children, this.changed, this.changedMask, composer, intValue);
            }
            case 26: {
                Colors colors = (Colors) this.secondArg;
                Typography typography = (Typography) this.firstArg;
                Shapes shapes = (Shapes) this.thirdArg;
                Function2 content = (Function2) this.fourthArg;
                return MaterialThemeKt.a(colors, typography, shapes, content, this.changed, this.changedMask, composer, intValue);
            }
            case 27: {
                Function0 onDismissRequest = (Function0) this.firstArg;
                Modifier modifier = (Modifier) this.secondArg;
                DialogProperties properties = (DialogProperties) this.thirdArg;
                Function2 content = (Function2) this.fourthArg;
                return AlertDialogKt.b(onDismissRequest, modifier, properties, content, this.changed, this.changedMask, composer, intValue);
            }
            // Reads the first, third, second and fourth slots, the layout of the (Object, Object,
            // Modifier, Object) constructor, which case 1 shares.
            case 28: {
                WildfireCardInfo info = (WildfireCardInfo) this.firstArg;
                Function0 onClick = (Function0) this.thirdArg;
                Modifier modifier = (Modifier) this.secondArg;
                ResourceProvider resourceProvider = (ResourceProvider) this.fourthArg;
                return WildfireCardPopUpKt.WildfireCardModule(info, onClick, modifier, resourceProvider, this.changed, this.changedMask, composer, intValue);
            }
            // Handles every kind outside 0 to 28, negative values included. It reads the first,
            // third, second and fourth slots, the same layout as cases 1 and 28.
            default: {
                PopupPositionProvider positionProvider = (PopupPositionProvider) this.firstArg;
                Function0 onDismiss = (Function0) this.thirdArg;
                Modifier modifier = (Modifier) this.secondArg;
                Function1 content = (Function1) this.fourthArg;
                return ContextMenuUiKt.b(positionProvider, onDismiss, modifier, content, this.changed, this.changedMask, composer, intValue);
            }
        }
    }

    /**
     * Hard-codes kind 25. It stores the selection in firstArg and the Modifier in secondArg, with
     * the Function1 in the fourth slot and the Function2 in the third, the exact places case 25
     * reads them.
     */
    public ComposableCallWrapper(Modifier modifier, Selection selection, Function1 function1, Function2 function2, int i, int i2) {
        this.kind = 25;
        this.secondArg = modifier;
        this.firstArg = selection;
        this.fourthArg = function1;
        this.thirdArg = function2;
        this.changed = i;
        this.changedMask = i2;
    }

    /**
     * Hard-codes kind 15. The airline row goes to thirdArg and the label string to firstArg, so
     * case 15 can pass airline, onClick, modifier and label in that order.
     */
    public ComposableCallWrapper(AirlinePickerRow airlinePickerRow, Function0 function0, Modifier modifier, String str, int i, int i2) {
        this.kind = 15;
        this.thirdArg = airlinePickerRow;
        this.fourthArg = function0;
        this.secondArg = modifier;
        this.firstArg = str;
        this.changed = i;
        this.changedMask = i2;
    }

    /**
     * Writes the Modifier to secondArg and the three objects to the first, third and fourth slots.
     * Cases 4, 5, 9, 10 and 14 read this layout; for example, case 10 gets message, primary,
     * secondary and modifier back in parameter order.
     */
    public ComposableCallWrapper(Object obj, Object obj2, Object obj3, Modifier modifier, int i, int i2, int i3) {
        this.kind = i3;
        this.firstArg = obj;
        this.thirdArg = obj2;
        this.fourthArg = obj3;
        this.secondArg = modifier;
        this.changed = i;
        this.changedMask = i2;
    }

    /**
     * Writes the objects to the first, third and fourth slots, with the Modifier, given third, in
     * secondArg. Cases 1, 28 and the default branch read this layout.
     */
    public ComposableCallWrapper(Object obj, Object obj2, Modifier modifier, Object obj3, int i, int i2, int i3) {
        this.kind = i3;
        this.firstArg = obj;
        this.thirdArg = obj2;
        this.secondArg = modifier;
        this.fourthArg = obj3;
        this.changed = i;
        this.changedMask = i2;
    }

    /**
     * Puts the leading object in thirdArg, the two strings in firstArg and fourthArg, and the
     * Modifier in secondArg. Cases 16, 19 and 21 read this layout; for example, case 19 passes
     * state, title, subtitle and modifier.
     */
    public ComposableCallWrapper(Object obj, String str, String str2, Modifier modifier, int i, int i2, int i3) {
        this.kind = i3;
        this.thirdArg = obj;
        this.firstArg = str;
        this.fourthArg = str2;
        this.secondArg = modifier;
        this.changed = i;
        this.changedMask = i2;
    }

    /**
     * Hard-codes kind 11. The second string goes to fourthArg, which lets case 11 pass title,
     * description, items and modifier in this constructor's own order.
     */
    public ComposableCallWrapper(String str, String str2, List list, Modifier modifier, int i, int i2) {
        this.kind = 11;
        this.firstArg = str;
        this.fourthArg = str2;
        this.thirdArg = list;
        this.secondArg = modifier;
        this.changed = i;
        this.changedMask = i2;
    }

    /**
     * Hard-codes kind 12 and is the only constructor that stores four strings and no Modifier, all
     * in parameter order. changed is taken first to match case 12's argument order.
     */
    public ComposableCallWrapper(int i, int i2, String str, String str2, String str3, String str4) {
        this.kind = 12;
        this.changed = i;
        this.firstArg = str;
        this.secondArg = str2;
        this.thirdArg = str3;
        this.fourthArg = str4;
        this.changedMask = i2;
    }

    /**
     * Hard-codes kind 13. Case 13 passes trips, modifier, title and the callback in the same order
     * this constructor takes them.
     */
    public ComposableCallWrapper(ImmutableList list, Modifier modifier, String str, Function0 function0, int i, int i2) {
        this.kind = 13;
        this.thirdArg = list;
        this.secondArg = modifier;
        this.firstArg = str;
        this.fourthArg = function0;
        this.changed = i;
        this.changedMask = i2;
    }
}
