/*
 * Defers a recomposition call to one of twenty composable functions by packing its arguments into
 * one Function2 that is later called with a Composer and an Integer. Each constructor stores a
 * case number, eight argument values and two int flags in final fields. invoke switches on the
 * case number, casts the eight stored values back to the target's parameter types, and forwards
 * them with the flags and both invocation arguments. Every invocation of an instance passes the
 * same stored values. Field names only label storage slots and do not describe what a slot holds
 * for a given case.
 */
package com.weather.corgikit.retromode;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.ContentScale;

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
import com.weather.corgikit.sdui.rendernodes.graphs.SunMoonModuleKt;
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
import com.weather.corgikit.ui.stateless.onboarding.OnboardingAccountScreenData;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingAccountScreenKt;
import com.weather.corgikit.utils.compose.ComposeUtilsKt;
import com.weather.helios.core.HeliosCoreService;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.ImmutableSet;
import kotlinx.coroutines.CoroutineScope;

// Recomposition lambdas for several composables; caseIndex selects which one is invoked.
public final class FunctionDispatcher implements Function2 {
   /**
    * Eighth value slot. It holds a Modifier in most cases, but invoke reads it as
    * AnalyticsNodesLogger in case 2, ResourceProvider in case 3, BreakdownViewModel.UI in case 4,
    * SduiNodeDefinition in case 6, ImmutableList in case 10 and Boolean in the default branch, so
    * its type depends entirely on caseIndex.
    */
   public final Object modifier;
   /**
    * This and the slots down to seventhValue are untyped as well. Despite the Text names,
    * firstText holds a RoutinesMonitorConditionsTexts in case 11 and an
    * OnboardingAccountScreenData in case 16, and secondText holds a ResourceProvider in case 4.
    */
   public final Object firstText;
   public final Object secondText;
   /**
    * Carries the Integer argument in cases 0, 1 and 2 and a Function2 in cases 13 and 16.
    */
   public final Object sixthValue;
   public final Object thirdText;
   public final Object fourthText;
   public final Object fifthText;
   /**
    * Holds a Logger except as follows: AnalyticsLogger in case 4, Function1 in case 11,
    * ImmutableList in case 15, ScrollState in case 16, ResourceProvider in case 17 and String in
    * case 18.
    */
   public final Object seventhValue;
   /**
    * Passed unchanged to every target as the first int argument; this class never reads or alters
    * it.
    */
   public final int changedFlags;
   /**
    * Passed unchanged to every target right after changedFlags.
    */
   public final int defaultFlags;
   /**
    * Selects the branch in invoke. Values 0 to 18 each reach a dedicated call, while 19 and any
    * other value, negatives included, fall into the default LearnMoreModal call.
    */
   public final int caseIndex;

   /**
    * Builds case 17 (recomposeImage). The parameters follow that call's argument order, and each
    * is stored in the slot the case 17 branch reads back, for example the Color in fifthText and
    * the ResourceProvider in seventhValue.
    */
   public FunctionDispatcher(Modifier modifier, String firstText, String secondText, Color fifthText, ContentScale sixthValue, String thirdText, String fourthText, ResourceProvider seventhValue, int changedFlags, int defaultFlags) {
      this.caseIndex = 17;
      this.modifier = modifier;
      this.firstText = firstText;
      this.secondText = secondText;
      this.fifthText = fifthText;
      this.sixthValue = sixthValue;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
      this.seventhValue = seventhValue;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   /**
    * Builds case 13 (recomposeTropicalStormSevereAlertModule) with the Modifier first, matching
    * the target's order; the AnalyticsLogger lands in fifthText and the Function2 in sixthValue.
    */
   public FunctionDispatcher(Modifier modifier, String firstText, String secondText, MapConfig thirdText, ImmutableList fourthText, Logger seventhValue, AnalyticsLogger fifthText, Function2 sixthValue, int changedFlags, int defaultFlags) {
      this.caseIndex = 13;
      this.modifier = modifier;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
      this.seventhValue = seventhValue;
      this.fifthText = fifthText;
      this.sixthValue = sixthValue;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   /**
    * Builds case 11 (recomposeRoutinesMonitorConditionsSection). Here the Modifier comes last, and
    * the two Function1 callbacks occupy sixthValue and seventhValue.
    */
   public FunctionDispatcher(RoutinesMonitorConditionsTexts firstText, ImmutableList secondText, ImmutableSet thirdText, ImmutableList fourthText, ImmutableSet fifthText, Function1 sixthValue, Function1 seventhValue, Modifier modifier, int changedFlags, int defaultFlags) {
      this.caseIndex = 11;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
      this.fifthText = fifthText;
      this.sixthValue = sixthValue;
      this.seventhValue = seventhValue;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   /**
    * Generic constructor taking an explicit caseIndex and untyped values. Its order (firstText,
    * modifier, then secondText to seventhValue) matches the calls in cases 8, 9, 12 and 16, none
    * of which has a typed constructor. Because firstText is Object, only this generic constructor
    * can carry the OnboardingAccountScreenData of case 16. Nothing is checked here, so a value in
    * the wrong slot shows up only as a ClassCastException when invoke runs.
    */
   public FunctionDispatcher(Object firstText, Modifier modifier, Object secondText, Object thirdText, Object fourthText, Object fifthText, Object sixthValue, Object seventhValue, int changedFlags, int defaultFlags, int caseIndex) {
      this.caseIndex = caseIndex;
      this.firstText = firstText;
      this.modifier = modifier;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
      this.fifthText = fifthText;
      this.sixthValue = sixthValue;
      this.seventhValue = seventhValue;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   /**
    * Builds case 5 (recomposeSunMoonModule). The Logger is the third argument but is stored in
    * seventhValue, and the Navigation in sixthValue.
    */
   public FunctionDispatcher(String firstText, Modifier modifier, Logger seventhValue, String secondText, ImmutableList thirdText, ImmutableList fourthText, ImmutableList fifthText, Navigation sixthValue, int changedFlags, int defaultFlags) {
      this.caseIndex = 5;
      this.firstText = firstText;
      this.modifier = modifier;
      this.seventhValue = seventhValue;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
      this.fifthText = fifthText;
      this.sixthValue = sixthValue;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   /**
    * Builds case 7 (recomposeSharingNavItem). The ResourceProvider goes to thirdText and the
    * CoroutineScope to sixthValue, the slots the case 7 branch casts.
    */
   public FunctionDispatcher(String firstText, Modifier modifier, ResourceProvider thirdText, Logger seventhValue, String secondText, AnalyticsLogger fourthText, AnalyticsContentSharedHandler fifthText, CoroutineScope sixthValue, int changedFlags, int defaultFlags) {
      this.caseIndex = 7;
      this.firstText = firstText;
      this.modifier = modifier;
      this.thirdText = thirdText;
      this.seventhValue = seventhValue;
      this.secondText = secondText;
      this.fourthText = fourthText;
      this.fifthText = fifthText;
      this.sixthValue = sixthValue;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   /**
    * Builds case 18 (recomposeContentDriver). The ResourceProvider is stored in sixthValue and the
    * last String in seventhValue.
    */
   public FunctionDispatcher(String firstText, Modifier modifier, ResourceProvider sixthValue, String secondText, String thirdText, String fourthText, String fifthText, String seventhValue, int changedFlags, int defaultFlags) {
      this.caseIndex = 18;
      this.firstText = firstText;
      this.modifier = modifier;
      this.sixthValue = sixthValue;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
      this.fifthText = fifthText;
      this.seventhValue = seventhValue;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   /**
    * Builds case 3 (recomposeAlertDetailsPageModule). This target takes no Modifier, so the
    * ResourceProvider occupies the modifier slot and the HeliosCoreService goes to sixthValue.
    */
   public FunctionDispatcher(String firstText, Action thirdText, Modal fourthText, Navigation fifthText, String secondText, ResourceProvider modifier, Logger seventhValue, HeliosCoreService sixthValue, int changedFlags, int defaultFlags) {
      this.caseIndex = 3;
      this.firstText = firstText;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
      this.fifthText = fifthText;
      this.secondText = secondText;
      this.modifier = modifier;
      this.seventhValue = seventhValue;
      this.sixthValue = sixthValue;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   /**
    * Builds case 6 (recomposeNavFooterLayout). The three SduiNodeDefinition values fill
    * fourthText, fifthText and the modifier slot, in that order.
    */
   public FunctionDispatcher(String firstText, SduiNodeDefinition fourthText, SduiNodeDefinition fifthText, SduiNodeDefinition modifier, String secondText, String thirdText, ResourceProvider sixthValue, Logger seventhValue, int changedFlags, int defaultFlags) {
      this.caseIndex = 6;
      this.firstText = firstText;
      this.fourthText = fourthText;
      this.fifthText = fifthText;
      this.modifier = modifier;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.sixthValue = sixthValue;
      this.seventhValue = seventhValue;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   /**
    * Builds case 2 (recomposeNewMainExperienceModule). The Integer goes to sixthValue, the
    * HeliosCoreService to fifthText and the AnalyticsNodesLogger to the modifier slot.
    */
   public FunctionDispatcher(String firstText, SduiNodeDefinition thirdText, ImmutableList fourthText, Integer sixthValue, String secondText, HeliosCoreService fifthText, Logger seventhValue, AnalyticsNodesLogger modifier, int changedFlags, int defaultFlags) {
      this.caseIndex = 2;
      this.firstText = firstText;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
      this.sixthValue = sixthValue;
      this.secondText = secondText;
      this.fifthText = fifthText;
      this.seventhValue = seventhValue;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   /**
    * Generic constructor taking an explicit caseIndex, with a String first value. Its order
    * (firstText to fifthText, then modifier, sixthValue, seventhValue) matches the calls in cases
    * 4, 10 and 14, none of which has a typed constructor. In case 4 the modifier slot receives a
    * BreakdownViewModel.UI, and in case 10 an ImmutableList.
    */
   public FunctionDispatcher(String firstText, Object secondText, Object thirdText, Object fourthText, Object fifthText, Object modifier, Object sixthValue, Object seventhValue, int changedFlags, int defaultFlags, int caseIndex) {
      this.caseIndex = caseIndex;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
      this.fifthText = fifthText;
      this.modifier = modifier;
      this.sixthValue = sixthValue;
      this.seventhValue = seventhValue;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   /**
    * Builds case 0 (recomposeRetroModeSettingsModule). The Integer goes to sixthValue and the
    * Logger to seventhValue.
    */
   public FunctionDispatcher(String firstText, String secondText, Modifier modifier, String thirdText, String fourthText, String fifthText, Integer sixthValue, Logger seventhValue, int changedFlags, int defaultFlags) {
      this.caseIndex = 0;
      this.firstText = firstText;
      this.secondText = secondText;
      this.modifier = modifier;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
      this.fifthText = fifthText;
      this.sixthValue = sixthValue;
      this.seventhValue = seventhValue;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   /**
    * Builds case 1 (recomposeHourlyIMHeaderModule). HeliosCoreService, ViewDataProvider and
    * AnalyticsLogger go to thirdText, fourthText and fifthText.
    */
   public FunctionDispatcher(String firstText, String secondText, Integer sixthValue, Modifier modifier, Logger seventhValue, HeliosCoreService thirdText, ViewDataProvider fourthText, AnalyticsLogger fifthText, int changedFlags, int defaultFlags) {
      this.caseIndex = 1;
      this.firstText = firstText;
      this.secondText = secondText;
      this.sixthValue = sixthValue;
      this.modifier = modifier;
      this.seventhValue = seventhValue;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
      this.fifthText = fifthText;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   /**
    * Builds case 19, which invoke serves through its default branch (recomposeLearnMoreModal). The
    * Boolean occupies the modifier slot and the ResourceProvider occupies sixthValue.
    */
   public FunctionDispatcher(String firstText, String secondText, String thirdText, String fourthText, String fifthText, Boolean modifier, Logger seventhValue, ResourceProvider sixthValue, int changedFlags, int defaultFlags) {
      this.caseIndex = 19;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
      this.fifthText = fifthText;
      this.modifier = modifier;
      this.seventhValue = seventhValue;
      this.sixthValue = sixthValue;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   /**
    * Builds case 15 (recomposeModuleActivitiesFlightModule). The AnalyticsLogger takes fourthText,
    * and the last three lists take fifthText through seventhValue.
    */
   public FunctionDispatcher(String firstText, String secondText, ImmutableList thirdText, Modifier modifier, AnalyticsLogger fourthText, ImmutableList fifthText, ImmutableList sixthValue, ImmutableList seventhValue, int changedFlags, int defaultFlags) {
      this.caseIndex = 15;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.modifier = modifier;
      this.fourthText = fourthText;
      this.fifthText = fifthText;
      this.sixthValue = sixthValue;
      this.seventhValue = seventhValue;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
       // Each branch reorders the slots into its target's parameter order, which is also the order
       // of the matching typed constructor's parameters. If a target's signature changes, the
       // constructor and its branch must change together.
       switch (caseIndex) {
           case 0: return RetroModeSettingsModuleKt.recomposeRetroModeSettingsModule((String)firstText, (String)secondText, (Modifier)modifier, (String)thirdText, (String)fourthText, (String)fifthText, (Integer)sixthValue, (Logger)seventhValue, changedFlags, defaultFlags, (Composer)p1, (Integer)p2);
           case 1: return HourlyIMHeaderModuleKt.recomposeHourlyIMHeaderModule((String)firstText, (String)secondText, (Integer)sixthValue, (Modifier)modifier, (Logger)seventhValue, (HeliosCoreService)thirdText, (ViewDataProvider)fourthText, (AnalyticsLogger)fifthText, changedFlags, defaultFlags, (Composer)p1, (Integer)p2);
           case 2: return NewMainExperienceModuleKt.recomposeNewMainExperienceModule((String)firstText, (SduiNodeDefinition)thirdText, (ImmutableList)fourthText, (Integer)sixthValue, (String)secondText, (HeliosCoreService)fifthText, (Logger)seventhValue, (AnalyticsNodesLogger)modifier, changedFlags, defaultFlags, (Composer)p1, (Integer)p2);
           case 3: return AlertDetailsPageModuleKt.recomposeAlertDetailsPageModule((String)firstText, (Action)thirdText, (Modal)fourthText, (Navigation)fifthText, (String)secondText, (ResourceProvider)modifier, (Logger)seventhValue, (HeliosCoreService)sixthValue, changedFlags, defaultFlags, (Composer)p1, (Integer)p2);
           // Case 4 has no typed constructor. Its view-model UI states sit in thirdText,
           // fourthText, fifthText, the modifier slot and sixthValue, in that order, with the
           // ResourceProvider in secondText and the AnalyticsLogger in seventhValue.
           case 4: return AirQualityPageKt.recomposeAirQualityPage((String)firstText, (ResourceProvider)secondText, (AirQualityViewModel.UI)thirdText, (PollenViewModel.UI)fourthText, (WeatherViewModel.UI)fifthText, (BreakdownViewModel.UI)modifier, (FluBreakdownViewModel.UI)sixthValue, (AnalyticsLogger)seventhValue, changedFlags, defaultFlags, (Composer)p1, (Integer)p2);
           case 5: return SunMoonModuleKt.recomposeSunMoonModule((String)firstText, (Modifier)modifier, (Logger)seventhValue, (String)secondText, (ImmutableList)thirdText, (ImmutableList)fourthText, (ImmutableList)fifthText, (Navigation)sixthValue, changedFlags, defaultFlags, (Composer)p1, (Integer)p2);
           case 6: return NavFooterLayoutKt.recomposeNavFooterLayout((String)firstText, (SduiNodeDefinition)fourthText, (SduiNodeDefinition)fifthText, (SduiNodeDefinition)modifier, (String)secondText, (String)thirdText, (ResourceProvider)sixthValue, (Logger)seventhValue, changedFlags, defaultFlags, (Composer)p1, (Integer)p2);
           case 7: return NavItemsKt.recomposeSharingNavItem((String)firstText, (Modifier)modifier, (ResourceProvider)thirdText, (Logger)seventhValue, (String)secondText, (AnalyticsLogger)fourthText, (AnalyticsContentSharedHandler)fifthText, (CoroutineScope)sixthValue, changedFlags, defaultFlags, (Composer)p1, (Integer)p2);
           case 8: return NavItemsKt.recomposeNavItemGroup((String)firstText, (Modifier)modifier, (String)secondText, (String)thirdText, (String)fourthText, (ImmutableList)fifthText, (ResourceProvider)sixthValue, (Logger)seventhValue, changedFlags, defaultFlags, (Composer)p1, (Integer)p2);
           case 9: return NavItemsKt.recomposeNavigationNavItem((String)firstText, (Modifier)modifier, (String)secondText, (String)thirdText, (Navigation)fourthText, (ResourceProvider)fifthText, (AnalyticsLogger)sixthValue, (Logger)seventhValue, changedFlags, defaultFlags, (Composer)p1, (Integer)p2);
           case 10: return UserActionModuleKt.recomposeUserActionModule((String)firstText, (String)secondText, (String)thirdText, (String)fourthText, (String)fifthText, (ImmutableList)modifier, (Navigation)sixthValue, (Logger)seventhValue, changedFlags, defaultFlags, (Composer)p1, (Integer)p2);
           case 11: return RoutinesMonitorConditionsSectionKt.recomposeRoutinesMonitorConditionsSection((RoutinesMonitorConditionsTexts)firstText, (ImmutableList)secondText, (ImmutableSet)thirdText, (ImmutableList)fourthText, (ImmutableSet)fifthText, (Function1)sixthValue, (Function1)seventhValue, (Modifier)modifier, changedFlags, defaultFlags, (Composer)p1, (Integer)p2);
           case 12: return RoutinesSetupPageModuleKt.recomposeRoutinesSetupPageModule((String)firstText, (Modifier)modifier, (RoutinesSetupConfiguration)secondText, (ImmutableList)thirdText, (ImmutableList)fourthText, (ImmutableList)fifthText, (ImmutableList)sixthValue, (Logger)seventhValue, changedFlags, defaultFlags, (Composer)p1, (Integer)p2);
           case 13: return TropicalStormSevereAlertModuleKt.recomposeTropicalStormSevereAlertModule((Modifier)modifier, (String)firstText, (String)secondText, (MapConfig)thirdText, (ImmutableList)fourthText, (Logger)seventhValue, (AnalyticsLogger)fifthText, (Function2)sixthValue, changedFlags, defaultFlags, (Composer)p1, (Integer)p2);
           case 14: return TravelTripNameEditorModalKt.recomposeTravelTripNameEditorModal((String)firstText, (String)secondText, (String)thirdText, (String)fourthText, (String)fifthText, (Modifier)modifier, (Modal)sixthValue, (Logger)seventhValue, changedFlags, defaultFlags, (Composer)p1, (Integer)p2);
           case 15: return ModuleActivitiesFlightModuleKt.recomposeModuleActivitiesFlightModule((String)firstText, (String)secondText, (ImmutableList)thirdText, (Modifier)modifier, (AnalyticsLogger)fourthText, (ImmutableList)fifthText, (ImmutableList)sixthValue, (ImmutableList)seventhValue, changedFlags, defaultFlags, (Composer)p1, (Integer)p2);
           // Case 16 reads five Function2 values from secondText through sixthValue and a
           // ScrollState from seventhValue.
           case 16: return OnboardingAccountScreenKt.recomposeOnboardingAccountScreen((OnboardingAccountScreenData)firstText, (Modifier)modifier, (Function2)secondText, (Function2)thirdText, (Function2)fourthText, (Function2)fifthText, (Function2)sixthValue, (ScrollState)seventhValue, changedFlags, defaultFlags, (Composer)p1, (Integer)p2);
           case 17: return ComposeUtilsKt.recomposeImage((Modifier)modifier, (String)firstText, (String)secondText, (Color)fifthText, (ContentScale)sixthValue, (String)thirdText, (String)fourthText, (ResourceProvider)seventhValue, changedFlags, defaultFlags, (Composer)p1, (Integer)p2);
           case 18: return ContentDriverKt.recomposeContentDriver((String)firstText, (Modifier)modifier, (ResourceProvider)sixthValue, (String)secondText, (String)thirdText, (String)fourthText, (String)fifthText, (String)seventhValue, changedFlags, defaultFlags, (Composer)p1, (Integer)p2);
           // Reached for caseIndex 19 and for any unmatched value. A wrong index passed to a
           // generic constructor lands here and throws ClassCastException unless the slots happen
           // to hold this branch's types.
           default: return LearnMoreModalKt.recomposeLearnMoreModal((String)firstText, (String)secondText, (String)thirdText, (String)fourthText, (String)fifthText, (Boolean)modifier, (Logger)seventhValue, (ResourceProvider)sixthValue, changedFlags, defaultFlags, (Composer)p1, (Integer)p2);
       }
   }
}
