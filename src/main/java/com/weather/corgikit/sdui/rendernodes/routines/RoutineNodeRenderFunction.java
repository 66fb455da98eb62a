/*
 * Bundles the arguments of one of twenty-nine composable calls into a single Function2 object, so
 * the call can be replayed later with a fresh Composer. Each constructor stores two payload
 * objects, a modifier slot, two ints and a rule number. invoke switches on the rule number, casts
 * the stored payloads back to the types that branch expects, and calls the matching recompose
 * function with the stored ints, the Composer and the int passed in. The rule number chosen at
 * construction must match the types placed in first, second and modifier, because nothing checks
 * them until invoke casts.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import android.graphics.Bitmap;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.globals.ApplicationModal;
import com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors.HealthAndSafetyFactorsCardKt;
import com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors.HealthFactorItem;
import com.weather.corgikit.sdui.rendernodes.severe.winter.SnowAccumulationModuleKt;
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
import com.weather.corgikit.ui.impl.landing.LandingRouteKt;
import com.weather.corgikit.ui.impl.sdui.SduiFeedKt;
import com.weather.corgikit.ui.impl.sdui.SduiPageState;
import com.weather.corgikit.ui.stateless.activities.ActivitiesSignInGateData;
import com.weather.corgikit.ui.stateless.activities.CustomizeActivitiesSheetData;
import com.weather.corgikit.ui.stateless.activities.CustomizeActivitiesSheetKt;
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipHostKt;
import com.weather.corgikit.ui.stateless.header.CompactHeaderData;
import com.weather.corgikit.ui.stateless.header.CompactHeaderKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyForecastDetail;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyForecastListKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyUpsellCardData;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingLoadingScreenData;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingLoadingScreenKt;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingStepScreenData;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingStepScreenKt;
import com.weather.corgikit.ui.stateless.radar.RadarDrawerData;
import com.weather.corgikit.ui.stateless.radar.RadarDrawerKt;
import com.weather.corgikit.ui.stateless.radar.RadarMapMenuKt;
import com.weather.corgikit.ui.stateless.radar.RadarPopupSevereKt;
import com.weather.corgikit.ui.stateless.radar.RadarPopupThreatAnalysisKt;
import com.weather.corgikit.ui.stateless.radar.RadarSevereAlertRowData;
import com.weather.corgikit.ui.stateless.radar.RadarThemeOptionData;
import com.weather.corgikit.ui.stateless.radar.RadarThreatUpsellData;
import com.weather.corgikit.ui.stateless.radar.RadarTimelineData;
import com.weather.corgikit.ui.stateless.radar.RadarTimelineKt;
import com.weather.corgikit.ui.stateless.settings.AboutThisAppScreenData;
import com.weather.corgikit.ui.stateless.settings.AboutThisAppScreenKt;
import com.weather.corgikit.ui.stateless.settings.AccountDetailsScreenData;
import com.weather.corgikit.ui.stateless.settings.AccountDetailsScreenKt;
import com.weather.corgikit.ui.stateless.settings.AdditionalResourcesScreenData;
import com.weather.corgikit.ui.stateless.settings.AdditionalResourcesScreenKt;
import com.weather.corgikit.ui.stateless.settings.SettingsNavBarData;
import com.weather.util.logging.Logger;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Shared composable restart callback; $ruleType selects which composable is re-invoked.
public final class RoutineNodeRenderFunction implements Function2 {
    /**
     * Branch selector read once per invoke. It is fixed at construction and never changed. Values
     * 0 through 28 pick named branches, and any other value falls to the default branch for the
     * additional resources screen.
     */
    public final int $ruleType;
    /**
     * Typed Object rather than Modifier because rule 1 stores a Function1 callback here; every
     * other branch casts it to Modifier.
     */
    public final Object modifier;
    /**
     * First payload, whose type depends on the rule. It is a String for rules 0, 1, 3, 5, 9, 12
     * and 21, a Function1 for rule 7, a Function0 for rule 13, PaddingValues for rule 17 and a
     * data object for most others.
     */
    public final Object first;
    /**
     * Second payload, often a click or content lambda (Function0, Function1, Function2 or
     * Function3). For rules 0, 1, 3, 5, 9, 12, 13, 19, 21 and 27 upward it holds a value instead,
     * such as a risk level, a String, a Logger, a Bitmap or SettingsNavBarData.
     */
    public final Object second;
    /**
     * Forwarded unchanged to every branch and never read or altered by this class. In most
     * branches it follows the three payloads, but rule 1 places it between the second text and the
     * callback.
     */
    public final int value;
    /**
     * Also forwarded unchanged, and in every branch it is the argument passed immediately before
     * the Composer.
     */
    public final int flags;

    /**
     * Layout for callers holding a Modifier, an arbitrary first payload and a Kotlin Function as
     * the second; the caller supplies the rule. The Function parameter type only narrows what can
     * be passed, because the field itself stays Object.
     */
    public RoutineNodeRenderFunction(Modifier modifier, Object first, Function function, int value, int flags, int ruleType) {
        this.$ruleType = ruleType;
        this.modifier = modifier;
        this.first = first;
        this.second = function;
        this.value = value;
        this.flags = flags;
    }

    /**
     * Same field layout as the previous constructor but with a String first payload, matching
     * text-first rules. Example: new RoutineNodeRenderFunction(modifier, "Low", riskLevel, 5, 0,
     * 0) stores first "Low" and second riskLevel. invoke(composer, 3) then calls
     * recomposeRiskLevelContent("Low", riskLevel, modifier, 5, 0, composer, 3).
     */
    public RoutineNodeRenderFunction(Modifier modifier, String text, Object second, int value, int flags, int ruleType) {
        this.$ruleType = ruleType;
        this.second = second;
        this.first = text;
        this.modifier = modifier;
        this.value = value;
        this.flags = flags;
    }

    /**
     * Dedicated to rule 21, so the rule number is fixed rather than passed. The step data goes
     * into second and the text into first, which is the slot order the rule 21 branch reads back.
     */
    public RoutineNodeRenderFunction(OnboardingStepScreenData data, Modifier modifier, String text, int value, int flags) {
        this.$ruleType = 21;
        this.second = data;
        this.modifier = modifier;
        this.first = text;
        this.value = value;
        this.flags = flags;
    }

    /**
     * Payload-first layout with the Modifier as the middle parameter. It differs from the next
     * constructor only in parameter order, so call sites can pass arguments in the order their
     * target composable declares them.
     */
    public RoutineNodeRenderFunction(Object first, Modifier modifier, Object second, int value, int flags, int ruleType) {
        this.$ruleType = ruleType;
        this.first = first;
        this.modifier = modifier;
        this.second = second;
        this.value = value;
        this.flags = flags;
    }

    /**
     * Both payloads precede the Modifier here; the fields end up the same as with the other
     * general constructors.
     */
    public RoutineNodeRenderFunction(Object first, Object second, Modifier modifier, int value, int flags, int ruleType) {
        this.$ruleType = ruleType;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.value = value;
        this.flags = flags;
    }

    /**
     * Fixed to rule 1, and unlike every other constructor it stores the Function1 callback in the
     * modifier field. The rule 1 branch reads it back from there, so pairing this layout with any
     * other rule fails the Modifier cast.
     */
    public RoutineNodeRenderFunction(String first, String second, int value, Function1 callback, int flags) {
        this.$ruleType = 1;
        this.first = first;
        this.second = second;
        this.value = value;
        this.modifier = callback;
        this.flags = flags;
    }

    /**
     * Takes the Composer and an int boxed as Integer; a null second argument throws on unboxing.
     * Returns whatever the chosen recompose function returns. A payload whose runtime type does
     * not match its branch raises ClassCastException at the cast, while a null payload passes the
     * cast and reaches the target as null.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The rule is not bounds-checked: a value outside 0 to 28 silently takes the default
        // branch instead of failing.
        switch (this.$ruleType) {
            case 0:
                {
                    String text = (String) this.first;
                    ForecastRiskLevel riskLevel = (ForecastRiskLevel) this.second;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return NextRoutineInstanceCardKt.recomposeRiskLevelContent(text, riskLevel, modifier, value, flags, composer, intValue);
                }
            case 1:
                {
                    String text = (String) this.first;
                    String secondText = (String) this.second;
                    // The callback comes from the modifier field, which only the rule 1
                    // constructor fills with a Function1. It is passed between value and flags, so
                    // in this branch the two stored ints are not adjacent.
                    Function1 callback = (Function1) this.modifier;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return PrecipitationCardKt.recomposePrecipitationContent(text, secondText, value, callback, flags, composer, intValue);
                }
            case 2:
                {
                    HealthFactorItem item = (HealthFactorItem) this.first;
                    Function0 action = (Function0) this.second;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return HealthAndSafetyFactorsCardKt.recomposeHealthFactorItem(item, action, modifier, value, flags, composer, intValue);
                }
            case 3:
                {
                    String text = (String) this.first;
                    Modifier modifier = (Modifier) this.modifier;
                    Logger logger = (Logger) this.second;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return SnowAccumulationModuleKt.recomposeSnowAccumulation(text, modifier, logger, value, flags, composer, intValue);
                }
            case 4:
                {
                    CalendarRowUi row = (CalendarRowUi) this.first;
                    Function0 action = (Function0) this.second;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return CalendarSelectionSheetKt.recomposeCalendarRow(row, action, modifier, value, flags, composer, intValue);
                }
            case 5:
                {
                    // The second field is read first because the banner function takes the
                    // feedback before the text, the reverse of their storage slots.
                    TravelFlightFeedback feedback = (TravelFlightFeedback) this.second;
                    String text = (String) this.first;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return TravelFlightFeedbackBannerKt.recomposeFlightFeedbackBanner(feedback, text, modifier, value, flags, composer, intValue);
                }
            case 6:
                {
                    TravelTripHeaderChip chip = (TravelTripHeaderChip) this.first;
                    Function0 action = (Function0) this.second;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return TravelTripHeaderKt.recomposeTripHeaderChip(chip, action, modifier, value, flags, composer, intValue);
                }
            case 7:
                {
                    Function1 callback = (Function1) this.first;
                    Function0 action = (Function0) this.second;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return TravelDestinationSearchSheetKt.recomposeDestinationSearchSheet(callback, action, modifier, value, flags, composer, intValue);
                }
            case 8:
                {
                    Modifier modifier = (Modifier) this.modifier;
                    WellBeingCardData data = (WellBeingCardData) this.first;
                    Function0 action = (Function0) this.second;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    // Rule 8 passes the modifier as the first argument, ahead of the data and the
                    // action, whereas most branches pass it third.
                    return WellBeingCardKt.recomposeWellBeingCard(modifier, data, action, value, flags, composer, intValue);
                }
            case 9:
                {
                    // As in rule 5, the value stored in second is passed first and the text from
                    // first follows it.
                    RoutineDriverItemData item = (RoutineDriverItemData) this.second;
                    String text = (String) this.first;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return YourPlansActivityCardKt.recomposeActivityCard(item, text, modifier, value, flags, composer, intValue);
                }
            case 10:
                {
                    AgendaActivityCategory category = (AgendaActivityCategory) this.first;
                    Function1 callback = (Function1) this.second;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return AgendaActivitiesZeroStateKt.recomposeActivityCategory(category, callback, modifier, value, flags, composer, intValue);
                }
            case 11:
                {
                    TripAgendaData data = (TripAgendaData) this.first;
                    Function1 callback = (Function1) this.second;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return YouHubAgendaListKt.recomposeTripAgenda(data, callback, modifier, value, flags, composer, intValue);
                }
            case 12:
                {
                    // The Bitmap sits in second but is passed first, with the text from first
                    // after it.
                    Bitmap bitmap = (Bitmap) this.second;
                    String text = (String) this.first;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return FixedSizeImageKt.recomposeFixedSizeImage(bitmap, text, modifier, value, flags, composer, intValue);
                }
            case 13:
                {
                    Function0 action = (Function0) this.first;
                    Modifier modifier = (Modifier) this.modifier;
                    // The modal is stored in second but passed third, after the action and the
                    // modifier.
                    ApplicationModal modal = (ApplicationModal) this.second;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return LandingRouteKt.recomposeApplicationModal(action, modifier, modal, value, flags, composer, intValue);
                }
            case 14:
                {
                    SduiPageState.Failed failed = (SduiPageState.Failed) this.first;
                    Function0 action = (Function0) this.second;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return SduiFeedKt.recomposeFailedState(failed, action, modifier, value, flags, composer, intValue);
                }
            case 15:
                {
                    CustomizeActivitiesSheetData data = (CustomizeActivitiesSheetData) this.first;
                    Modifier modifier = (Modifier) this.modifier;
                    // This sheet takes the content lambda after the modifier, while rule 16 just
                    // below takes it before the modifier, although both read it from second.
                    Function2 content = (Function2) this.second;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return CustomizeActivitiesSheetKt.recomposeCustomizeActivitiesSheet(data, modifier, content, value, flags, composer, intValue);
                }
            case 16:
                {
                    ActivitiesSignInGateData data = (ActivitiesSignInGateData) this.first;
                    Function2 content = (Function2) this.second;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return CustomizeActivitiesSheetKt.recomposeSignInGate(data, content, modifier, value, flags, composer, intValue);
                }
            case 17:
                {
                    Modifier modifier = (Modifier) this.modifier;
                    // The modifier goes first, then the padding values, then the three-argument
                    // content lambda.
                    PaddingValues padding = (PaddingValues) this.first;
                    Function3 content = (Function3) this.second;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return TooltipHostKt.recomposeTooltipHost(modifier, padding, content, value, flags, composer, intValue);
                }
            case 18:
                {
                    CompactHeaderData data = (CompactHeaderData) this.first;
                    Function0 action = (Function0) this.second;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return CompactHeaderKt.recomposeCompactHeader(data, action, modifier, value, flags, composer, intValue);
                }
            case 19:
                {
                    HourlyForecastDetail detail = (HourlyForecastDetail) this.first;
                    Modifier modifier = (Modifier) this.modifier;
                    // The upsell data sits in second and is passed last of the three payloads,
                    // after the modifier.
                    HourlyUpsellCardData upsell = (HourlyUpsellCardData) this.second;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return HourlyForecastListKt.recomposeHourlyForecastList(detail, modifier, upsell, value, flags, composer, intValue);
                }
            case 20:
                {
                    OnboardingLoadingScreenData data = (OnboardingLoadingScreenData) this.first;
                    Modifier modifier = (Modifier) this.modifier;
                    Function2 content = (Function2) this.second;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return OnboardingLoadingScreenKt.recomposeOnboardingLoadingScreen(data, modifier, content, value, flags, composer, intValue);
                }
            case 21:
                {
                    // Reads the layout set by the rule 21 constructor: data from second and text
                    // from first, passed as data, modifier, text.
                    OnboardingStepScreenData data = (OnboardingStepScreenData) this.second;
                    Modifier modifier = (Modifier) this.modifier;
                    String text = (String) this.first;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return OnboardingStepScreenKt.recomposeOnboardingStepScreen(data, modifier, text, value, flags, composer, intValue);
                }
            case 22:
                {
                    RadarDrawerData data = (RadarDrawerData) this.first;
                    Modifier modifier = (Modifier) this.modifier;
                    Function1 callback = (Function1) this.second;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return RadarDrawerKt.recomposeRadarDrawer(data, modifier, callback, value, flags, composer, intValue);
                }
            case 23:
                {
                    RadarThemeOptionData option = (RadarThemeOptionData) this.first;
                    Function0 action = (Function0) this.second;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return RadarMapMenuKt.recomposeThemeOption(option, action, modifier, value, flags, composer, intValue);
                }
            case 24:
                {
                    RadarSevereAlertRowData row = (RadarSevereAlertRowData) this.first;
                    Function0 action = (Function0) this.second;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return RadarPopupSevereKt.recomposeSevereAlertRow(row, action, modifier, value, flags, composer, intValue);
                }
            case 25:
                {
                    RadarThreatUpsellData upsell = (RadarThreatUpsellData) this.first;
                    Function0 action = (Function0) this.second;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return RadarPopupThreatAnalysisKt.recomposeThreatUpsell(upsell, action, modifier, value, flags, composer, intValue);
                }
            case 26:
                {
                    RadarTimelineData data = (RadarTimelineData) this.first;
                    Function0 action = (Function0) this.second;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return RadarTimelineKt.recomposeRadarTimeline(data, action, modifier, value, flags, composer, intValue);
                }
            case 27:
                {
                    // Rules 27, 28 and the default share one pattern: screen data from first, nav
                    // bar data from second, modifier third.
                    AboutThisAppScreenData data = (AboutThisAppScreenData) this.first;
                    SettingsNavBarData navBar = (SettingsNavBarData) this.second;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return AboutThisAppScreenKt.recomposeAboutThisAppScreen(data, navBar, modifier, value, flags, composer, intValue);
                }
            case 28:
                {
                    AccountDetailsScreenData data = (AccountDetailsScreenData) this.first;
                    SettingsNavBarData navBar = (SettingsNavBarData) this.second;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return AccountDetailsScreenKt.recomposeAccountDetailsScreen(data, navBar, modifier, value, flags, composer, intValue);
                }
            // Catches rule 29 and every unlisted value, so an unexpected rule number renders the
            // additional resources screen and casts its payloads to that screen's types.
            default:
                {
                    AdditionalResourcesScreenData data = (AdditionalResourcesScreenData) this.first;
                    SettingsNavBarData navBar = (SettingsNavBarData) this.second;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return AdditionalResourcesScreenKt.recomposeAdditionalResourcesScreen(data, navBar, modifier, value, flags, composer, intValue);
                }
        }
    }
}
