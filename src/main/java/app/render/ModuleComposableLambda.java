/*
 * Holds the arguments of one of thirty composable calls and replays that call when invoked, so one
 * Function2 class serves every module in the switch (twenty-nine numbered branches plus a
 * default). A constructor stores up to seven captured values in the generic slots first through
 * seventh, along with the two int masks, and fixes classId either as a constant or from its last
 * parameter. invoke later takes the Composer and a flags value, picks the branch for classId,
 * casts each slot back to the type that branch's target expects and forwards the masks unchanged.
 * Slot names do not follow the target's parameter order, so a constructor and the branch for its
 * id must agree on which slot holds which argument. Every field is public and final, so an
 * instance never changes after construction.
 */
package app.render;

import android.app.Activity;
import android.webkit.WebView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.unit.IntRect;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.z;
import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.graphs.data.ChartData;
import com.weather.corgikit.maps.config.Legend;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.actions.Action;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.dataviz.elements.SunMoonGraphInsetKt;
import com.weather.corgikit.sdui.designlib.dataviz.elements.SunMoonGraphType;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.header.elements.ModuleSectionHeaderKt;
import com.weather.corgikit.sdui.designlib.location.LocationSelectionModalKt;
import com.weather.corgikit.sdui.designlib.location.LocationSelectionTexts;
import com.weather.corgikit.sdui.designlib.location.LocationSelectionUiState;
import com.weather.corgikit.sdui.designlib.tooltip.AnchorEdge;
import com.weather.corgikit.sdui.designlib.tooltip.SwipeOnboardingOverlayKt;
import com.weather.corgikit.sdui.rendernodes.ArticleAdModuleKt;
import com.weather.corgikit.sdui.rendernodes.ContentCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.ContentWithFooterKt;
import com.weather.corgikit.sdui.rendernodes.MapConfig;
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyHourlyPollenModuleKt;
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyHourlyViewModel;
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderViewModel;
import com.weather.corgikit.sdui.rendernodes.daily.DailyForecastInsightModuleKt;
import com.weather.corgikit.sdui.rendernodes.daily.DynamicDailyDetailModuleKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel;
import com.weather.corgikit.sdui.rendernodes.keyfactors.KeyFactorType;
import com.weather.corgikit.sdui.rendernodes.keyfactors.KeyFactorsModuleKt;
import com.weather.corgikit.sdui.rendernodes.navbar.NavItemsKt;
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.NewDynamicExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerkModel;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksParentPageKt;
import com.weather.corgikit.sdui.rendernodes.profile.CarouselModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.ProfileDisplaySettingsKt;
import com.weather.corgikit.sdui.rendernodes.profile.subscription.SubscriptionPlanCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.severe.warning.ConvectiveWarningCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.severe.winter.WinterStormModuleKt;
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthModuleKt;
import com.weather.corgikit.sdui.rendernodes.stories.VerticalVideoPageKt;
import com.weather.corgikit.sdui.rendernodes.travel.data.TripCardType;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.TripDetailActions;
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.TripDetailContent;
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.TripDetailPageKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelTripDatesModalKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelTripOptionsModalKt;
import com.weather.helios.Iab;
import com.weather.util.datetime.TimeProvider;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.ImmutableMap;

// Shared recomposition lambda: classId selects which composable is re-invoked with the captured arguments.
public final class ModuleComposableLambda implements Function2 {
   /**
    * Branch selector read only by invoke. Values 0 to 28 pick a numbered case, and every other
    * value, negatives included, falls through to the default branch. Constructors without a
    * classId parameter hard-code it; for example, the Activity/WebView constructor always stores
    * 1.
    */
   public final int classId;
   /**
    * Generic argument slot whose meaning depends on classId. Most branches read first as a String,
    * but case 1 reads it as a WebView, case 3 as LocationSelectionTexts, case 5 as an
    * ImmutableList and case 10 as an ExpandableHeaderViewModel.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final Object sixth;
   /**
    * Usually the Modifier, but not always: case 1 reads an Activity, case 5 a State, case 10 a
    * CurrentConditionsHeaderViewModel, case 17 an SduiNodeDefinition, case 24 a String and the
    * default branch a List, so the field is typed Object even where a constructor declares it as
    * Modifier.
    */
   public final Object seventh;
   // Compose change and default bitmasks passed back to the composable
   public final int changed;
   /**
    * invoke never alters either mask. Each branch forwards changed and defaults exactly as stored,
    * so the target sees the constructor's values on every replay.
    */
   public final int defaults;

   /**
    * General constructor that takes classId explicitly and types only seventh, as a Modifier. Its
    * layout fits branches such as 3, 4 and 21, whose calls pass first through sixth in order and
    * then the Modifier from seventh.
    */
   public ModuleComposableLambda(int changed, int defaults, int classId, Modifier seventh, Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
      this.classId = classId;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
      this.seventh = seventh;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Replays the stored call. The first argument is cast to Composer and the second to Integer in
    * every branch. If a slot's runtime type differs from the branch's cast, a ClassCastException
    * is raised before the target runs; null slots pass the casts unchanged. The result is whatever
    * the chosen target returns.
    */
   @Override
   public final Object invoke(Object composer, Object flags) {
      // The only input to the choice is the stored id. Two instances with identical slots but
      // different ids therefore cast and call different composables.
      switch (this.classId) {
         case 0:
            // Case 0 passes seventh first and then reads the slots as first, fourth, second,
            // sixth, third, fifth, the same order in which the fixed-id constructor for 0 declares
            // them.
            return ModuleSectionHeaderKt.redrawModuleSectionHeader((Modifier)this.seventh, (String)this.first, (Function0)this.fourth, (String)this.second, (Integer)this.sixth, (String)this.third, (String)this.fifth, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 1:
            // Cases 1 and 5 place the masks between the slots instead of after them; here changed
            // is the third argument and defaults the ninth. Their fixed-id constructors repeat
            // these positions.
            return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.b.a((Activity)this.seventh, (WebView)this.first, this.changed, (Function1)this.second, (Function0)this.fourth, (Function10)this.third, (z)this.fifth, (Function0)this.sixth, this.defaults, (Composer)composer, (Integer)flags);
         case 2:
            return SunMoonGraphInsetKt.restartSunMoonGraphInset((String)this.first, (Modifier)this.seventh, (ChartData)this.second, (SunMoonGraphType)this.third, (ImmutableList)this.fifth, (Logger)this.fourth, (Function1)this.sixth, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 3:
            return LocationSelectionModalKt.restartLocationSelectionModal((LocationSelectionTexts)this.first, (LocationSelectionUiState)this.second, (Function1)this.third, (Function0)this.fourth, (Function1)this.fifth, (Function0)this.sixth, (Modifier)this.seventh, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 4:
            return LocationSelectionModalKt.restartLocationInputField((String)this.first, (String)this.second, (Function1)this.third, (Function0)this.fourth, (Function0)this.fifth, (FocusRequester)this.sixth, (Modifier)this.seventh, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 5:
            // Case 5 puts changed third and defaults fifth, and reads third as a MutableLongState
            // and fifth as an IntRect.
            return SwipeOnboardingOverlayKt.restartSwipeOnboardingOverlay((State)this.seventh, (ImmutableList)this.first, this.changed, (AnchorEdge)this.second, this.defaults, (Integer)this.sixth, (Function0)this.fourth, (MutableLongState)this.third, (IntRect)this.fifth, (Composer)composer, (Integer)flags);
         case 6:
            return ArticleAdModuleKt.restartArticleAdModule((String)this.first, (Modifier)this.seventh, (String)this.second, (Map)this.fifth, (String)this.third, (Iab)this.fourth, (Logger)this.sixth, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 7:
            return ContentCardModuleKt.restartContentCardModule((String)this.first, (String)this.second, (String)this.third, (Modifier)this.seventh, (Logger)this.fifth, (AnalyticsLogger)this.fourth, (ResourceProvider)this.sixth, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 8:
            return ContentWithFooterKt.recomposeContentWithFooter((String)this.first, (String)this.second, (String)this.third, (SduiNodeDefinition)this.fifth, (SduiNodeDefinition)this.fourth, (Modifier)this.seventh, (Logger)this.sixth, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 9:
            return HealthAllergyHourlyPollenModuleKt.invokeHealthAllergyHourlyContent((HealthAllergyHourlyViewModel.UiState)this.third, (String)this.first, (Function0)this.fourth, (Function0)this.fifth, (Modifier)this.seventh, (String)this.second, (AnalyticsLogger)this.sixth, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 10:
            // Case 10 passes no Modifier: seventh carries the CurrentConditionsHeaderViewModel,
            // while second, third and sixth carry MutableState holders and fifth a read-only
            // State.
            return CurrentConditionsHeaderModuleKt.restartCurrentConditionsHeader((CurrentConditionsHeaderViewModel)this.seventh, (ExpandableHeaderViewModel)this.first, (MutableState)this.second, (MutableState)this.third, (State)this.fifth, (Logger)this.fourth, (MutableState)this.sixth, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 11:
            return DailyForecastInsightModuleKt.restartDailyForecastInsightModule((String)this.first, (String)this.second, (Modifier)this.seventh, (ImmutableList)this.third, (Logger)this.fifth, (TripCardType)this.fourth, (AnalyticsLogger)this.sixth, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 12:
            return DynamicDailyDetailModuleKt.restartDynamicDailyDetailModule((String)this.first, (String)this.second, (String)this.third, (ImmutableList)this.fourth, (String)this.fifth, (Modifier)this.seventh, (Logger)this.sixth, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 13:
            return KeyFactorsModuleKt.restartKeyFactorsModule((String)this.first, (Modifier)this.seventh, (String)this.second, (String)this.third, (KeyFactorType)this.fifth, (ImmutableList)this.fourth, (Logger)this.sixth, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 14:
            // Cases 14 to 16 all target NavItemsKt. Case 14 reads fifth as a String and case 15
            // reads it as an ImmutableList, which the explicit-id constructor with an Object fifth
            // can hold either way; case 16 has its own fixed-id constructor.
            return NavItemsKt.restartNavItem((String)this.first, (Modifier)this.seventh, (String)this.second, (String)this.third, (String)this.fifth, (ResourceProvider)this.fourth, (Logger)this.sixth, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 15:
            return NavItemsKt.restartNavItemGroup((String)this.first, (Modifier)this.seventh, (String)this.second, (ImmutableList)this.fifth, (String)this.third, (ResourceProvider)this.fourth, (Logger)this.sixth, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 16:
            return NavItemsKt.restartNavItemGroupWithAnalytics((String)this.first, (Modifier)this.seventh, (String)this.second, (ImmutableList)this.third, (ResourceProvider)this.fifth, (AnalyticsLogger)this.fourth, (Logger)this.sixth, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 17:
            return NewDynamicExperienceModuleKt.restartNewDynamicExperienceModule((String)this.first, (String)this.second, (SduiNodeDefinition)this.seventh, (List)this.third, (Boolean)this.fifth, (Modal)this.fourth, (Logger)this.sixth, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 18:
            return PremiumPerksParentPageKt.invokePremiumPerksDetailScreen((PremiumPerkModel)this.third, (String)this.first, (String)this.second, (ImmutableMap)this.fifth, (Function0)this.fourth, (Function0)this.sixth, (Modifier)this.seventh, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 19:
            return CarouselModuleKt.restartCarouselModule((String)this.first, (String)this.second, (String)this.third, (String)this.fifth, (Modifier)this.seventh, (Modifier)this.fourth, (ResourceProvider)this.sixth, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 20:
            return ProfileDisplaySettingsKt.restartProfileDisplaySettings((String)this.first, (String)this.second, (Modifier)this.seventh, (SduiNodeDefinition)this.third, (SduiNodeDefinition)this.fifth, (SduiNodeDefinition)this.fourth, (Logger)this.sixth, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 21:
            return SubscriptionPlanCardModuleKt.restartSubscriptionPlanCardModule((String)this.first, (String)this.second, (String)this.third, (ImmutableList)this.fourth, (String)this.fifth, (ImmutableList)this.sixth, (Modifier)this.seventh, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 22:
            // Cases 22 and 23 share a slot layout and differ only in fifth, which is an Action for
            // 22 and an ImmutableList for 23.
            return ConvectiveWarningCardModuleKt.cardRestartContent((String)this.first, (Modifier)this.seventh, (MapConfig)this.third, (Action)this.fifth, (ImmutableList)this.fourth, (String)this.second, (Logger)this.sixth, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 23:
            return WinterStormModuleKt.restartWinterStormModule((String)this.first, (Modifier)this.seventh, (MapConfig)this.third, (ImmutableList)this.fifth, (ImmutableList)this.fourth, (String)this.second, (Logger)this.sixth, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 24:
            // Case 24 has no Modifier: seventh is read as a String and sixth as an Integer,
            // matching its fixed-id constructor.
            return SkinHealthModuleKt.restartSkinHealthModule((String)this.first, (Integer)this.sixth, (String)this.second, (String)this.third, (String)this.fifth, (String)this.seventh, (String)this.fourth, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 25:
            return VerticalVideoPageKt.restartVerticalVideoPage((String)this.first, (String)this.second, (Integer)this.sixth, (Integer)this.third, (Modifier)this.seventh, (AnalyticsLogger)this.fifth, (Logger)this.fourth, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 26:
            return ChicletDetailSheetsKt.restartChicletDetailSheet((ImmutableList)this.third, (String)this.first, (String)this.second, (List)this.fifth, (Modifier)this.seventh, (Legend)this.fourth, (Integer)this.sixth, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 27:
            return TripDetailPageKt.restartTripDetailPage((String)this.first, (TripDetailContent)this.second, (TripDetailActions)this.third, (Modifier)this.seventh, (Logger)this.fifth, (TimeProvider)this.fourth, (AnalyticsLogger)this.sixth, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 28:
            return TravelTripDatesModalKt.invokeTravelTripDatesModal((String)this.first, (String)this.second, (String)this.third, (Boolean)this.fifth, (Modifier)this.seventh, (Modal)this.fourth, (Logger)this.sixth, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         // Reached for every classId outside 0 to 28. It reads seventh as a List, third as a Modal
         // and fifth as a Navigation, which fits the constructor that takes first, second, then an
         // Object seventh and classId last.
         default:
            return TravelTripOptionsModalKt.updateTravelTripOptionsModal((String)this.first, (String)this.second, (List)this.seventh, (Modal)this.third, (Navigation)this.fifth, (Logger)this.fourth, (AnalyticsLogger)this.sixth, this.changed, this.defaults, (Composer)composer, (Integer)flags);
      }
   }

   /**
    * Fixed to id 1. The parameters follow case 1's argument order exactly, with changed third and
    * defaults last, so a call site can pass arguments in the target's own order.
    */
   public ModuleComposableLambda(Activity seventh, WebView first, int changed, Function1 second, Function0 fourth, Function10 third, z fifth, Function0 sixth, int defaults) {
      this.classId = 1;
      this.seventh = seventh;
      this.first = first;
      this.changed = changed;
      this.second = second;
      this.fourth = fourth;
      this.third = third;
      this.fifth = fifth;
      this.sixth = sixth;
      this.defaults = defaults;
   }

   /**
    * Fixed to id 5, with changed third and defaults fifth as in case 5's call. Both masks are
    * plain ints, so swapping them at a call site would still compile but send the wrong masks to
    * the target.
    */
   public ModuleComposableLambda(State seventh, ImmutableList first, int changed, AnchorEdge second, int defaults, Integer sixth, Function0 fourth, MutableLongState third, IntRect fifth) {
      this.classId = 5;
      this.seventh = seventh;
      this.first = first;
      this.changed = changed;
      this.second = second;
      this.defaults = defaults;
      this.sixth = sixth;
      this.fourth = fourth;
      this.third = third;
      this.fifth = fifth;
   }

   /**
    * Fixed to id 0. The Modifier comes first, then the slots in the order case 0 passes them.
    */
   public ModuleComposableLambda(Modifier seventh, String first, Function0 fourth, String second, Integer sixth, String third, String fifth, int changed, int defaults) {
      this.classId = 0;
      this.seventh = seventh;
      this.first = first;
      this.fourth = fourth;
      this.second = second;
      this.sixth = sixth;
      this.third = third;
      this.fifth = fifth;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Fixed to id 9. third holds the UiState that case 9 passes as its target's first argument;
    * fourth and fifth are the two Function0 callbacks, in that order.
    */
   public ModuleComposableLambda(HealthAllergyHourlyViewModel.UiState third, String first, Function0 fourth, Function0 fifth, Modifier seventh, String second, AnalyticsLogger sixth, int changed, int defaults) {
      this.classId = 9;
      this.third = third;
      this.first = first;
      this.fourth = fourth;
      this.fifth = fifth;
      this.seventh = seventh;
      this.second = second;
      this.sixth = sixth;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Fixed to id 10. The view model goes into seventh and the first ExpandableHeaderViewModel into
    * first, so neither slot here holds a String or a Modifier.
    */
   public ModuleComposableLambda(CurrentConditionsHeaderViewModel seventh, ExpandableHeaderViewModel first, MutableState second, MutableState third, State fifth, Logger fourth, MutableState sixth, int changed, int defaults) {
      this.classId = 10;
      this.seventh = seventh;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fifth = fifth;
      this.fourth = fourth;
      this.sixth = sixth;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Fixed to id 18. third holds the PremiumPerkModel, and fourth and sixth hold the two Function0
    * callbacks, which case 18 passes in that order after the ImmutableMap from fifth.
    */
   public ModuleComposableLambda(PremiumPerkModel third, String first, String second, ImmutableMap fifth, Function0 fourth, Function0 sixth, Modifier seventh, int changed, int defaults) {
      this.classId = 18;
      this.third = third;
      this.first = first;
      this.second = second;
      this.fifth = fifth;
      this.fourth = fourth;
      this.sixth = sixth;
      this.seventh = seventh;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Takes classId last and is typed for cases 22 and 23, which both read third as a MapConfig and
    * fourth as an ImmutableList but differ in fifth. With any other id the same slots are stored,
    * but invoke casts them for that id's branch instead.
    */
   public ModuleComposableLambda(String first, Modifier seventh, MapConfig third, Object fifth, ImmutableList fourth, String second, Logger sixth, int changed, int defaults, int classId) {
      this.classId = classId;
      this.first = first;
      this.seventh = seventh;
      this.third = third;
      this.fifth = fifth;
      this.fourth = fourth;
      this.second = second;
      this.sixth = sixth;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Takes classId last, with most slots typed Object. The layout fits case 2 (ChartData,
    * SunMoonGraphType, ImmutableList, Logger, Function1) and case 13 (two Strings, KeyFactorType,
    * ImmutableList, Logger), since both read first as a String and seventh as a Modifier.
    */
   public ModuleComposableLambda(String first, Modifier seventh, Object second, Object third, Object fifth, Object fourth, Object sixth, int changed, int defaults, int classId) {
      this.classId = classId;
      this.first = first;
      this.seventh = seventh;
      this.second = second;
      this.third = third;
      this.fifth = fifth;
      this.fourth = fourth;
      this.sixth = sixth;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Fits cases 6, 14 and 15. Each reads first, second and third as Strings and sixth as a Logger;
    * they differ in fifth (a Map, a String or an ImmutableList) and in fourth (an Iab or a
    * ResourceProvider).
    */
   public ModuleComposableLambda(String first, Modifier seventh, String second, Object fifth, String third, Object fourth, Logger sixth, int changed, int defaults, int classId) {
      this.classId = classId;
      this.first = first;
      this.seventh = seventh;
      this.second = second;
      this.fifth = fifth;
      this.third = third;
      this.fourth = fourth;
      this.sixth = sixth;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Fixed to id 16. third is the ImmutableList that case 16 passes right after second, and fifth
    * and fourth carry the ResourceProvider and AnalyticsLogger.
    */
   public ModuleComposableLambda(String first, Modifier seventh, ImmutableList third, String second, ResourceProvider fifth, AnalyticsLogger fourth, Logger sixth, int changed, int defaults) {
      this.classId = 16;
      this.first = first;
      this.seventh = seventh;
      this.third = third;
      this.second = second;
      this.fifth = fifth;
      this.fourth = fourth;
      this.sixth = sixth;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Fixed to id 24. Every slot except sixth is a String, so only the declared order tells them
    * apart: seventh is the fifth String parameter and fourth is the last.
    */
   public ModuleComposableLambda(String first, Integer sixth, String second, String third, String fifth, String seventh, String fourth, int changed, int defaults) {
      this.classId = 24;
      this.first = first;
      this.sixth = sixth;
      this.second = second;
      this.third = third;
      this.fifth = fifth;
      this.seventh = seventh;
      this.fourth = fourth;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Fits cases 7 and 27, whose calls read first, second, third, seventh, fifth, fourth, sixth in
    * exactly this parameter order. fifth is typed Logger because both branches pass one there.
    */
   public ModuleComposableLambda(String first, Object second, Object third, Modifier seventh, Logger fifth, Object fourth, Object sixth, int changed, int defaults, int classId) {
      this.classId = classId;
      this.first = first;
      this.second = second;
      this.third = third;
      this.seventh = seventh;
      this.fifth = fifth;
      this.fourth = fourth;
      this.sixth = sixth;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Fixed to id 25. sixth and third are both Integers, and case 25 passes sixth before third, so
    * exchanging them at a call site compiles but reverses the values.
    */
   public ModuleComposableLambda(String first, String second, Integer sixth, Integer third, Modifier seventh, AnalyticsLogger fifth, Logger fourth, int changed, int defaults) {
      this.classId = 25;
      this.first = first;
      this.second = second;
      this.sixth = sixth;
      this.third = third;
      this.seventh = seventh;
      this.fifth = fifth;
      this.fourth = fourth;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Fits cases 11, 17 and 20 and the default branch, all of which pass seventh right after first
    * and second. classId chooses among them; for example, 17 reads seventh as an
    * SduiNodeDefinition and the default branch reads it as a List.
    */
   public ModuleComposableLambda(String first, String second, Object seventh, Object third, Object fifth, Object fourth, Object sixth, int changed, int defaults, int classId) {
      this.classId = classId;
      this.first = first;
      this.second = second;
      this.seventh = seventh;
      this.third = third;
      this.fifth = fifth;
      this.fourth = fourth;
      this.sixth = sixth;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Fixed to id 8. fifth and fourth are both SduiNodeDefinition and are passed to the target as
    * fifth then fourth, so swapping them still compiles but hands over the nodes in the other
    * order.
    */
   public ModuleComposableLambda(String first, String second, String third, SduiNodeDefinition fifth, SduiNodeDefinition fourth, Modifier seventh, Logger sixth, int changed, int defaults) {
      this.classId = 8;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fifth = fifth;
      this.fourth = fourth;
      this.seventh = seventh;
      this.sixth = sixth;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Fits cases 19 and 28, whose calls pass three Strings, then fifth, then seventh. Case 19 reads
    * fourth as a second Modifier, while case 28 reads fifth as a Boolean and fourth as a Modal.
    */
   public ModuleComposableLambda(String first, String second, String third, Object fifth, Modifier seventh, Object fourth, Object sixth, int changed, int defaults, int classId) {
      this.classId = classId;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fifth = fifth;
      this.seventh = seventh;
      this.fourth = fourth;
      this.sixth = sixth;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Fixed to id 12. fourth is the ImmutableList that case 12 passes between the third and fifth
    * Strings.
    */
   public ModuleComposableLambda(String first, String second, String third, ImmutableList fourth, String fifth, Modifier seventh, Logger sixth, int changed, int defaults) {
      this.classId = 12;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.seventh = seventh;
      this.sixth = sixth;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Fixed to id 26. third holds the ImmutableList that case 26 passes first, fourth a Legend and
    * sixth an Integer.
    */
   public ModuleComposableLambda(ImmutableList third, String first, String second, List fifth, Modifier seventh, Legend fourth, Integer sixth, int changed, int defaults) {
      this.classId = 26;
      this.third = third;
      this.first = first;
      this.second = second;
      this.fifth = fifth;
      this.seventh = seventh;
      this.fourth = fourth;
      this.sixth = sixth;
      this.changed = changed;
      this.defaults = defaults;
   }
}
