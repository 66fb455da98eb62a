/*
 * Packs one of twenty-nine composable calls into a single Function2 object. A constructor records
 * a kind number, up to three captured arguments and an int of changed flags. invoke later switches
 * on kind, casts the captured values back to their real types, and calls the matching composable.
 * The Composer and boxed int that invoke receives are forwarded unchanged, after the captured
 * arguments and changedFlags. All fields are final, so one instance always replays the same call
 * with the same captured values. The kind given at construction must agree with the types stored
 * in first, second and third, because each branch casts them without checking.
 */
package app.composable;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import com.weather.corgikit.diagnostics.ui.weatheralerts.WeatherAlertsLocationsDiagnosticPageKt;
import com.weather.corgikit.diagnostics.ui.weatheralerts.WeatherAlertsUiState;
import com.weather.corgikit.navigation.MainNavigation;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.network.alerts.WeatherAlertHeadline;
import com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard.LineGraphKt;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.globals.ModalKt;
import com.weather.corgikit.sdui.designlib.globals.ModalState;
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel;
import com.weather.corgikit.sdui.designlib.lists.modules.AccordionListKt;
import com.weather.corgikit.sdui.designlib.places.PlacesCardKt;
import com.weather.corgikit.sdui.rendernodes.MainExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.OutboundLinkData;
import com.weather.corgikit.sdui.rendernodes.TitleHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHubUpsellCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityVariant;
import com.weather.corgikit.sdui.rendernodes.alertdetails.AlertDetails;
import com.weather.corgikit.sdui.rendernodes.alertdetails.AlertDetailsPageModuleKt;
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.BreakdownViewModel;
import com.weather.corgikit.sdui.rendernodes.breathing.views.TabsWithIndicatorKt;
import com.weather.corgikit.sdui.rendernodes.carousel.breakdown.BreakdownStatCardsCarouselKt;
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.DynamicSectionsLayoutPageModuleKt;
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.FloatButtonItem;
import com.weather.corgikit.sdui.rendernodes.expandableheader.PullToRefreshHeaderKt;
import com.weather.corgikit.sdui.rendernodes.graphs.filterpill.FilterPillPopupKt;
import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.ManageLocationAlertsModuleKt;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksParentPageKt;
import com.weather.corgikit.sdui.rendernodes.profile.ProfileSignUpContentModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesLocationModalTexts;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesSetupKt;
import com.weather.corgikit.sdui.rendernodes.severe.ConvectiveWatchCardKt;
import com.weather.corgikit.sdui.rendernodes.sunmoon.SunMoonGraphModuleKt;
import com.weather.corgikit.sdui.rendernodes.sunmoon.SunMoonGraphType;
import com.weather.corgikit.sdui.rendernodes.sunmoon.SunMoonGraphViewModel;
import com.weather.corgikit.sdui.rendernodes.tidebreakdown.TideBreakdownModuleKt;
import com.weather.corgikit.sdui.rendernodes.tidebreakdown.TideBreakdownViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.regwall.TravelRegistrationWall;
import com.weather.corgikit.sdui.rendernodes.travelv2.regwall.TravelResumeAction;
import com.weather.corgikit.sdui.utils.ProfileDiagnosticPageComposablesKt;
import com.weather.corgikit.sdui.views.FeatureFlagUtilsKt;
import com.weather.corgikit.ui.SduiRootPageKt;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function6;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.ImmutableMap;

/**
 * Implements the raw Function2, so its type parameters are erased: invoke receives and returns
 * plain Objects and casts them itself.
 */
public final class ComposeCallDispatcher implements Function2 {
   // Selects which composable this restart lambda calls again.
   public final int kind;
   /**
    * First captured argument, whose real type depends on kind. For example, it is an
    * OffsetProvider for kind 0, a String for kind 1 and a Modifier for kind 9.
    */
   public final Object first;
   /**
    * Second captured argument, cast per kind. For example, it is a BreakdownViewModel.Tab for kind
    * 13 and a boolean array for kind 17.
    */
   public final Object second;
   /**
    * Third captured argument. Most branches pass it last of the three, but kinds 18 and 28 pass it
    * ahead of second.
    */
   public final Object third;
   /**
    * Int captured at construction and passed to every target right after the three captured
    * values, except kind 9, where it comes before the text. It is separate from the int that
    * arrives through invoke, and both reach the target.
    */
   public final int changedFlags;

   /**
    * General constructor with changedFlags first and kind second. So new ComposeCallDispatcher(0,
    * 5, a, b, c) stores kind 5 with changedFlags 0, and swapping the two ints would select a
    * different branch.
    */
   public ComposeCallDispatcher(int changedFlags, int kind, Object first, Object second, Object third) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      // Values 0 to 28 each have a branch. Any other value, including a negative one, falls
      // through to the default branch.
      switch (kind) {
      // Kind 0 forwards an OffsetProvider, an Alignment and a Function2 content lambda to
      // AndroidSelectionHandles_androidKt.c, in captured order.
      case 0: {
         OffsetProvider offsetProvider = (OffsetProvider) first;
         Alignment alignment = (Alignment) second;
         Function2 content = (Function2) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return AndroidSelectionHandles_androidKt.c(offsetProvider, alignment, content, changedFlags, composer, intValue);
      }
      // Kind 1 forwards a String, a ContentScale and a Modifier in the same order they were
      // captured.
      case 1: {
         String text = (String) first;
         ContentScale contentScale = (ContentScale) second;
         Modifier modifier = (Modifier) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.k_2.a(text, contentScale, modifier, changedFlags, composer,
               intValue);
      }
      // Kinds 2, 3 and 4 all target WeatherAlertsLocationsDiagnosticPageKt. They differ in their
      // captured types: a WeatherAlertHeadline, a WeatherAlertsUiState, or a String followed by a
      // Function1.
      case 2: {
         WeatherAlertHeadline headline = (WeatherAlertHeadline) first;
         Function0 firstAction = (Function0) second;
         Function0 secondAction = (Function0) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return WeatherAlertsLocationsDiagnosticPageKt.alertHeadlineRecompose(headline, firstAction, secondAction, changedFlags, composer, intValue);
      }
      // Same shape as kind 2, with a WeatherAlertsUiState in place of the headline and two
      // Function0 callbacks.
      case 3: {
         WeatherAlertsUiState uiState = (WeatherAlertsUiState) first;
         Function0 firstAction = (Function0) second;
         Function0 secondAction = (Function0) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return WeatherAlertsLocationsDiagnosticPageKt.alertsUiStateRecompose(uiState, firstAction, secondAction, changedFlags, composer, intValue);
      }
      // The Function1 in second and the Function0 in third keep their captured order in the call.
      case 4: {
         String text = (String) first;
         Function1 onChange = (Function1) second;
         Function0 action = (Function0) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return WeatherAlertsLocationsDiagnosticPageKt.textEntryRecompose(text, onChange, action, changedFlags, composer, intValue);
      }
      // Kind 5 carries two ImmutableLists followed by a String. Because both lists share one
      // static type, swapping them at construction would pass every cast and still hand them to
      // lineGraphRecompose in the opposite roles.
      case 5: {
         ImmutableList firstList = (ImmutableList) first;
         ImmutableList secondList = (ImmutableList) second;
         String text = (String) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return LineGraphKt.lineGraphRecompose(firstList, secondList, text, changedFlags, composer, intValue);
      }
      // Kind 6 passes the ModalViewModel, the ModalState and a Function0 callback to
      // modalRecompose.
      case 6: {
         ModalViewModel viewModel = (ModalViewModel) first;
         ModalState state = (ModalState) second;
         Function0 action = (Function0) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return ModalKt.modalRecompose(viewModel, state, action, changedFlags, composer, intValue);
      }
      // Kind 7 needs a ResourceProvider in second and an OutboundLinkData in third.
      case 7: {
         String text = (String) first;
         ResourceProvider resourceProvider = (ResourceProvider) second;
         OutboundLinkData linkData = (OutboundLinkData) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return AccordionListKt.outboundLinkRecompose(text, resourceProvider, linkData, changedFlags, composer, intValue);
      }
      // Kind 8 pairs a String with two Function0 callbacks, in captured order.
      case 8: {
         String text = (String) first;
         Function0 firstAction = (Function0) second;
         Function0 secondAction = (Function0) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return PlacesCardKt.placesCardRecompose(text, firstAction, secondAction, changedFlags, composer, intValue);
      }
      // Kind 9 is the only branch whose target takes changedFlags before the last captured value:
      // modifier, items, changedFlags, text. The dedicated four-argument constructor below always
      // builds this kind.
      case 9: {
         Modifier modifier = (Modifier) first;
         List items = (List) second;
         String text = (String) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return MainExperienceModuleKt.mainExperienceRecompose(modifier, items, changedFlags, text, composer, intValue);
      }
      // Kind 10 passes two Strings and third cast to the boxed Boolean type.
      case 10: {
         String title = (String) first;
         String subtitle = (String) second;
         Boolean flag = (Boolean) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return TitleHeaderModuleKt.titleHeaderRecompose(title, subtitle, flag, changedFlags, composer, intValue);
      }
      // Kind 11 carries an ActivityVariant, a Modifier and a Function2 content lambda.
      case 11: {
         ActivityVariant variant = (ActivityVariant) first;
         Modifier modifier = (Modifier) second;
         Function2 content = (Function2) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return ActivityHubUpsellCardModuleKt.upsellCardRecompose(variant, modifier, content, changedFlags, composer, intValue);
      }
      // Kind 12 forwards Navigation, AlertDetails and Modal objects to alertDetailsRecompose.
      case 12: {
         Navigation navigation = (Navigation) first;
         AlertDetails alertDetails = (AlertDetails) second;
         Modal modal = (Modal) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return AlertDetailsPageModuleKt.alertDetailsRecompose(navigation, alertDetails, modal, changedFlags, composer, intValue);
      }
      // Kind 13 passes the tab list, the selected Tab and a Function1 callback, in that order.
      case 13: {
         ImmutableList tabs = (ImmutableList) first;
         BreakdownViewModel.Tab selectedTab = (BreakdownViewModel.Tab) second;
         Function1 onTabSelected = (Function1) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return TabsWithIndicatorKt.tabsRecompose(tabs, selectedTab, onTabSelected, changedFlags, composer, intValue);
      }
      // Kind 14 puts the String first, the Modifier second and the card list third.
      case 14: {
         String text = (String) first;
         Modifier modifier = (Modifier) second;
         ImmutableList cards = (ImmutableList) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return BreakdownStatCardsCarouselKt.statCardsRecompose(text, modifier, cards, changedFlags, composer, intValue);
      }
      // Kind 15 passes a FloatButtonItem, a ResourceProvider and a Function0 callback.
      case 15: {
         FloatButtonItem buttonItem = (FloatButtonItem) first;
         ResourceProvider resourceProvider = (ResourceProvider) second;
         Function0 action = (Function0) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return DynamicSectionsLayoutPageModuleKt.floatButtonRecompose(buttonItem, resourceProvider, action, changedFlags, composer, intValue);
      }
      // Kind 16 holds a Function3 in second and a Function2 in third. Those types fit the
      // constructor that takes a Function for second and a Function2 for third.
      case 16: {
         Modifier modifier = (Modifier) first;
         Function3 header = (Function3) second;
         Function2 content = (Function2) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return PullToRefreshHeaderKt.pullToRefreshHeaderRecompose(modifier, header, content, changedFlags, composer, intValue);
      }
      // Kind 17 casts second to boolean[]. The field holds the array reference itself, so element
      // changes made after construction are seen when this branch runs.
      case 17: {
         MutableState state = (MutableState) first;
         boolean[] selections = (boolean[]) second;
         Function6 content = (Function6) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return FilterPillPopupKt.filterPillPopupRecompose(state, selections, content, changedFlags, composer, intValue);
      }
      // Kind 18 reads third before second. The Function2 in third becomes the target's second
      // argument, and the Function1 in second becomes its third.
      case 18: {
         ImmutableList items = (ImmutableList) first;
         Function2 content = (Function2) third;
         Function1 action = (Function1) second;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return ManageLocationAlertsModuleKt.locationAlertsRecompose(items, content, action, changedFlags, composer, intValue);
      }
      // Kind 19 passes two Strings followed by an ImmutableMap.
      case 19: {
         String firstText = (String) first;
         String secondText = (String) second;
         ImmutableMap values = (ImmutableMap) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return PremiumPerksParentPageKt.premiumPerksRecompose(firstText, secondText, values, changedFlags, composer, intValue);
      }
      // Kind 20 passes a String, a RegistrationViewModel and a RegistrationUiState.
      case 20: {
         String text = (String) first;
         RegistrationViewModel viewModel = (RegistrationViewModel) second;
         RegistrationUiState uiState = (RegistrationUiState) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return ProfileSignUpContentModuleKt.signUpContentRecompose(text, viewModel, uiState, changedFlags, composer, intValue);
      }
      // Kind 21 passes RoutinesLocationModalTexts with a Function1 and a Function0 callback.
      case 21: {
         RoutinesLocationModalTexts texts = (RoutinesLocationModalTexts) first;
         Function1 action = (Function1) second;
         Function0 dismiss = (Function0) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return RoutinesSetupKt.locationModalRecompose(texts, action, dismiss, changedFlags, composer, intValue);
      }
      // Kind 22 passes the ResourceProvider last, after the Modifier and the Function0.
      case 22: {
         Modifier modifier = (Modifier) first;
         Function0 action = (Function0) second;
         ResourceProvider resourceProvider = (ResourceProvider) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return ConvectiveWatchCardKt.convectiveWatchCardRecompose(modifier, action, resourceProvider, changedFlags, composer, intValue);
      }
      // Kind 23 pairs a SunMoonGraphViewModel with a Modifier and a SunMoonGraphType.
      case 23: {
         SunMoonGraphViewModel viewModel = (SunMoonGraphViewModel) first;
         Modifier modifier = (Modifier) second;
         SunMoonGraphType graphType = (SunMoonGraphType) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return SunMoonGraphModuleKt.sunMoonGraphRecompose(viewModel, modifier, graphType, changedFlags, composer, intValue);
      }
      // Kind 24 places the TideData between two Strings, matching the captured order.
      case 24: {
         String firstText = (String) first;
         TideBreakdownViewModel.UI.TideData tideData = (TideBreakdownViewModel.UI.TideData) second;
         String secondText = (String) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return TideBreakdownModuleKt.tideDataRecompose(firstText, tideData, secondText, changedFlags, composer, intValue);
      }
      // Kind 25 calls a static method on TravelRegistrationWall and passes the captured wall
      // instance as that method's first argument.
      case 25: {
         TravelRegistrationWall registrationWall = (TravelRegistrationWall) first;
         TravelResumeAction resumeAction = (TravelResumeAction) second;
         Function0 action = (Function0) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return TravelRegistrationWall.registrationWallRecompose(registrationWall, resumeAction, action, changedFlags, composer, intValue);
      }
      // Kinds 26 and 27 both target ProfileDiagnosticPageComposablesKt with a List first. Kind 26
      // expects two Function1 callbacks, and kind 27 expects two Function0 callbacks.
      case 26: {
         List items = (List) first;
         Function1 firstAction = (Function1) second;
         Function1 secondAction = (Function1) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return ProfileDiagnosticPageComposablesKt.profileListRecompose(items, firstAction, secondAction, changedFlags, composer, intValue);
      }
      case 27: {
         List items = (List) first;
         Function0 firstAction = (Function0) second;
         Function0 secondAction = (Function0) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return ProfileDiagnosticPageComposablesKt.profileActionsRecompose(items, firstAction, secondAction, changedFlags, composer, intValue);
      }
      // Like kind 18, kind 28 passes third before second, so the Function2 held in third becomes
      // the target's second argument.
      case 28: {
         Function1 action = (Function1) first;
         Function2 firstContent = (Function2) third;
         Function2 secondContent = (Function2) second;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return FeatureFlagUtilsKt.featureFlagRecompose(action, firstContent, secondContent, changedFlags, composer, intValue);
      }
      // Every kind outside 0 to 28 lands here, so the switch never rejects an unexpected kind. A
      // mismatch shows up instead as a ClassCastException when a stored value is not a
      // MainNavigation.NavigationData, Function1 or Function0.
      default: {
         MainNavigation.NavigationData navigationData = (MainNavigation.NavigationData) first;
         Function1 action = (Function1) second;
         Function0 dismiss = (Function0) third;
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) flagsArg;
         return SduiRootPageKt.sduiRootRecompose(navigationData, action, dismiss, changedFlags, composer, intValue);
      }
      }
   }

   /**
    * Fixed constructor for kind 9. Its parameter order (Modifier, List, changedFlags, String)
    * matches the call made in that branch.
    */
   public ComposeCallDispatcher(Modifier first, List second, int changedFlags, String third) {
      this.kind = 9;
      this.first = first;
      this.second = second;
      this.changedFlags = changedFlags;
      this.third = third;
   }

   /**
    * Constructor for kinds whose third value is a Function2 and whose second is a function. Here
    * kind comes last, while in the general constructor it is the second parameter. Because
    * Function accepts any arity, kinds 16, 18 and 28 fit, holding a Function3, a Function1 and a
    * Function2 in second.
    */
   public ComposeCallDispatcher(Object first, Function2 third, Function second, int changedFlags, int kind) {
      this.kind = kind;
      this.first = first;
      this.third = third;
      this.second = second;
      this.changedFlags = changedFlags;
   }
}
