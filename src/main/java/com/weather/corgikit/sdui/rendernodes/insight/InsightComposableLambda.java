/*
 * Packs many small Compose re-invocation closures into one Function2 type. Each instance holds
 * three captured arguments, two int masks and a selector, and invoke uses the selector to choose
 * one of thirty composable entry points to call again. A caller builds an instance through one of
 * four constructors, which differ only in which parameter lands in which slot. Later, invoke is
 * called with a Composer and a boxed int. Every field is final, so each call replays the same
 * captured arguments, and only the Composer and the int can change between calls.
 */
package com.weather.corgikit.sdui.rendernodes.insight;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.resources.WeatherIconResourceProvider;
import com.weather.corgikit.sdui.rendernodes.navbar.NavBarModuleKt;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerkModel;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksParentPageKt;
import com.weather.corgikit.sdui.rendernodes.radar.RadarDailyForecastKt;
import com.weather.corgikit.sdui.rendernodes.radar.RadarTimelineModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.ForecastRiskLevel;
import com.weather.corgikit.sdui.rendernodes.routines.NextRoutineInstanceCardKt;
import com.weather.corgikit.sdui.rendernodes.routines.PrecipitationCardKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData;
import com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors.HealthAndSafetyFactorsCardKt;
import com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors.HealthFactorItem;
import com.weather.corgikit.sdui.rendernodes.severe.winter.SnowAccumulationModuleKt;
import com.weather.corgikit.sdui.rendernodes.stormcell.StormCellThreatAnalysisModalKt;
import com.weather.corgikit.sdui.rendernodes.stormcell.StormCellThreatUpsellKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarRowUi;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarSelectionSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightFeedback;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightFeedbackBannerKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.header.TravelTripHeaderChip;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.header.TravelTripHeaderKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.search.TravelDestinationSearchSheetKt;
import com.weather.corgikit.sdui.rendernodes.wellbeing.WellBeingCardData;
import com.weather.corgikit.sdui.rendernodes.wellbeing.WellBeingCardKt;
import com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansActivityCardKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaActivitiesZeroStateKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaActivityCategory;
import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaData;
import com.weather.corgikit.sdui.rendernodes.youtabs.YouHubAgendaListKt;
import com.weather.corgikit.sdui.utils.FixedSizeImageKt;
import com.weather.corgikit.sdui.utils.MultiColoredSliderKt;
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo;
import com.weather.corgikit.ui.stateless.activities.ActivitiesSignInGateData;
import com.weather.corgikit.ui.stateless.activities.CustomizeActivitiesSheetData;
import com.weather.corgikit.ui.stateless.activities.CustomizeActivitiesSheetKt;
import com.weather.corgikit.ui.stateless.header.CompactHeaderData;
import com.weather.corgikit.ui.stateless.header.CompactHeaderKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyForecastDetail;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyForecastListKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyUpsellCardData;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingLoadingScreenData;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingLoadingScreenKt;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingStepScreenData;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingStepScreenKt;
import com.weather.corgikit.ui.stateless.settings.AboutThisAppScreenData;
import com.weather.corgikit.ui.stateless.settings.AboutThisAppScreenKt;
import com.weather.corgikit.ui.stateless.settings.AccountDetailsScreenData;
import com.weather.corgikit.ui.stateless.settings.AccountDetailsScreenKt;
import com.weather.corgikit.ui.stateless.settings.AdditionalResourcesScreenData;
import com.weather.corgikit.ui.stateless.settings.AdditionalResourcesScreenKt;
import com.weather.corgikit.ui.stateless.settings.SettingsNavBarData;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;

import kotlinx.collections.immutable.ImmutableList;

// Shared restart lambda: the selector picks which composable is re-invoked with the captured arguments.
public final class InsightComposableLambda implements Function2 {
    /**
     * A second int mask, forwarded unchanged by every branch. In most branches it follows
     * changedBits directly, but case 6 puts onClick between the two.
     */
    public final int extraChangedBits;
    /**
     * Holds the Modifier in every branch except 1, 3 and 6, where it holds a String. The two
     * constructors with a typed Modifier parameter always store that parameter here.
     */
    public final Object first;
    /**
     * The main data argument. When it is non-null, its runtime type must match the cast in the
     * selected branch (ImmutableList for 0, PremiumPerkModel for 2, Double for 9, and so on), or
     * invoke throws ClassCastException.
     */
    public final Object second;
    /**
     * Chooses the branch in invoke. Values 0 to 28 map to their own case, and every other int, 29
     * included, reaches the default branch that calls AdditionalResourcesScreenKt.screenRestart.
     */
    public final int selector;
    /**
     * Usually a callback (Function0, Function1 or Function2) or a secondary value such as a
     * Logger, TextStyle, String or SettingsNavBarData, cast per branch in the same way as second.
     */
    public final Object third;
    /**
     * The first int mask forwarded to the target. It is fixed at construction and reused on every
     * invoke, unlike the int that arrives through obj2.
     */
    public final int changedBits;

    /**
     * Parameter order is second, modifier, third, and the typed Modifier is stored in first. When
     * a call's middle argument is statically a Modifier, Java picks this overload over the
     * all-Object one, so (x, modifier, y) stores x in second rather than first. If both the middle
     * and last arguments are Modifiers, the call is ambiguous and does not compile.
     */
    public InsightComposableLambda(Object second, Modifier modifier, Object third, int changedBits, int extraChangedBits, int selector) {
        this.selector = selector;
        this.second = second;
        this.first = modifier;
        this.third = third;
        this.changedBits = changedBits;
        this.extraChangedBits = extraChangedBits;
    }

    /**
     * Each branch casts obj to Composer and obj2 to Integer, then returns whatever its target
     * returns. A null obj2 throws NullPointerException on unboxing. A captured value of the wrong
     * type throws ClassCastException before the target runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The selector is read on every call, but it is final, so one instance always dispatches
        // to the same target.
        switch (this.selector) {
            case 0:
                {
                    Modifier modifier = (Modifier) this.first;
                    ImmutableList boxes = (ImmutableList) this.second;
                    Function0 streamItem = (Function0) this.third;
                    Composer composer = (Composer) obj;
                    // intValue is the int supplied at call time, separate from the captured masks.
                    // Every branch passes it last, right after the Composer.
                    int intValue = (Integer) obj2;
                    return InsightModuleShimmerKt.invokeShimmer(modifier, boxes, streamItem, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // There is no Modifier here, since first and second are both Strings. Only the
            // all-Object constructor can put a String in first without also forcing selector 6.
            case 1:
                {
                    String text = (String) this.first;
                    String str = (String) this.second;
                    ResourceProvider resourceProvider = (ResourceProvider) this.third;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return NavBarModuleKt.recomposeNavBarModule(text, str, resourceProvider, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // The target takes row model, callback and then modifier, the same shape as cases 7,
            // 11 and 13. Only the casts differ.
            case 2:
                {
                    PremiumPerkModel rowModel = (PremiumPerkModel) this.second;
                    Function0 onPerkTap = (Function0) this.third;
                    Modifier modifier = (Modifier) this.first;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return PremiumPerksParentPageKt.invokePerkGridCard(rowModel, onPerkTap, modifier, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // As in case 1, first is a String, so an instance for this branch comes from the
            // all-Object constructor. The Logger travels in third.
            case 3:
                {
                    String primaryText = (String) this.first;
                    WeatherIconResourceProvider iconProvider = (WeatherIconResourceProvider) this.second;
                    Logger logger = (Logger) this.third;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return RadarDailyForecastKt.recomposeRadarDailyForecast(primaryText, iconProvider, logger, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // Worked trace: the Modifier-last constructor called with (label, style, modifier, 5,
            // 0, 4) stores label in second, style in third and modifier in first. Then
            // invoke(composer, 1) calls recomposeTimelineLabel(label, style, modifier, 5, 0,
            // composer, 1).
            case 4:
                {
                    String label = (String) this.second;
                    TextStyle textStyle = (TextStyle) this.third;
                    Modifier modifier = (Modifier) this.first;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return RadarTimelineModuleKt.recomposeTimelineLabel(label, textStyle, modifier, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // ForecastRiskLevel is read from third. If it were stored in second instead, the
            // String cast on label would throw ClassCastException.
            case 5:
                {
                    String label = (String) this.second;
                    ForecastRiskLevel riskLevel = (ForecastRiskLevel) this.third;
                    Modifier modifier = (Modifier) this.first;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return NextRoutineInstanceCardKt.recomposeRiskLevelRow(label, riskLevel, modifier, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // The dedicated five-argument constructor hard-codes selector 6 and matches this
            // branch's field types. The target receives changedBits between subtitle and onClick,
            // not next to extraChangedBits as in every other branch.
            case 6:
                {
                    String title = (String) this.first;
                    String subtitle = (String) this.second;
                    Function1 onClick = (Function1) this.third;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return PrecipitationCardKt.recomposePrecipitationCard(title, subtitle, this.changedBits, onClick, this.extraChangedBits, composer, intValue);
                }
            // HealthFactorItem and its Function0 handler come from second and third. The Modifier
            // is passed last among the captured arguments.
            case 7:
                {
                    HealthFactorItem item = (HealthFactorItem) this.second;
                    Function0 onClick = (Function0) this.third;
                    Modifier modifier = (Modifier) this.first;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return HealthAndSafetyFactorsCardKt.recomposeHealthFactorItem(item, onClick, modifier, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // The target takes label, modifier and logger, so the captured slots (second, first,
            // third) are reordered on the way in.
            case 8:
                {
                    String label = (String) this.second;
                    Modifier modifier = (Modifier) this.first;
                    Logger logger = (Logger) this.third;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return SnowAccumulationModuleKt.recomposeSnowAccumulationModule(label, modifier, logger, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // second is cast to a boxed Double. A null second passes the cast and is handed on as
            // is.
            case 9:
                {
                    Double value = (Double) this.second;
                    ResourceProvider resourceProvider = (ResourceProvider) this.third;
                    Modifier modifier = (Modifier) this.first;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return StormCellThreatAnalysisModalKt.recomposeThreatAnalysisValue(value, resourceProvider, modifier, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // Modifier, AnalyticsLogger and StaticAssetsActionsRepo are passed in slot order
            // first, second, third, so this branch needs no reordering.
            case 10:
                {
                    Modifier modifier = (Modifier) this.first;
                    AnalyticsLogger analyticsLogger = (AnalyticsLogger) this.second;
                    StaticAssetsActionsRepo actionsRepo = (StaticAssetsActionsRepo) this.third;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return StormCellThreatUpsellKt.rerenderStormCellThreatUpsell(modifier, analyticsLogger, actionsRepo, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // Same layout as cases 2, 7 and 13: data in second, Function0 in third, and the
            // Modifier from first forwarded after both.
            case 11:
                {
                    CalendarRowUi row = (CalendarRowUi) this.second;
                    Function0 onCellTap = (Function0) this.third;
                    Modifier modifier = (Modifier) this.first;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return CalendarSelectionSheetKt.recomposeCalendarRow(row, onCellTap, modifier, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // Here third is a String message rather than a callback, so an instance built for this
            // branch must hold a String in that slot.
            case 12:
                {
                    TravelFlightFeedback update = (TravelFlightFeedback) this.second;
                    String message = (String) this.third;
                    Modifier modifier = (Modifier) this.first;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return TravelFlightFeedbackBannerKt.updateFeedbackBanner(update, message, modifier, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // A mismatch between the selector chosen at construction and the stored types shows up
            // only when invoke runs, never when the instance is built.
            case 13:
                {
                    TravelTripHeaderChip chip = (TravelTripHeaderChip) this.second;
                    Function0 onChipTap = (Function0) this.third;
                    Modifier modifier = (Modifier) this.first;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return TravelTripHeaderKt.recomposeTripHeaderChip(chip, onChipTap, modifier, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // Both captured values other than the Modifier are callbacks here: a Function1 for
            // query changes and a Function0 for dismissal.
            case 14:
                {
                    Function1 onQueryChange = (Function1) this.second;
                    Function0 onDismiss = (Function0) this.third;
                    Modifier modifier = (Modifier) this.first;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return TravelDestinationSearchSheetKt.recomposeSheet(onQueryChange, onDismiss, modifier, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // The Modifier leads the target call, as in cases 0 and 10, matching the field order
            // first, second, third.
            case 15:
                {
                    Modifier modifier = (Modifier) this.first;
                    WellBeingCardData cardData = (WellBeingCardData) this.second;
                    Function0 onClick = (Function0) this.third;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return WellBeingCardKt.recomposeWellBeingCard(modifier, cardData, onClick, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // second holds RoutineDriverItemData and third holds a fallback String. Both must be
            // supplied at construction, because the fields cannot change later.
            case 16:
                {
                    RoutineDriverItemData data = (RoutineDriverItemData) this.second;
                    String contentDescriptionFallback = (String) this.third;
                    Modifier modifier = (Modifier) this.first;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return YourPlansActivityCardKt.recomposeYourPlansActivityCard(data, contentDescriptionFallback, modifier, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // third is a Function1, so this tap callback takes one argument, unlike the Function0
            // callbacks of cases 2, 7 and 11.
            case 17:
                {
                    AgendaActivityCategory category = (AgendaActivityCategory) this.second;
                    Function1 onTapCategory = (Function1) this.third;
                    Modifier modifier = (Modifier) this.first;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return AgendaActivitiesZeroStateKt.recomposeCategoryChip(category, onTapCategory, modifier, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // Same shape as case 17: a data object in second, a Function1 in third, and the
            // Modifier forwarded last.
            case 18:
                {
                    TripAgendaData agenda = (TripAgendaData) this.second;
                    Function1 onItemTap = (Function1) this.third;
                    Modifier modifier = (Modifier) this.first;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return YouHubAgendaListKt.recomposeTripAgenda(agenda, onItemTap, modifier, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // The Bitmap in second and its description String in third are forwarded as is. This
            // branch makes no copy of the Bitmap.
            case 19:
                {
                    Bitmap bitmap = (Bitmap) this.second;
                    String contentDescription = (String) this.third;
                    Modifier modifier = (Modifier) this.first;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return FixedSizeImageKt.recomposeFixedSizeImage(bitmap, contentDescription, modifier, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // second is a raw List and third a ClosedFloatingPointRange. Neither is checked here,
            // so the target receives exactly what was captured.
            case 20:
                {
                    List sets = (List) this.second;
                    ClosedFloatingPointRange range = (ClosedFloatingPointRange) this.third;
                    Modifier modifier = (Modifier) this.first;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return MultiColoredSliderKt.updateProgressLine(sets, range, modifier, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // The Modifier sits between the data and the Function2 callback, the same order as
            // cases 24, 25 and 26.
            case 21:
                {
                    CustomizeActivitiesSheetData data = (CustomizeActivitiesSheetData) this.second;
                    Modifier modifier = (Modifier) this.first;
                    Function2 onDone = (Function2) this.third;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return CustomizeActivitiesSheetKt.recomposeCustomizeActivitiesSheet(data, modifier, onDone, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // Same target file as case 21 but a different function. Here the Function2 callback
            // comes before the Modifier, unlike case 21.
            case 22:
                {
                    ActivitiesSignInGateData data = (ActivitiesSignInGateData) this.second;
                    Function2 onSignInTap = (Function2) this.third;
                    Modifier modifier = (Modifier) this.first;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return CustomizeActivitiesSheetKt.recomposeActivitiesSignInGate(data, onSignInTap, modifier, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // CompactHeaderData comes with a Function0 tap handler, and the Modifier is again last
            // among the captured arguments.
            case 23:
                {
                    CompactHeaderData data = (CompactHeaderData) this.second;
                    Function0 onTapLocation = (Function0) this.third;
                    Modifier modifier = (Modifier) this.first;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return CompactHeaderKt.titleBlockRecompose(data, onTapLocation, modifier, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // third is HourlyUpsellCardData, a data object rather than a callback, and it is
            // passed after the Modifier.
            case 24:
                {
                    HourlyForecastDetail model = (HourlyForecastDetail) this.second;
                    Modifier modifier = (Modifier) this.first;
                    HourlyUpsellCardData upsellData = (HourlyUpsellCardData) this.third;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return HourlyForecastListKt.invokeDetailPanel(model, modifier, upsellData, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // The Function2 event callback in third is passed after the Modifier.
            case 25:
                {
                    OnboardingLoadingScreenData data = (OnboardingLoadingScreenData) this.second;
                    Modifier modifier = (Modifier) this.first;
                    Function2 onEvent = (Function2) this.third;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return OnboardingLoadingScreenKt.invokeOnboardingLoadingScreen(data, modifier, onEvent, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // third is a String here. A callback stored in that slot would fail the cast.
            case 26:
                {
                    OnboardingStepScreenData data = (OnboardingStepScreenData) this.second;
                    Modifier modifier = (Modifier) this.first;
                    String text = (String) this.third;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return OnboardingStepScreenKt.invokeOnboardingStepScreen(data, modifier, text, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // Cases 27, 28 and the default share one shape: screen data, then SettingsNavBarData,
            // then the Modifier.
            case 27:
                {
                    AboutThisAppScreenData data = (AboutThisAppScreenData) this.second;
                    SettingsNavBarData navBarData = (SettingsNavBarData) this.third;
                    Modifier modifier = (Modifier) this.first;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return AboutThisAppScreenKt.recomposeAboutThisAppScreen(data, navBarData, modifier, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // Only the screen data type and the target function separate this branch from case 27
            // and the default.
            case 28:
                {
                    AccountDetailsScreenData data = (AccountDetailsScreenData) this.second;
                    SettingsNavBarData navBarData = (SettingsNavBarData) this.third;
                    Modifier modifier = (Modifier) this.first;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return AccountDetailsScreenKt.screenRecomposeContent(data, navBarData, modifier, this.changedBits, this.extraChangedBits, composer, intValue);
                }
            // Catches 29 and every other selector not listed, negatives included. Such a selector
            // casts second to AdditionalResourcesScreenData and throws ClassCastException unless
            // second is null or of that type.
            default:
                {
                    AdditionalResourcesScreenData data = (AdditionalResourcesScreenData) this.second;
                    SettingsNavBarData navBarData = (SettingsNavBarData) this.third;
                    Modifier modifier = (Modifier) this.first;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return AdditionalResourcesScreenKt.screenRestart(data, navBarData, modifier, this.changedBits, this.extraChangedBits, composer, intValue);
                }
        }
    }

    /**
     * Parameter order is second, third, modifier, and the typed Modifier again lands in first. It
     * is chosen over the all-Object overload whenever the last object argument is statically a
     * Modifier.
     */
    public InsightComposableLambda(Object second, Object third, Modifier modifier, int changedBits, int extraChangedBits, int selector) {
        this.selector = selector;
        this.second = second;
        this.third = third;
        this.first = modifier;
        this.changedBits = changedBits;
        this.extraChangedBits = extraChangedBits;
    }

    /**
     * Untyped constructor that stores values in slot order with no checks. It serves branches
     * whose first slot is not a Modifier, such as 1 and 3.
     */
    public InsightComposableLambda(Object first, Object second, Object third, int changedBits, int extraChangedBits, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedBits = changedBits;
        this.extraChangedBits = extraChangedBits;
    }

    /**
     * Fixes the selector to 6 and types its parameters to match that branch: two Strings and a
     * Function1. The int changedBits comes before the callback, mirroring the argument order of
     * the target call in case 6.
     */
    public InsightComposableLambda(String first, String second, int changedBits, Function1 third, int extraChangedBits) {
        this.selector = 6;
        this.first = first;
        this.second = second;
        this.changedBits = changedBits;
        this.third = third;
        this.extraChangedBits = extraChangedBits;
    }
}
