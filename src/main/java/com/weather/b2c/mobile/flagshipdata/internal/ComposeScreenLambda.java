/*
 * Packs up to three captured values with a numeric kind so that one Function2 class can stand in
 * for many different two-argument callbacks, mostly UI content builders called with a Composer and
 * an Integer. The constructor stores the captured values once. Each invoke switches on kind, casts
 * subject, other and third to the types the chosen target expects, and then appends the two call
 * arguments. Kind 0 is the one non-UI case: it builds hourly forecast data from hourly and daily
 * forecasts. The kind and the target's parameter types must agree, because a mismatch only
 * surfaces as ClassCastException when the instance is called.
 */
package com.weather.b2c.mobile.flagshipdata.internal;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;

import com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel;
import com.weather.corgikit.diagnostics.ui.home.HomeDiagnosticsKt;
import com.weather.corgikit.diagnostics.ui.weatheralerts.WeatherAlertsLocationsDiagnosticPageKt;
import com.weather.corgikit.graphs.data.ChartData;
import com.weather.corgikit.maps.config.Legend;
import com.weather.corgikit.network.alerts.WeatherAlertHeadline;
import com.weather.corgikit.previewutils.PreviewResourceProvider;
import com.weather.corgikit.sdui.designlib.error.FailedToLoadCardKt;
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal;
import com.weather.corgikit.sdui.designlib.globals.ModalNavBarDecorations;
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel;
import com.weather.corgikit.sdui.modules.riskindexchart.maps.BreathingMapKt;
import com.weather.corgikit.sdui.rendernodes.VideoContentModuleKt;
import com.weather.corgikit.sdui.rendernodes.VideoContentViewModel;
import com.weather.corgikit.sdui.rendernodes.error.ErrorScreenModuleKt;
import com.weather.corgikit.sdui.rendernodes.error.LocalOnlyErrorModuleViewModel;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderKt;
import com.weather.corgikit.sdui.rendernodes.graphs.PrecipitationChartModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.filterpill.FilterPillPopupKt;
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.aboutthisapp.AboutThisAppModuleKt;
import com.weather.corgikit.ui.impl.PaneModalHostKt;
import com.weather.corgikit.ui.impl.landing.LandingRouteKt;
import com.weather.corgikit.ui.impl.landing.LandingTooltipsViewModel;
import com.weather.corgikit.ui.impl.landing.LoginDrawerKt;
import com.weather.corgikit.ui.impl.landing.TabletShellKt;
import com.weather.corgikit.ui.impl.landing.TabletSplitState;
import com.weather.corgikit.ui.impl.onboarding.OnboardingOverlayHostKt;
import com.weather.corgikit.ui.impl.onboarding.OnboardingViewModel;
import com.weather.corgikit.ui.impl.radar.RadarKt;
import com.weather.corgikit.ui.impl.radar.RadarPageViewModel;
import com.weather.corgikit.ui.impl.radar.RadarSideCardState;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyScreenKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyUpsellBannerData;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyUpsellsKt;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageData;
import com.weather.corgikit.ui.stateless.pulltorefresh.PullToRefreshContainerKt;
import com.weather.corgikit.ui.stateless.pulltorefresh.PullToRefreshProgress;
import com.weather.corgikit.ui.stateless.radar.RadarMapMenuActions;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;
import com.weather.weatherkit.data.client.DailyForecast;
import com.weather.weatherkit.data.client.HourlyForecast;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function6;
import kotlin.time.Instant;

/// Two-argument `Function2` adapter chosen by `kind`; the three captured values are passed first,
/// followed by the call's two arguments.
public final class ComposeScreenLambda implements Function2 {
   /**
    * Selects the target in invoke and is fixed at construction, so one instance always calls the
    * same function. Values 0 to 25 have their own case. Everything else, including 26 and negative
    * values, falls through to the failed-to-load card content.
    */
   public final int kind;

   /**
    * First captured value, passed as the target's first parameter. Its type depends on kind: for
    * example, a String in kind 0 and a Modifier in kind 22.
    */
   public final Object subject;
   /**
    * Second captured value, passed as the target's second parameter. The first parameter of invoke
    * is also named other and shadows this field, so the captured value is always read as
    * this.other.
    */
   public final Object other;
   /**
    * Third captured value, passed as the target's third parameter, such as an Integer in kind 0 or
    * a boolean array in kind 8.
    */
   public final Object third;

   /**
    * The constructor takes its arguments in the order subject, kind, other, third, but the values
    * reach the target as subject, other, third. Swapping two of them here silently changes which
    * value lands in which target parameter.
    */
   public ComposeScreenLambda(Object subject, int kind, Object other, Object third) {
      this.kind = kind;
      this.subject = subject;
      this.other = other;
      this.third = third;
   }

   /**
    * Returns whatever the chosen target returns, without changing it.
    */
   @Override
   public final Object invoke(Object other, Object second) {
      // These casts check only the type. A null captured value or null argument passes the cast
      // and reaches the target as null.
      switch(this.kind) {
      case 0:
         // The only case whose call arguments are an HourlyForecast and then a DailyForecast
         // rather than a Composer and an Integer. The caller must invoke this instance with
         // forecast data.
         return HourlyForecast360TransformKt.toHourlyForecast360((String)this.subject, (Instant)this.other, (Integer)this.third, (HourlyForecast)other, (DailyForecast)second);
      case 1:
         // From kind 1 onward, the call's first argument must be a Composer and the second an
         // Integer. Passing them the other way round throws ClassCastException.
         return HomeDiagnosticsKt.diagnosticsEntryContent((String)this.subject, (DiagnosticsViewModel)this.other, (State)this.third, (Composer)other, (Integer)second);
      case 2:
         return WeatherAlertsLocationsDiagnosticPageKt.alertHeadlineRowContent((WeatherAlertHeadline)this.subject, (Function0)this.other, (Function0)this.third, (Composer)other, (Integer)second);
      case 3:
         return BreathingMapKt.breathingMapLegendContent((PreviewResourceProvider)this.subject, (MutableState)this.other, (Legend)this.third, (Composer)other, (Integer)second);
      case 4:
         return VideoContentModuleKt.renderVideoModule((VideoContentViewModel.UiState.Success)this.subject, (Logger)this.other, (VideoContentViewModel)this.third, (Composer)other, (Integer)second);
      case 5:
         return ErrorScreenModuleKt.errorScreenContent((LocalOnlyErrorModuleViewModel.UI)this.subject, (LocalOnlyErrorModuleViewModel)this.other, (ResourceProvider)this.third, (Composer)other, (Integer)second);
      case 6:
         return ExpandableHeaderKt.expandableHeaderContent((Logger)this.subject, (Function3)this.other, (Function3)this.third, (Composer)other, (Integer)second);
      case 7:
         return PrecipitationChartModuleKt.renderPrecipitationChart((String)this.subject, (ChartData)this.other, (Logger)this.third, (Composer)other, (Integer)second);
      case 8:
         // Kinds 8 and 9 both target the filter pill popup and put a Function6 in the middle slot.
         // They differ in the other two values: a MutableState and a boolean array for the
         // options, a SnapshotStateList and a MutableState for the list.
         return FilterPillPopupKt.filterPillOptionsContent((MutableState)this.subject, (Function6)this.other, (boolean[])this.third, (Composer)other, (Integer)second);
      case 9:
         return FilterPillPopupKt.filterPillListContent((SnapshotStateList)this.subject, (Function6)this.other, (MutableState)this.third, (Composer)other, (Integer)second);
      case 10:
         return AboutThisAppModuleKt.updateVersioningTextContent((String)this.subject, (State)this.other, (State)this.third, (Composer)other, (Integer)second);
      case 11:
         // Kinds 11, 15 and 21 capture a Function2. It is forwarded to the target as an argument
         // and is not called here.
         return PaneModalHostKt.renderModal((ModalViewModel)this.subject, (ModalNavBarDecorations)this.other, (Function2)this.third, (Composer)other, (Integer)second);
      case 12:
         return LandingRouteKt.tooltipsContent((LandingTooltipsViewModel)this.subject, (State)this.other, (State)this.third, (Composer)other, (Integer)second);
      case 13:
         // Kinds 13 and 15 both take an ApplicationModal first. Kind 13 pairs it with a
         // RadarSideCardState and a phone layout, and kind 15 with a TabletSplitState and a
         // Function2.
         return LandingRouteKt.tabletRightPaneContent((ApplicationModal)this.subject, (RadarSideCardState)this.other, (LandingPageData.PhoneLayout)this.third, (Composer)other, (Integer)second);
      case 14:
         return LoginDrawerKt.loginDrawerContent((Function0)this.subject, (Function0)this.other, (Function0)this.third, (Composer)other, (Integer)second);
      case 15:
         return TabletShellKt.composeRightPane((ApplicationModal)this.subject, (TabletSplitState)this.other, (Function2)this.third, (Composer)other, (Integer)second);
      case 16:
         return OnboardingOverlayHostKt.registrationScrollContent((RegistrationViewModel)this.subject, (ScrollState)this.other, (State)this.third, (Composer)other, (Integer)second);
      case 17:
         return OnboardingOverlayHostKt.onboardingOverlayContent((RegistrationViewModel)this.subject, (OnboardingViewModel)this.other, (LoginViewModel)this.third, (Composer)other, (Integer)second);
      case 18:
         // Kinds 18 and 20 share a State and RadarMapMenuActions as the first two values and
         // differ only in the third: a Function0 for the map menu sheet, a Modifier for the side
         // card.
         return RadarKt.mapMenuSheetContent((State)this.subject, (RadarMapMenuActions)this.other, (Function0)this.third, (Composer)other, (Integer)second);
      case 19:
         return RadarKt.tooltipContent((RadarPageViewModel)this.subject, (State)this.other, (ResourceProvider)this.third, (Composer)other, (Integer)second);
      case 20:
         return RadarKt.sideCardContent((State)this.subject, (RadarMapMenuActions)this.other, (Modifier)this.third, (Composer)other, (Integer)second);
      case 21:
         return HourlyScreenKt.hourlyHeaderContent((Density)this.subject, (MutableState)this.other, (Function2)this.third, (Composer)other, (Integer)second);
      case 22:
         return HourlyUpsellsKt.upsellBannerContent((Modifier)this.subject, (HourlyUpsellBannerData)this.other, (Density)this.third, (Composer)other, (Integer)second);
      case 23:
         return ContextMenuUiKt.a((Modifier)this.subject, (ContextMenuColors)this.other, (Function1)this.third, (Composer)other, (Integer)second);
      case 24:
         // Here the first captured value is a Function4, and the BoxScope is captured rather than
         // received at call time.
         return PullToRefreshContainerKt.indicatorContent((Function4)this.subject, (BoxScope)this.other, (PullToRefreshProgress)this.third, (Composer)other, (Integer)second);
      case 25:
         return AndroidTextContextMenuToolbarProvider_androidKt.e((Modifier)this.subject, (MutableState)this.other, (Function2)this.third, (Composer)other, (Integer)second);
      // Default branch for every kind not matched above, so an unknown kind renders the
      // failed-to-load card instead of throwing. Its captured values must still be a Modifier, a
      // Function0 and a ResourceProvider.
      default:
         return FailedToLoadCardKt.failedToLoadCardContent((Modifier)this.subject, (Function0)this.other, (ResourceProvider)this.third, (Composer)other, (Integer)second);
      }
   }
}
