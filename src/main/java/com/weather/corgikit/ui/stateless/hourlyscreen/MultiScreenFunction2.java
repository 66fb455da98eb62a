/*
 * Adapts 30 Compose preview and restart functions from the hourly screen, app scaffold, landing
 * page and latest notifications code to the two-argument Function2 interface, so one class can
 * stand in for many callbacks. Each instance carries an int value that is passed through
 * unchanged, plus a kind chosen at construction. On each call, invoke casts its first argument to
 * Composer and unboxes its second to an int. It then forwards all three values to the one target
 * that kind selects. No other state is held, so the same object can be invoked repeatedly and
 * always reaches the same target.
 */
package com.weather.corgikit.ui.stateless.hourlyscreen;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.landingpage.AppScaffoldKt;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageKt;
import com.weather.corgikit.ui.stateless.notifications.LatestNotificationsKt;

import kotlin.jvm.functions.Function2;

public final class MultiScreenFunction2 implements Function2 {
   // Selects which body invoke dispatches to.
   public final int kind;
   /**
    * Passed as the first argument to every target; this class never reads or changes it.
    */
   public final int value;

   /**
    * Argument order is value then kind. Swapping them at a call site still compiles but routes to
    * a different target.
    */
   public MultiScreenFunction2(int value, int kind) {
      this.kind = kind;
      this.value = value;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int currentKind = this.kind;
      Composer composer = (Composer)p1;
      // Both casts run before the switch because every target takes the same Composer and int. A
      // null second argument fails here with NullPointerException during unboxing, and a wrong
      // type fails with ClassCastException, before any target runs.
      int intValue = (Integer)p2;
      switch(currentKind) {
      case 0:
         // Kinds 0 to 3 go to the forecast list and placeholders, 4 to 14 to the hourly screen, 15
         // to 19 to upsells, 20 to 24 to the app scaffold, 25 to 27 to the landing page, and 28
         // onward to latest notifications.
         return HourlyForecastListKt.invokeCollapsedPreview(this.value, composer, intValue);
      case 1:
         return HourlyForecastPlaceholdersKt.onShortSheetPreviewUpdate(this.value, composer, intValue);
      case 2:
         return HourlyForecastPlaceholdersKt.onSheetPreviewUpdate(this.value, composer, intValue);
      case 3:
         return HourlyForecastPlaceholdersKt.onPreviewUpdate(this.value, composer, intValue);
      case 4:
         return HourlyScreenKt.invokeHourlyScreenNoNavBarPreview(this.value, composer, intValue);
      case 5:
         return HourlyScreenKt.invokeHourlyScreenWithBannerPreview(this.value, composer, intValue);
      case 6:
         return HourlyScreenKt.invokeHourlyScreenWithAdsPreview(this.value, composer, intValue);
      case 7:
         return HourlyScreenKt.invokeHourlyScreenCollapsedPreview(this.value, composer, intValue);
      case 8:
         return HourlyScreenKt.invokeHourlyScreenFailedPreview(this.value, composer, intValue);
      case 9:
         return HourlyScreenKt.invokeHourlyScreenMidCollapsePreview(this.value, composer, intValue);
      case 10:
         return HourlyScreenKt.invokeHourlyScreenForecastPreview(this.value, composer, intValue);
      case 11:
         return HourlyScreenKt.invokeHourlyScreenRefreshingPreview(this.value, composer, intValue);
      case 12:
         return HourlyScreenKt.invokeHourlyScreenWithBannerAndStickyAdPreview(this.value, composer, intValue);
      case 13:
         return HourlyScreenKt.invokeHourlyScreenLoadingPreview(this.value, composer, intValue);
      case 14:
         return HourlyScreenKt.invokePreviewHourlyForecast(this.value, composer, intValue);
      case 15:
         return HourlyUpsellsKt.bannerPreviewContent(this.value, composer, intValue);
      case 16:
         return HourlyUpsellsKt.cardPreviewContent(this.value, composer, intValue);
      case 17:
         return HourlyUpsellsKt.cardLongCopyPreviewContent(this.value, composer, intValue);
      case 18:
         return HourlyUpsellsKt.bannerLongCopyPreviewContent(this.value, composer, intValue);
      case 19:
         return HourlyUpsellsKt.cardInExpandedRowPreviewContent(this.value, composer, intValue);
      case 20:
         return AppScaffoldKt.reinvokeNoLeftPanePreview(this.value, composer, intValue);
      case 21:
         return AppScaffoldKt.reinvokeDisabledPreview(this.value, composer, intValue);
      case 22:
         return AppScaffoldKt.reinvokeFakePushedPage(this.value, composer, intValue);
      case 23:
         return AppScaffoldKt.reinvokeAppScaffoldPreview(this.value, composer, intValue);
      case 24:
         return AppScaffoldKt.reinvokeFakeLeftPane(this.value, composer, intValue);
      case 25:
         return LandingPageKt.invokePhoneTabsHiddenPreview(this.value, composer, intValue);
      case 26:
         return LandingPageKt.invokePhonePreview(this.value, composer, intValue);
      case 27:
         return LandingPageKt.invokeTabletPreview(this.value, composer, intValue);
      case 28:
         return LatestNotificationsKt.listPreviewRestart(this.value, composer, intValue);
      // Any kind outside 0 to 28, including negative values, lands here instead of raising an
      // error. So kind 29 and kind 100 both reach the no-subscriptions restart.
      default:
         return LatestNotificationsKt.noSubscriptionsPreviewRestart(this.value, composer, intValue);
      }
   }
}
