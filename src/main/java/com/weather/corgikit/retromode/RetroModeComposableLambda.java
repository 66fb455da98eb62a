/*
 * Holds the arguments of one of twenty-one composable calls and replays that call whenever it is
 * invoked with a Composer and an int. Each constructor stores up to eight captured values in the
 * untyped slot fields, plus two int flag words, and fixes switchIndex. invoke switches on that
 * index, casts the slots back to the types its target expects and passes them in that target's own
 * parameter order. The stored flags, the Composer and the int supplied at call time follow the
 * slots. All fields are final, so the same call repeats with identical captured arguments on every
 * invocation.
 */
package com.weather.corgikit.retromode;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.unit.Dp;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.analytics.node.AnalyticsNodesLogger;
import com.weather.corgikit.analytics.util.AnalyticsContentSharedHandler;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.actions.Action;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.text.modules.ContentDriverKt;
import com.weather.corgikit.sdui.rendernodes.HourlyIMHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.MapConfig;
import com.weather.corgikit.sdui.rendernodes.NewMainExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.alertdetails.AlertDetailsPageModuleKt;
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.AirQualityViewModel;
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.BreakdownViewModel;
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.FluBreakdownViewModel;
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.PollenViewModel;
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.WeatherViewModel;
import com.weather.corgikit.sdui.rendernodes.breathing.views.AirQualityPageKt;
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderViewModel;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel;
import com.weather.corgikit.sdui.rendernodes.learn.LearnMoreModalKt;
import com.weather.corgikit.sdui.rendernodes.navbar.NavFooterLayoutKt;
import com.weather.corgikit.sdui.rendernodes.navbar.NavItemsKt;
import com.weather.corgikit.sdui.rendernodes.profile.account.UserActionModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesMonitorConditionsSectionKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesMonitorConditionsTexts;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesSetupConfiguration;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesSetupPageModuleKt;
import com.weather.corgikit.sdui.rendernodes.severe.TropicalStormSevereAlertModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelTripNameEditorModalKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.ModuleActivitiesFlightModuleKt;
import com.weather.corgikit.sdui.viewdata.ViewDataProvider;
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipCardKt;
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipCardTheme;
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipCaret;
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipSteps;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingAccountScreenData;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingAccountScreenKt;
import com.weather.corgikit.utils.compose.ComposeUtilsKt;
import com.weather.helios.core.HeliosCoreService;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.ImmutableSet;
import kotlinx.coroutines.CoroutineScope;

// Restart lambda shared by several composables; switchIndex selects which one is re-invoked.
public final class RetroModeComposableLambda implements Function2 {
    /**
     * Set once by the constructor and read only by invoke. Values 0 through 19 have their own
     * cases. Every other value reaches the default branch that calls invokeLearnMoreModal,
     * including the 20 set by the Boolean-taking constructor.
     */
    public final int switchIndex;
    /**
     * The slots are typed Object because their meaning depends on switchIndex. slotE is a Modifier
     * in most cases, but it holds an AnalyticsNodesLogger for 2, a ResourceProvider for 3, a
     * BreakdownViewModel.UI for 4, a MutableState for 5, a SduiNodeDefinition for 6, an
     * ImmutableList for 10 and a Boolean in the default branch.
     */
    public final Object slotE;
    /**
     * A String in most cases, but a CurrentConditionsHeaderViewModel for 5, a
     * RoutinesMonitorConditionsTexts for 11 and an OnboardingAccountScreenData for 17. It is the
     * first argument to the target everywhere except cases 13 and 18, where slotE leads.
     */
    public final Object slotB;
    /**
     * A String in most cases, but a ResourceProvider for 4, an ExpandableHeaderViewModel for 5, an
     * ImmutableList for 11, a RoutinesSetupConfiguration for 12 and a Function2 for 17.
     */
    public final Object slotC;
    /**
     * Its type varies widely: a String in case 0, an AnalyticsLogger in case 1, a
     * HeliosCoreService in case 2, a Navigation in case 3 and a Color in case 18.
     */
    public final Object slotK;
    /**
     * An Integer in cases 0 to 2. It holds a HeliosCoreService in 3, a Dp in 5, a CoroutineScope
     * in 7, a Function2 in 13 and a ContentScale in 18.
     */
    public final Object slotD;
    /**
     * A String in many cases. It holds a HeliosCoreService in 1, a SduiNodeDefinition in 2, an
     * Action in 3 and a MapConfig in 13.
     */
    public final Object slotI;
    /**
     * A String in many cases. It holds a ViewDataProvider in 1, an ImmutableList in 2, a Modal in
     * 3, a Navigation in 9 and a Function0 in 16.
     */
    public final Object slotJ;
    /**
     * A Logger in most cases. It holds an AnalyticsLogger in 4, an ImmutableList in 15, a
     * TooltipSteps in 16, a ScrollState in 17, a ResourceProvider in 18 and a String in 19.
     */
    public final Object slotF;
    /**
     * Captured at construction and passed unchanged as the ninth argument in every branch. It is
     * never combined with the int that invoke receives; that int travels separately as the last
     * argument.
     */
    public final int changedFlags;
    /**
     * Passed unchanged as the tenth argument in every branch, directly after changedFlags and
     * before the Composer.
     */
    public final int defaultFlags;

    /**
     * Fixes index 18 for invokeComposeImage. Its parameter order (Modifier, String, String, Color,
     * ContentScale, String, String, ResourceProvider) is exactly the order case 18 passes the
     * slots, so each value lands in the position it was given here. No parameter is checked for
     * null.
     */
    public RetroModeComposableLambda(Modifier slotE, String slotB, String slotC, Color slotK, ContentScale slotD,
            String slotI, String slotJ, ResourceProvider slotF, int changedFlags, int defaultFlags) {
        this.switchIndex = 18;
        this.slotE = slotE;
        this.slotB = slotB;
        this.slotC = slotC;
        this.slotK = slotK;
        this.slotD = slotD;
        this.slotI = slotI;
        this.slotJ = slotJ;
        this.slotF = slotF;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Expects a Composer first and a non-null Integer second. A wrong first type throws
     * ClassCastException, and a null second argument throws NullPointerException on unboxing, both
     * before any target runs. Null slots pass through as null, because casting null always
     * succeeds. The target's return value is handed back unchanged.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        // Every branch has the same shape: cast eight slots, cast the two invoke arguments, call
        // one target. The branches differ only in slot types and in the order the slots are
        // passed.
        switch (this.switchIndex) {
            // Built by the constructor that takes String, String, Modifier first; arguments go in
            // the order B, C, E, I, J, K, D, F. Here slotK is a String and slotD an Integer,
            // unlike case 18, where the same fields hold a Color and a ContentScale.
            case 0:
                {
                    String slotB = (String) this.slotB;
                    String slotC = (String) this.slotC;
                    Modifier slotE = (Modifier) this.slotE;
                    String slotI = (String) this.slotI;
                    String slotJ = (String) this.slotJ;
                    String slotK = (String) this.slotK;
                    Integer slotD = (Integer) this.slotD;
                    Logger slotF = (Logger) this.slotF;
                    Composer composer = (Composer) composerObject;
                    // The only place the per-call int enters. It is cast to Integer and unboxed,
                    // then passed last, after the stored flags and the composer.
                    int changed = (Integer) changedObject;
                    return RetroModeSettingsModuleKt.invokeRetroModeSettingsModule(slotB, slotC, slotE, slotI, slotJ, slotK, slotD, slotF, changedFlags, defaultFlags, composer, changed);
                }
            // Arguments go in alphabetical slot order B, C, D, E, F, I, J, K. This matches the
            // constructor that takes String, String, Integer, Modifier, Logger first, so each
            // captured value keeps its position.
            case 1:
                {
                    String slotB = (String) this.slotB;
                    String slotC = (String) this.slotC;
                    Integer slotD = (Integer) this.slotD;
                    Modifier slotE = (Modifier) this.slotE;
                    Logger slotF = (Logger) this.slotF;
                    HeliosCoreService slotI = (HeliosCoreService) this.slotI;
                    ViewDataProvider slotJ = (ViewDataProvider) this.slotJ;
                    AnalyticsLogger slotK = (AnalyticsLogger) this.slotK;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return HourlyIMHeaderModuleKt.invokeHourlyIMHeaderModule(slotB, slotC, slotD, slotE, slotF, slotI, slotJ, slotK, changedFlags, defaultFlags, composer, changed);
                }
            // Built by the constructor whose second parameter is a SduiNodeDefinition. slotD is an
            // Integer and goes fourth. slotE, an AnalyticsNodesLogger here, is passed last among
            // the slots.
            case 2:
                {
                    String slotB = (String) this.slotB;
                    SduiNodeDefinition slotI = (SduiNodeDefinition) this.slotI;
                    ImmutableList slotJ = (ImmutableList) this.slotJ;
                    Integer slotD = (Integer) this.slotD;
                    String slotC = (String) this.slotC;
                    HeliosCoreService slotK = (HeliosCoreService) this.slotK;
                    Logger slotF = (Logger) this.slotF;
                    AnalyticsNodesLogger slotE = (AnalyticsNodesLogger) this.slotE;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return NewMainExperienceModuleKt.renderNewMainExperienceLayout(slotB, slotI, slotJ, slotD, slotC, slotK, slotF, slotE, changedFlags, defaultFlags, composer, changed);
                }
            // Built by the constructor taking String, Action, Modal, Navigation. slotD holds a
            // HeliosCoreService and slotE a ResourceProvider, so a slot's letter says nothing
            // about its content across cases.
            case 3:
                {
                    String slotB = (String) this.slotB;
                    Action slotI = (Action) this.slotI;
                    Modal slotJ = (Modal) this.slotJ;
                    Navigation slotK = (Navigation) this.slotK;
                    String slotC = (String) this.slotC;
                    ResourceProvider slotE = (ResourceProvider) this.slotE;
                    Logger slotF = (Logger) this.slotF;
                    HeliosCoreService slotD = (HeliosCoreService) this.slotD;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return AlertDetailsPageModuleKt.updateAlertDetailsPageModule(slotB, slotI, slotJ, slotK, slotC, slotE, slotF, slotD, changedFlags, defaultFlags, composer, changed);
                }
            // No dedicated constructor sets this index; it comes through the String-first
            // constructor that takes switchIndex explicitly. Its parameter order B, C, I, J, K, E,
            // D, F is the order used here. Five view-model UI values sit between the
            // ResourceProvider and the AnalyticsLogger.
            case 4:
                {
                    String slotB = (String) this.slotB;
                    ResourceProvider slotC = (ResourceProvider) this.slotC;
                    AirQualityViewModel.UI slotI = (AirQualityViewModel.UI) this.slotI;
                    PollenViewModel.UI slotJ = (PollenViewModel.UI) this.slotJ;
                    WeatherViewModel.UI slotK = (WeatherViewModel.UI) this.slotK;
                    BreakdownViewModel.UI slotE = (BreakdownViewModel.UI) this.slotE;
                    FluBreakdownViewModel.UI slotD = (FluBreakdownViewModel.UI) this.slotD;
                    AnalyticsLogger slotF = (AnalyticsLogger) this.slotF;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return AirQualityPageKt.invokeAirQualityPage(slotB, slotC, slotI, slotJ, slotK, slotE, slotD, slotF, changedFlags, defaultFlags, composer, changed);
                }
            // Built by the constructor taking the two header view models. Three MutableState slots
            // and one State slot are passed as the holder objects themselves, not as values read
            // here. The Dp in slotD goes last among the slots.
            case 5:
                {
                    CurrentConditionsHeaderViewModel slotB = (CurrentConditionsHeaderViewModel) this.slotB;
                    ExpandableHeaderViewModel slotC = (ExpandableHeaderViewModel) this.slotC;
                    MutableState slotI = (MutableState) this.slotI;
                    MutableState slotJ = (MutableState) this.slotJ;
                    State slotK = (State) this.slotK;
                    Logger slotF = (Logger) this.slotF;
                    MutableState slotE = (MutableState) this.slotE;
                    Dp slotD = (Dp) this.slotD;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return CurrentConditionsHeaderModuleKt.imBackground(slotB, slotC, slotI, slotJ, slotK, slotF, slotE, slotD, changedFlags, defaultFlags, composer, changed);
                }
            // The three SduiNodeDefinition slots J, K, E follow slotB in that order. The
            // constructor declares them in the same order, so swapping any two there would swap
            // them here as well.
            case 6:
                {
                    String slotB = (String) this.slotB;
                    SduiNodeDefinition slotJ = (SduiNodeDefinition) this.slotJ;
                    SduiNodeDefinition slotK = (SduiNodeDefinition) this.slotK;
                    SduiNodeDefinition slotE = (SduiNodeDefinition) this.slotE;
                    String slotC = (String) this.slotC;
                    String slotI = (String) this.slotI;
                    ResourceProvider slotD = (ResourceProvider) this.slotD;
                    Logger slotF = (Logger) this.slotF;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return NavFooterLayoutKt.invokeNavFooterLayout(slotB, slotJ, slotK, slotE, slotC, slotI, slotD, slotF, changedFlags, defaultFlags, composer, changed);
                }
            // Built by the constructor that ends with a CoroutineScope. The target takes B, E, I,
            // F, C, J, K, D, which is also that constructor's declaration order. slotI is a
            // ResourceProvider and slotC a String.
            case 7:
                {
                    String slotB = (String) this.slotB;
                    Modifier slotE = (Modifier) this.slotE;
                    ResourceProvider slotI = (ResourceProvider) this.slotI;
                    Logger slotF = (Logger) this.slotF;
                    String slotC = (String) this.slotC;
                    AnalyticsLogger slotJ = (AnalyticsLogger) this.slotJ;
                    AnalyticsContentSharedHandler slotK = (AnalyticsContentSharedHandler) this.slotK;
                    CoroutineScope slotD = (CoroutineScope) this.slotD;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return NavItemsKt.invokeShareElement(slotB, slotE, slotI, slotF, slotC, slotJ, slotK, slotD, changedFlags, defaultFlags, composer, changed);
                }
            // No dedicated constructor sets this index. It comes through the explicit-index
            // constructor whose second parameter is a Modifier; this branch follows that
            // constructor's order B, E, C, I, J, K, D, F, as do cases 9, 12 and 17.
            case 8:
                {
                    String slotB = (String) this.slotB;
                    Modifier slotE = (Modifier) this.slotE;
                    String slotC = (String) this.slotC;
                    String slotI = (String) this.slotI;
                    String slotJ = (String) this.slotJ;
                    ImmutableList slotK = (ImmutableList) this.slotK;
                    ResourceProvider slotD = (ResourceProvider) this.slotD;
                    Logger slotF = (Logger) this.slotF;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return NavItemsKt.invokeActionButtonModule(slotB, slotE, slotC, slotI, slotJ, slotK, slotD, slotF, changedFlags, defaultFlags, composer, changed);
                }
            // Same slot order as case 8, but slotJ holds a Navigation, slotK a ResourceProvider
            // and slotD an AnalyticsLogger. An index given to the shared constructor that does not
            // match these types surfaces here, at invoke time, as a ClassCastException.
            case 9:
                {
                    String slotB = (String) this.slotB;
                    Modifier slotE = (Modifier) this.slotE;
                    String slotC = (String) this.slotC;
                    String slotI = (String) this.slotI;
                    Navigation slotJ = (Navigation) this.slotJ;
                    ResourceProvider slotK = (ResourceProvider) this.slotK;
                    AnalyticsLogger slotD = (AnalyticsLogger) this.slotD;
                    Logger slotF = (Logger) this.slotF;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return NavItemsKt.invokeNavProfileButton(slotB, slotE, slotC, slotI, slotJ, slotK, slotD, slotF, changedFlags, defaultFlags, composer, changed);
                }
            // Reached through the String-first explicit-index constructor. Five String slots come
            // first, then an ImmutableList in slotE and a Navigation in slotD, with the Logger
            // last.
            case 10:
                {
                    String slotB = (String) this.slotB;
                    String slotC = (String) this.slotC;
                    String slotI = (String) this.slotI;
                    String slotJ = (String) this.slotJ;
                    String slotK = (String) this.slotK;
                    ImmutableList slotE = (ImmutableList) this.slotE;
                    Navigation slotD = (Navigation) this.slotD;
                    Logger slotF = (Logger) this.slotF;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return UserActionModuleKt.invokeUserActionModule(slotB, slotC, slotI, slotJ, slotK, slotE, slotD, slotF, changedFlags, defaultFlags, composer, changed);
                }
            // Built by the constructor taking RoutinesMonitorConditionsTexts. slotD and slotF are
            // Function1 values that are forwarded as captured and never called in this class. The
            // Modifier in slotE goes last.
            case 11:
                {
                    RoutinesMonitorConditionsTexts slotB = (RoutinesMonitorConditionsTexts) this.slotB;
                    ImmutableList slotC = (ImmutableList) this.slotC;
                    ImmutableSet slotI = (ImmutableSet) this.slotI;
                    ImmutableList slotJ = (ImmutableList) this.slotJ;
                    ImmutableSet slotK = (ImmutableSet) this.slotK;
                    Function1 slotD = (Function1) this.slotD;
                    Function1 slotF = (Function1) this.slotF;
                    Modifier slotE = (Modifier) this.slotE;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return RoutinesMonitorConditionsSectionKt.invokeRoutinesMonitorConditionsSection(slotB, slotC, slotI, slotJ, slotK, slotD, slotF, slotE, changedFlags, defaultFlags, composer, changed);
                }
            // Reached through the explicit-index constructor with a Modifier second. Four
            // ImmutableList slots I, J, K, D follow the RoutinesSetupConfiguration in slotC.
            case 12:
                {
                    String slotB = (String) this.slotB;
                    Modifier slotE = (Modifier) this.slotE;
                    RoutinesSetupConfiguration slotC = (RoutinesSetupConfiguration) this.slotC;
                    ImmutableList slotI = (ImmutableList) this.slotI;
                    ImmutableList slotJ = (ImmutableList) this.slotJ;
                    ImmutableList slotK = (ImmutableList) this.slotK;
                    ImmutableList slotD = (ImmutableList) this.slotD;
                    Logger slotF = (Logger) this.slotF;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return RoutinesSetupPageModuleKt.invokeRoutinesSetupPageModule(slotB, slotE, slotC, slotI, slotJ, slotK, slotD, slotF, changedFlags, defaultFlags, composer, changed);
                }
            // Built by the constructor taking Modifier, String, String, MapConfig. As in case 18,
            // the Modifier leads the argument list. slotD is a Function2 passed through without
            // being invoked here.
            case 13:
                {
                    Modifier slotE = (Modifier) this.slotE;
                    String slotB = (String) this.slotB;
                    String slotC = (String) this.slotC;
                    MapConfig slotI = (MapConfig) this.slotI;
                    ImmutableList slotJ = (ImmutableList) this.slotJ;
                    Logger slotF = (Logger) this.slotF;
                    AnalyticsLogger slotK = (AnalyticsLogger) this.slotK;
                    Function2 slotD = (Function2) this.slotD;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return TropicalStormSevereAlertModuleKt.renderStormAlertModule(slotE, slotB, slotC, slotI, slotJ, slotF, slotK, slotD, changedFlags, defaultFlags, composer, changed);
                }
            // Reached through the String-first explicit-index constructor. Five Strings come
            // first, then the Modifier, a Modal and a Logger, in that order.
            case 14:
                {
                    String slotB = (String) this.slotB;
                    String slotC = (String) this.slotC;
                    String slotI = (String) this.slotI;
                    String slotJ = (String) this.slotJ;
                    String slotK = (String) this.slotK;
                    Modifier slotE = (Modifier) this.slotE;
                    Modal slotD = (Modal) this.slotD;
                    Logger slotF = (Logger) this.slotF;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return TravelTripNameEditorModalKt.invokeTravelTripNameEditorModal(slotB, slotC, slotI, slotJ, slotK, slotE, slotD, slotF, changedFlags, defaultFlags, composer, changed);
                }
            // Built by the constructor ending in three ImmutableList parameters. Here slotF is an
            // ImmutableList, not the Logger that most cases keep in that field.
            case 15:
                {
                    String slotB = (String) this.slotB;
                    String slotC = (String) this.slotC;
                    ImmutableList slotI = (ImmutableList) this.slotI;
                    Modifier slotE = (Modifier) this.slotE;
                    AnalyticsLogger slotJ = (AnalyticsLogger) this.slotJ;
                    ImmutableList slotK = (ImmutableList) this.slotK;
                    ImmutableList slotD = (ImmutableList) this.slotD;
                    ImmutableList slotF = (ImmutableList) this.slotF;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return ModuleActivitiesFlightModuleKt.invokeModuleActivitiesFlight(slotB, slotC, slotI, slotE, slotJ, slotK, slotD, slotF, changedFlags, defaultFlags, composer, changed);
                }
            // Reached through the String-first explicit-index constructor. slotJ is a Function0
            // that is stored and forwarded but never called in this class.
            case 16:
                {
                    String slotB = (String) this.slotB;
                    String slotC = (String) this.slotC;
                    String slotI = (String) this.slotI;
                    Function0 slotJ = (Function0) this.slotJ;
                    TooltipCaret slotK = (TooltipCaret) this.slotK;
                    Modifier slotE = (Modifier) this.slotE;
                    TooltipCardTheme slotD = (TooltipCardTheme) this.slotD;
                    TooltipSteps slotF = (TooltipSteps) this.slotF;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return TooltipCardKt.invokeTooltipCard(slotB, slotC, slotI, slotJ, slotK, slotE, slotD, slotF, changedFlags, defaultFlags, composer, changed);
                }
            // Reached through the Modifier-second explicit-index constructor. Five Function2 slots
            // C, I, J, K, D are forwarded as given. slotF is passed by reference, so the target
            // receives the same ScrollState instance the constructor's caller supplied.
            case 17:
                {
                    OnboardingAccountScreenData slotB = (OnboardingAccountScreenData) this.slotB;
                    Modifier slotE = (Modifier) this.slotE;
                    Function2 slotC = (Function2) this.slotC;
                    Function2 slotI = (Function2) this.slotI;
                    Function2 slotJ = (Function2) this.slotJ;
                    Function2 slotK = (Function2) this.slotK;
                    Function2 slotD = (Function2) this.slotD;
                    ScrollState slotF = (ScrollState) this.slotF;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return OnboardingAccountScreenKt.invokeOnboardingAccountScreen(slotB, slotE, slotC, slotI, slotJ, slotK, slotD, slotF, changedFlags, defaultFlags, composer, changed);
                }
            // The index set by the first constructor. The argument order E, B, C, K, D, I, J, F
            // follows that constructor's parameter order exactly.
            case 18:
                {
                    Modifier slotE = (Modifier) this.slotE;
                    String slotB = (String) this.slotB;
                    String slotC = (String) this.slotC;
                    Color slotK = (Color) this.slotK;
                    ContentScale slotD = (ContentScale) this.slotD;
                    String slotI = (String) this.slotI;
                    String slotJ = (String) this.slotJ;
                    ResourceProvider slotF = (ResourceProvider) this.slotF;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return ComposeUtilsKt.invokeComposeImage(slotE, slotB, slotC, slotK, slotD, slotI, slotJ, slotF, changedFlags, defaultFlags, composer, changed);
                }
            // Built by the constructor whose third parameter is a ResourceProvider. slotD is
            // passed third, and slotF is the last of six String slots (B, C, I, J, K, F).
            case 19:
                {
                    String slotB = (String) this.slotB;
                    Modifier slotE = (Modifier) this.slotE;
                    ResourceProvider slotD = (ResourceProvider) this.slotD;
                    String slotC = (String) this.slotC;
                    String slotI = (String) this.slotI;
                    String slotJ = (String) this.slotJ;
                    String slotK = (String) this.slotK;
                    String slotF = (String) this.slotF;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return ContentDriverKt.contentDriver(slotB, slotE, slotD, slotC, slotI, slotJ, slotK, slotF, changedFlags, defaultFlags, composer, changed);
                }
            // Handles index 20 from the Boolean-taking constructor. It also catches any value
            // outside 0 to 19 passed to an explicit-index constructor. In every such case the
            // slots are cast as five Strings, a Boolean, a Logger and a ResourceProvider, whatever
            // was actually stored.
            default:
                {
                    String slotB = (String) this.slotB;
                    String slotC = (String) this.slotC;
                    String slotI = (String) this.slotI;
                    String slotJ = (String) this.slotJ;
                    String slotK = (String) this.slotK;
                    Boolean slotE = (Boolean) this.slotE;
                    Logger slotF = (Logger) this.slotF;
                    ResourceProvider slotD = (ResourceProvider) this.slotD;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return LearnMoreModalKt.invokeLearnMoreModal(slotB, slotC, slotI, slotJ, slotK, slotE, slotF, slotD, changedFlags, defaultFlags, composer, changed);
                }
        }
    }

    /**
     * Fixes index 13. Slots are assigned in parameter order, which is also the order case 13
     * passes them to renderStormAlertModule. The Function2 in slotD is stored, not called.
     */
    public RetroModeComposableLambda(Modifier slotE, String slotB, String slotC, MapConfig slotI, ImmutableList slotJ,
            Logger slotF, AnalyticsLogger slotK, Function2 slotD, int changedFlags, int defaultFlags) {
        this.switchIndex = 13;
        this.slotE = slotE;
        this.slotB = slotB;
        this.slotC = slotC;
        this.slotI = slotI;
        this.slotJ = slotJ;
        this.slotF = slotF;
        this.slotK = slotK;
        this.slotD = slotD;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes index 5. The MutableState and State arguments are kept as holder objects, so case 5
     * forwards the same instances, not values read at construction.
     */
    public RetroModeComposableLambda(CurrentConditionsHeaderViewModel slotB, ExpandableHeaderViewModel slotC,
            MutableState slotI, MutableState slotJ, State slotK, Logger slotF, MutableState slotE, Dp slotD,
            int changedFlags, int defaultFlags) {
        this.switchIndex = 5;
        this.slotB = slotB;
        this.slotC = slotC;
        this.slotI = slotI;
        this.slotJ = slotJ;
        this.slotK = slotK;
        this.slotF = slotF;
        this.slotE = slotE;
        this.slotD = slotD;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes index 11. The two Function1 callbacks land in slotD and slotF, and the Modifier in
     * slotE, matching the positions case 11 reads them from.
     */
    public RetroModeComposableLambda(RoutinesMonitorConditionsTexts slotB, ImmutableList slotC, ImmutableSet slotI,
            ImmutableList slotJ, ImmutableSet slotK, Function1 slotD, Function1 slotF, Modifier slotE,
            int changedFlags, int defaultFlags) {
        this.switchIndex = 11;
        this.slotB = slotB;
        this.slotC = slotC;
        this.slotI = slotI;
        this.slotJ = slotJ;
        this.slotK = slotK;
        this.slotD = slotD;
        this.slotF = slotF;
        this.slotE = slotE;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The caller supplies switchIndex. Only indices whose branch casts slotE as a Modifier and
     * passes the slots as B, E, C, I, J, K, D, F line up with this signature: 8, 9, 12 and 17. Any
     * other index is stored without complaint, and the mismatch appears only when invoke casts the
     * slots.
     */
    public RetroModeComposableLambda(Object slotB, Modifier slotE, Object slotC, Object slotI, Object slotJ,
            Object slotK, Object slotD, Object slotF, int changedFlags, int defaultFlags, int switchIndex) {
        this.switchIndex = switchIndex;
        this.slotB = slotB;
        this.slotE = slotE;
        this.slotC = slotC;
        this.slotI = slotI;
        this.slotJ = slotJ;
        this.slotK = slotK;
        this.slotD = slotD;
        this.slotF = slotF;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes index 7. Parameter order matches the call order in case 7, so the CoroutineScope in
     * slotD is passed last among the slots.
     */
    public RetroModeComposableLambda(String slotB, Modifier slotE, ResourceProvider slotI, Logger slotF, String slotC,
            AnalyticsLogger slotJ, AnalyticsContentSharedHandler slotK, CoroutineScope slotD, int changedFlags,
            int defaultFlags) {
        this.switchIndex = 7;
        this.slotB = slotB;
        this.slotE = slotE;
        this.slotI = slotI;
        this.slotF = slotF;
        this.slotC = slotC;
        this.slotJ = slotJ;
        this.slotK = slotK;
        this.slotD = slotD;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes index 19. slotD receives the ResourceProvider and slotF a String, the reverse of many
     * cases where slotF holds a Logger.
     */
    public RetroModeComposableLambda(String slotB, Modifier slotE, ResourceProvider slotD, String slotC, String slotI,
            String slotJ, String slotK, String slotF, int changedFlags, int defaultFlags) {
        this.switchIndex = 19;
        this.slotB = slotB;
        this.slotE = slotE;
        this.slotD = slotD;
        this.slotC = slotC;
        this.slotI = slotI;
        this.slotJ = slotJ;
        this.slotK = slotK;
        this.slotF = slotF;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes index 3. The Action, Modal and Navigation go into slotI, slotJ and slotK; the
     * HeliosCoreService goes into slotD.
     */
    public RetroModeComposableLambda(String slotB, Action slotI, Modal slotJ, Navigation slotK, String slotC,
            ResourceProvider slotE, Logger slotF, HeliosCoreService slotD, int changedFlags, int defaultFlags) {
        this.switchIndex = 3;
        this.slotB = slotB;
        this.slotI = slotI;
        this.slotJ = slotJ;
        this.slotK = slotK;
        this.slotC = slotC;
        this.slotE = slotE;
        this.slotF = slotF;
        this.slotD = slotD;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes index 6. The three SduiNodeDefinition parameters fill slotJ, slotK and slotE in
     * declaration order, the same order case 6 passes them.
     */
    public RetroModeComposableLambda(String slotB, SduiNodeDefinition slotJ, SduiNodeDefinition slotK,
            SduiNodeDefinition slotE, String slotC, String slotI, ResourceProvider slotD, Logger slotF,
            int changedFlags, int defaultFlags) {
        this.switchIndex = 6;
        this.slotB = slotB;
        this.slotJ = slotJ;
        this.slotK = slotK;
        this.slotE = slotE;
        this.slotC = slotC;
        this.slotI = slotI;
        this.slotD = slotD;
        this.slotF = slotF;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes index 2. The Integer fills slotD and the AnalyticsNodesLogger fills slotE, which case
     * 2 passes last.
     */
    public RetroModeComposableLambda(String slotB, SduiNodeDefinition slotI, ImmutableList slotJ, Integer slotD,
            String slotC, HeliosCoreService slotK, Logger slotF, AnalyticsNodesLogger slotE, int changedFlags,
            int defaultFlags) {
        this.switchIndex = 2;
        this.slotB = slotB;
        this.slotI = slotI;
        this.slotJ = slotJ;
        this.slotD = slotD;
        this.slotC = slotC;
        this.slotK = slotK;
        this.slotF = slotF;
        this.slotE = slotE;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The caller supplies switchIndex. It matches cases 4, 10, 14 and 16, which pass the slots in
     * this parameter order B, C, I, J, K, E, D, F. Because slotB is typed String here, it cannot
     * build cases 5, 11 or 17, whose slotB is another type.
     */
    public RetroModeComposableLambda(String slotB, Object slotC, Object slotI, Object slotJ, Object slotK,
            Object slotE, Object slotD, Object slotF, int changedFlags, int defaultFlags, int switchIndex) {
        this.switchIndex = switchIndex;
        this.slotB = slotB;
        this.slotC = slotC;
        this.slotI = slotI;
        this.slotJ = slotJ;
        this.slotK = slotK;
        this.slotE = slotE;
        this.slotD = slotD;
        this.slotF = slotF;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes index 0 for the settings module in this package. slotK receives a String and slotD an
     * Integer.
     */
    public RetroModeComposableLambda(String slotB, String slotC, Modifier slotE, String slotI, String slotJ,
            String slotK, Integer slotD, Logger slotF, int changedFlags, int defaultFlags) {
        this.switchIndex = 0;
        this.slotB = slotB;
        this.slotC = slotC;
        this.slotE = slotE;
        this.slotI = slotI;
        this.slotJ = slotJ;
        this.slotK = slotK;
        this.slotD = slotD;
        this.slotF = slotF;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes index 1. Parameters are declared in alphabetical slot order, which case 1 reproduces
     * in its call.
     */
    public RetroModeComposableLambda(String slotB, String slotC, Integer slotD, Modifier slotE, Logger slotF,
            HeliosCoreService slotI, ViewDataProvider slotJ, AnalyticsLogger slotK, int changedFlags,
            int defaultFlags) {
        this.switchIndex = 1;
        this.slotB = slotB;
        this.slotC = slotC;
        this.slotD = slotD;
        this.slotE = slotE;
        this.slotF = slotF;
        this.slotI = slotI;
        this.slotJ = slotJ;
        this.slotK = slotK;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Sets index 20, which has no explicit case and so is served by the default branch. The
     * Boolean is stored in slotE, where most other indices keep a Modifier.
     */
    public RetroModeComposableLambda(String slotB, String slotC, String slotI, String slotJ, String slotK,
            Boolean slotE, Logger slotF, ResourceProvider slotD, int changedFlags, int defaultFlags) {
        this.switchIndex = 20;
        this.slotB = slotB;
        this.slotC = slotC;
        this.slotI = slotI;
        this.slotJ = slotJ;
        this.slotK = slotK;
        this.slotE = slotE;
        this.slotF = slotF;
        this.slotD = slotD;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes index 15. The last three ImmutableList parameters fill slotK, slotD and slotF, and the
     * AnalyticsLogger goes into slotJ.
     */
    public RetroModeComposableLambda(String slotB, String slotC, ImmutableList slotI, Modifier slotE,
            AnalyticsLogger slotJ, ImmutableList slotK, ImmutableList slotD, ImmutableList slotF, int changedFlags,
            int defaultFlags) {
        this.switchIndex = 15;
        this.slotB = slotB;
        this.slotC = slotC;
        this.slotI = slotI;
        this.slotE = slotE;
        this.slotJ = slotJ;
        this.slotK = slotK;
        this.slotD = slotD;
        this.slotF = slotF;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
