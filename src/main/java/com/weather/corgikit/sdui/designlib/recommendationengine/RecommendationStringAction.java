/*
 * Gives thirty one-argument callbacks that each need a single captured string one shared Function1
 * implementation. invoke passes the string and the argument to the body that kind selects, casting
 * the argument to what that body expects. That is a SemanticsPropertyReceiver for the semantics
 * bodies, a SQLiteConnection for the DAO calls, and a Map for the ad and LiveRamp calls. Elsewhere
 * it is a String, AppState, WebView or NotificationToggleCardData. If a kind is paired with the
 * wrong argument type, it fails with ClassCastException only when invoked.
 */
package com.weather.corgikit.sdui.designlib.recommendationengine;

import android.webkit.WebView;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.sqlite.SQLiteConnection;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.InputFieldsKt;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.AccountCardKt;
import com.weather.corgikit.sdui.rendernodes.contentbanner.ContentBannerContentKt;
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertSubscriptionDao_Impl;
import com.weather.corgikit.sdui.rendernodes.notification.database.NotificationAlertDao_Impl;
import com.weather.corgikit.sdui.rendernodes.routines.database.RoutinesDao_Impl;
import com.weather.corgikit.sdui.rendernodes.sunmoon.SunMoonGraphModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarImportReviewSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarSelectionSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.data.chiclet.TravelChicletViewDataFetcher;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.header.TravelTripHeaderKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightModalKt;
import com.weather.corgikit.sdui.rendernodes.webview.WebViewModuleKt;
import com.weather.corgikit.ui.stateless.components.AppChipKt;
import com.weather.corgikit.ui.stateless.components.AppSwitchKt;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageKt;
import com.weather.corgikit.ui.stateless.notifications.ManageNotificationsKt;
import com.weather.corgikit.ui.stateless.notifications.NotificationToggleCardData;
import com.weather.corgikit.ui.stateless.radar.RadarDrawerKt;
import com.weather.corgikit.ui.stateless.radar.RadarPopupThreatAnalysisKt;
import com.weather.helios.config.CachingAdConfigsRepository;
import com.weather.helios.module.liveramp.LiveRampService;

import java.util.Map;

import kotlin.jvm.functions.Function1;

// Shared lambda class capturing one string; kind selects which body runs.
public final class RecommendationStringAction implements Function1 {
   public final int kind;
   /**
    * The one value shared by every branch, always passed as the first argument to whichever body
    * runs.
    */
   public final String text;

   public RecommendationStringAction(String text, int kind) {
      this.kind = kind;
      this.text = text;
   }

   @Override
   public final Object invoke(Object argument) {
      // Kinds run contiguously from 0 to 28, and the default covers 29. Inserting a body in the
      // middle of this range would change which body every later kind number reaches.
      switch(this.kind) {
      case 0:
         return RecommendationEngineCarouselKt.applyCarouselSemantics(this.text, (SemanticsPropertyReceiver)argument);
      case 1:
         return InputFieldsKt.applyInputFieldSemantics(this.text, (SemanticsPropertyReceiver)argument);
      // Kinds 2 to 4 take a String argument, so each account card body receives two strings: the
      // captured one first and the argument second.
      case 2:
         return AccountCardKt.handleAccountCardText(this.text, (String)argument);
      case 3:
         return AccountCardKt.handleAccountCardInput(this.text, (String)argument);
      case 4:
         return AccountCardKt.handleAccountCardEntry(this.text, (String)argument);
      case 5:
         return ContentBannerContentKt.applyContentBannerSemantics(this.text, (SemanticsPropertyReceiver)argument);
      // Kinds 6 to 11 take a SQLiteConnection, and the captured string is passed into each DAO
      // body together with it.
      case 6:
         return AlertSubscriptionDao_Impl.runAlertSubscriptionQuery(this.text, (SQLiteConnection)argument);
      case 7:
         return AlertSubscriptionDao_Impl.runAlertSubscriptionDelete(this.text, (SQLiteConnection)argument);
      case 8:
         return AlertSubscriptionDao_Impl.runAlertSubscriptionUpdate(this.text, (SQLiteConnection)argument);
      case 9:
         return AlertSubscriptionDao_Impl.runAlertSubscriptionLookup(this.text, (SQLiteConnection)argument);
      case 10:
         return NotificationAlertDao_Impl.runNotificationAlertQuery(this.text, (SQLiteConnection)argument);
      case 11:
         return RoutinesDao_Impl.runRoutinesQuery(this.text, (SQLiteConnection)argument);
      case 12:
         return SunMoonGraphModuleKt.applySunMoonGraphSemantics(this.text, (SemanticsPropertyReceiver)argument);
      case 13:
         return CalendarImportReviewSheetKt.applyImportReviewSemantics(this.text, (SemanticsPropertyReceiver)argument);
      case 14:
         return CalendarSelectionSheetKt.applyCalendarSelectionSemantics(this.text, (SemanticsPropertyReceiver)argument);
      // Kind 15 is the only branch that takes an AppState as its argument.
      case 15:
         return TravelChicletViewDataFetcher.selectFromAppState(this.text, (AppState)argument);
      case 16:
         return TravelTripHeaderKt.applyTripHeaderSemantics(this.text, (SemanticsPropertyReceiver)argument);
      case 17:
         return TravelAddFlightModalKt.applyAddFlightSemantics(this.text, (SemanticsPropertyReceiver)argument);
      // Kind 18 is the only branch that receives an Android view, cast here to WebView.
      case 18:
         return WebViewModuleKt.loadIntoWebView(this.text, (WebView)argument);
      case 19:
         return AppChipKt.applyChipSemantics(this.text, (SemanticsPropertyReceiver)argument);
      case 20:
         return AppSwitchKt.applySwitchSemantics(this.text, (SemanticsPropertyReceiver)argument);
      case 21:
         return LandingPageKt.applyLandingPageSemantics(this.text, (SemanticsPropertyReceiver)argument);
      case 22:
         return LandingPageKt.applyLandingPageButtonSemantics(this.text, (SemanticsPropertyReceiver)argument);
      // Kind 23 takes a NotificationToggleCardData and hands it to the body together with the
      // string.
      case 23:
         return ManageNotificationsKt.matchesToggleCard(this.text, (NotificationToggleCardData)argument);
      case 24:
         return RadarDrawerKt.applyRadarDrawerSemantics(this.text, (SemanticsPropertyReceiver)argument);
      case 25:
         return RadarPopupThreatAnalysisKt.applyThreatAnalysisSemantics(this.text, (SemanticsPropertyReceiver)argument);
      // Kinds 26 to 29 take a Map. Kind 26 goes to the ad config repository, and the others go to
      // LiveRampService.
      case 26:
         return CachingAdConfigsRepository.updateAdConfigs(this.text, (Map)argument);
      case 27:
         return LiveRampService.addLiveRampParameters(this.text, (Map)argument);
      case 28:
         return LiveRampService.addLiveRampIdentifier(this.text, (Map)argument);
      // Kind 29, and any value outside 0 to 28, lands here with its argument cast to Map.
      default:
         return LiveRampService.addLiveRampHeaders(this.text, (Map)argument);
      }
   }
}
