/*
 * Wraps parameterless composable previews from the location alerts, manage notifications,
 * notification sheets, toggle card and notifications screen singletons behind the Function2
 * interface. Each instance holds only a kind. On each call, invoke casts the first argument to
 * Composer, unboxes the second to an int and calls the one preview that kind selects, so 30
 * previews share this class.
 */
package com.weather.corgikit.ui.stateless.notifications;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class NotificationsComposeFunction2 implements Function2 {
   // Selects which body invoke dispatches to.
   public final int kind;

   /**
    * Kind is set once here and cannot change afterwards.
    */
   public NotificationsComposeFunction2(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int currentKind = this.kind;
      Composer composer = (Composer)p1;
      // Casting before the switch works because every target takes the same Composer and int. A
      // null or non-Integer second argument fails here before any preview runs.
      int intValue = (Integer)p2;
      switch(currentKind) {
      case 0:
         // Kinds 0 and 1 belong to location alerts, 2 to 7 to manage notifications, 8 to 13 to
         // notification sheets, 14 to 21 to the toggle card, and 22 onward to the notifications
         // screen.
         return ComposableSingletons$LocationAlertsScreenKt.berlinPreview(composer, intValue);
      case 1:
         return ComposableSingletons$LocationAlertsScreenKt.currentLocationPreview(composer, intValue);
      case 2:
         return ComposableSingletons$ManageNotificationsKt.previewManageDefault(composer, intValue);
      case 3:
         return ComposableSingletons$ManageNotificationsKt.previewManageFull(composer, intValue);
      case 4:
         return ComposableSingletons$ManageNotificationsKt.previewManageEmpty(composer, intValue);
      case 5:
         return ComposableSingletons$ManageNotificationsKt.previewManageLoading(composer, intValue);
      case 6:
         return ComposableSingletons$ManageNotificationsKt.previewManageSparse(composer, intValue);
      case 7:
         return ComposableSingletons$ManageNotificationsKt.previewManageDense(composer, intValue);
      case 8:
         return ComposableSingletons$NotificationSheetsKt.previewSheetDefault(composer, intValue);
      case 9:
         return ComposableSingletons$NotificationSheetsKt.previewSheetAlt(composer, intValue);
      case 10:
         return ComposableSingletons$NotificationSheetsKt.previewSheetLong(composer, intValue);
      case 11:
         return ComposableSingletons$NotificationSheetsKt.previewSheetEmpty(composer, intValue);
      case 12:
         return ComposableSingletons$NotificationSheetsKt.previewSheetBackdrop(composer, intValue);
      case 13:
         return ComposableSingletons$NotificationSheetsKt.previewSheetDismiss(composer, intValue);
      case 14:
         return ComposableSingletons$NotificationToggleCardKt.previewToggleOn(composer, intValue);
      case 15:
         return ComposableSingletons$NotificationToggleCardKt.previewToggleOff(composer, intValue);
      case 16:
         return ComposableSingletons$NotificationToggleCardKt.previewToggleDisabled(composer, intValue);
      case 17:
         return ComposableSingletons$NotificationToggleCardKt.previewToggleLoading(composer, intValue);
      case 18:
         return ComposableSingletons$NotificationToggleCardKt.previewToggleTitle(composer, intValue);
      case 19:
         return ComposableSingletons$NotificationToggleCardKt.previewToggleSubtitle(composer, intValue);
      case 20:
         return ComposableSingletons$NotificationToggleCardKt.previewToggleWide(composer, intValue);
      case 21:
         return ComposableSingletons$NotificationToggleCardKt.previewToggleNarrow(composer, intValue);
      case 22:
         return ComposableSingletons$NotificationsScreenKt.previewNotificationsEmpty(composer, intValue);
      case 23:
         return ComposableSingletons$NotificationsScreenKt.previewNotificationsError(composer, intValue);
      case 24:
         return ComposableSingletons$NotificationsScreenKt.previewNotificationsSignedOut(composer, intValue);
      case 25:
         return ComposableSingletons$NotificationsScreenKt.previewNotificationsLong(composer, intValue);
      case 26:
         return ComposableSingletons$NotificationsScreenKt.previewNotificationsDark(composer, intValue);
      case 27:
         return ComposableSingletons$NotificationsScreenKt.previewNotificationsCompact(composer, intValue);
      case 28:
         return ComposableSingletons$NotificationsScreenKt.previewNotificationsWide(composer, intValue);
      // Kind 29 and any value not listed, including negatives, land here.
      default:
         return ComposableSingletons$NotificationsScreenKt.previewNotificationsAlt(composer, intValue);
      }
   }
}
