/*
 * Wraps notifications screen and ongoing notification previews, onboarding account, loading, logo
 * pane, message and premium upsell previews, plus one list key function, behind the two-argument
 * Function2 interface. Each instance stores only a kind, and invoke forwards both call arguments
 * to the target that kind selects. Unlike the other notifications adapter, the casts sit inside
 * each case, because kind 10 takes an Integer and a NotificationAlertItem instead of a Composer
 * and an Integer.
 */
package com.weather.corgikit.ui.stateless.notifications;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.onboarding.ComposableSingletons$OnboardingAccountScreenKt;
import com.weather.corgikit.ui.stateless.onboarding.ComposableSingletons$OnboardingLoadingScreenKt;
import com.weather.corgikit.ui.stateless.onboarding.ComposableSingletons$OnboardingLogoPaneKt;
import com.weather.corgikit.ui.stateless.onboarding.ComposableSingletons$OnboardingMessageScreenKt;
import com.weather.corgikit.ui.stateless.onboarding.ComposableSingletons$OnboardingPremiumUpsellScreenKt;

import kotlin.jvm.functions.Function2;

public final class OnboardingComposeFunction2 implements Function2 {
   // Selects which body invoke dispatches to.
   public final int kind;

   /**
    * Kind is the only state; it selects the target for every later invoke.
    */
   public OnboardingComposeFunction2(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Casting p1 to Composer before this switch would throw ClassCastException for kind 10,
      // whose first argument is an Integer.
      switch(this.kind) {
      case 0:
         // Kinds 0 and 1 are notifications screen previews, 2 to 9 ongoing notification previews,
         // 11 to 16 the account screen, 17 to 20 loading, 21 to 23 logo pane, 24 to 26 message
         // screen, and 27 onward premium upsell.
         return ComposableSingletons$NotificationsScreenKt.previewNotificationsDefault((Composer)p1, (Integer)p2);
      case 1:
         return ComposableSingletons$NotificationsScreenKt.previewNotificationsLoading((Composer)p1, (Integer)p2);
      case 2:
         return ComposableSingletons$OngoingNotificationKt.previewOngoingNoLocation((Composer)p1, (Integer)p2);
      case 3:
         return ComposableSingletons$OngoingNotificationKt.previewOngoingPicker((Composer)p1, (Integer)p2);
      case 4:
         return ComposableSingletons$OngoingNotificationKt.previewOngoingLostLocation((Composer)p1, (Integer)p2);
      case 5:
         return ComposableSingletons$OngoingNotificationKt.previewOngoingSavedPlace((Composer)p1, (Integer)p2);
      case 6:
         return ComposableSingletons$OngoingNotificationKt.previewOngoingOff((Composer)p1, (Integer)p2);
      case 7:
         return ComposableSingletons$OngoingNotificationKt.previewOngoingAtMax((Composer)p1, (Integer)p2);
      case 8:
         return ComposableSingletons$OngoingNotificationKt.previewOngoingHeader((Composer)p1, (Integer)p2);
      case 9:
         return ComposableSingletons$OngoingNotificationKt.previewOngoingEmpty((Composer)p1, (Integer)p2);
      case 10:
         // The only case without a Composer: it receives an Integer and a NotificationAlertItem,
         // and whatever the target returns is passed back unchanged.
         return LatestNotificationsKt.alertItemKey((Integer)p1, (NotificationAlertItem)p2);
      case 11:
         return ComposableSingletons$OnboardingAccountScreenKt.renderDefaultPreview((Composer)p1, (Integer)p2);
      case 12:
         return ComposableSingletons$OnboardingAccountScreenKt.renderGoogleButton((Composer)p1, (Integer)p2);
      case 13:
         return ComposableSingletons$OnboardingAccountScreenKt.renderOrDivider((Composer)p1, (Integer)p2);
      case 14:
         return ComposableSingletons$OnboardingAccountScreenKt.renderLoginPreview((Composer)p1, (Integer)p2);
      case 15:
         return ComposableSingletons$OnboardingAccountScreenKt.renderInvalidEmailPreview((Composer)p1, (Integer)p2);
      case 16:
         return ComposableSingletons$OnboardingAccountScreenKt.renderFilledPreview((Composer)p1, (Integer)p2);
      case 17:
         // Kinds 17 to 20 render loading screen singletons; like the other composable cases they
         // need a Composer in p1 and an Integer in p2.
         return ComposableSingletons$OnboardingLoadingScreenKt.renderSpinner((Composer)p1, (Integer)p2);
      case 18:
         return ComposableSingletons$OnboardingLoadingScreenKt.renderLoadingFull((Composer)p1, (Integer)p2);
      case 19:
         return ComposableSingletons$OnboardingLoadingScreenKt.renderLoadingTitle((Composer)p1, (Integer)p2);
      case 20:
         return ComposableSingletons$OnboardingLoadingScreenKt.renderLoadingEmpty((Composer)p1, (Integer)p2);
      case 21:
         return ComposableSingletons$OnboardingLogoPaneKt.renderDefaultLogoPane((Composer)p1, (Integer)p2);
      case 22:
         return ComposableSingletons$OnboardingLogoPaneKt.renderLogoRow((Composer)p1, (Integer)p2);
      case 23:
         return ComposableSingletons$OnboardingLogoPaneKt.renderSmallLogoPane((Composer)p1, (Integer)p2);
      case 24:
         return ComposableSingletons$OnboardingMessageScreenKt.previewAdvertisingScreen((Composer)p1, (Integer)p2);
      case 25:
         return ComposableSingletons$OnboardingMessageScreenKt.previewNoLocationScreen((Composer)p1, (Integer)p2);
      case 26:
         return ComposableSingletons$OnboardingMessageScreenKt.previewAdvertisingNote((Composer)p1, (Integer)p2);
      case 27:
         return ComposableSingletons$OnboardingPremiumUpsellScreenKt.previewPremiumUpsellDefault((Composer)p1, (Integer)p2);
      case 28:
         return ComposableSingletons$OnboardingPremiumUpsellScreenKt.previewUpsellUpgradeButton((Composer)p1, (Integer)p2);
      // Kind 29 and every other unlisted value reach this branch.
      default:
         return ComposableSingletons$OnboardingPremiumUpsellScreenKt.previewUpsellFeaturesList((Composer)p1, (Integer)p2);
      }
   }
}
