/*
 * Packs two captured values into a three-argument Function3 and, on invoke, routes them plus the
 * three call-time arguments to one of 14 targets chosen by kind. Most targets are composable
 * content for list items, column bodies, navigation destinations or headers: the captured pair
 * supplies the data, and the call-time arguments supply a receiver scope or lambda, the Composer
 * and an Integer. Kind 11 and the default branch instead take a Throwable, an uncast value and a
 * CoroutineContext. Casts happen inside each case rather than before the switch, because the
 * expected types differ from case to case.
 */
package com.weather.corgikit.ui.stateless.hourlyscreen;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.ui.stateless.SafeAreas;
import com.weather.corgikit.ui.stateless.notifications.ManageNotificationsKt;
import com.weather.corgikit.ui.stateless.notifications.NotificationSection;
import com.weather.corgikit.ui.stateless.notifications.OngoingNotificationKt;
import com.weather.corgikit.ui.stateless.notifications.OngoingNotificationLocationsData;
import com.weather.corgikit.ui.stateless.places.PlacesSearchScreenData;
import com.weather.corgikit.ui.stateless.places.PlacesSearchScreenKt;
import com.weather.corgikit.ui.stateless.settings.LicenseDetailData;
import com.weather.corgikit.ui.stateless.settings.LicenseDetailScreenKt;
import com.weather.corgikit.ui.stateless.settings.LicensesScreenData;
import com.weather.corgikit.ui.stateless.settings.LicensesScreenKt;
import com.weather.corgikit.ui.stateless.settings.SettingsScreenData;
import com.weather.corgikit.ui.stateless.settings.SettingsScreenKt;
import com.weather.corgikit.utils.loginprompt.LoginPromptModuleKt;
import com.weather.util.navigation.ListNavigationKt;
import com.weather.util.navigation.NavigationRoute;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.sync.MutexImpl;

public final class MultiScreenFunction3 implements Function3 {
   // Selects which body invoke dispatches to.
   public final int kind;
   /**
    * Its type depends on kind: for example, a HourlyForecastHour for kind 0, a NavigationRoute
    * array for kind 8, and a MutexImpl for the default branch.
    */
   public final Object first;
   /**
    * Also kind-dependent. For kind 11 and the default branch it is passed on without any cast.
    */
   public final Object second;

   /**
    * Order is first, second, kind. Kind has no effect until invoke reads it.
    */
   public MultiScreenFunction3(Object first, Object second, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      // Kind is final, so each instance always routes to the same target, and a mismatch between
      // kind and the stored values only shows up as a ClassCastException at call time.
      switch(this.kind) {
      case 0:
         // For kinds 0 to 5 the first call-time argument is a scope: an animated visibility scope
         // here, a lazy item scope for 1 to 3, and a column scope for 4 and 5.
         return HourlyForecastListKt.hourDetailVisibilityContent((HourlyForecastHour)this.first, (HourlyUpsellCardData)this.second, (AnimatedVisibilityScope)p1, (Composer)p2, (Integer)p3);
      case 1:
         NotificationSection section = (NotificationSection)this.first;
         String sectionText = (String)this.second;
         LazyItemScope sectionItemScope = (LazyItemScope)p1;
         Composer sectionComposer = (Composer)p2;
         return ManageNotificationsKt.notificationSectionItem(section, sectionText, sectionItemScope, sectionComposer, (Integer)p3);
      case 2:
         OngoingNotificationLocationsData locationsData = (OngoingNotificationLocationsData)this.first;
         Function0 onAddPlace = (Function0)this.second;
         LazyItemScope locationsItemScope = (LazyItemScope)p1;
         Composer locationsComposer = (Composer)p2;
         return OngoingNotificationKt.addPlaceButtonItem(locationsData, onAddPlace, locationsItemScope, locationsComposer, (Integer)p3);
      case 3:
         PlacesSearchScreenData placesData = (PlacesSearchScreenData)this.first;
         Function0 placesAction = (Function0)this.second;
         LazyItemScope placesItemScope = (LazyItemScope)p1;
         Composer placesComposer = (Composer)p2;
         return PlacesSearchScreenKt.addSavedPlacesEmptyItem(placesData, placesAction, placesItemScope, placesComposer, (Integer)p3);
      case 4:
         return LicenseDetailScreenKt.invokeScreenBody((SafeAreas)this.first, (LicenseDetailData)this.second, (ColumnScope)p1, (Composer)p2, (Integer)p3);
      case 5:
         SafeAreas safeAreas = (SafeAreas)this.first;
         LicensesScreenData licensesData = (LicensesScreenData)this.second;
         ColumnScope licensesColumnScope = (ColumnScope)p1;
         Composer licensesComposer = (Composer)p2;
         return LicensesScreenKt.invokeDetailContent(safeAreas, licensesData, licensesColumnScope, licensesComposer, (Integer)p3);
      case 6:
         // Here the first call-time argument is a Function0 rather than a scope, and second is
         // itself a Function3, so the roles differ from the neighbouring cases.
         return SettingsScreenKt.headerContent((SettingsScreenData)this.first, (Function3)this.second, (Function0)p1, (Composer)p2, (Integer)p3);
      case 7:
         return LoginPromptModuleKt.loginModalContent((Modal)this.first, (String)this.second, (ColumnScope)p1, (Composer)p2, (Integer)p3);
      case 8:
         // Kinds 8 and 9 both build a destination from a NavBackStackEntry but store their
         // captured values in opposite roles. Kind 8 keeps the route array in first and the
         // controller in second; kind 9 keeps the controller in first and a single route in
         // second.
         return ListNavigationKt.composeRoutesDestination((NavigationRoute[])this.first, (NavHostController)this.second, (NavBackStackEntry)p1, (Composer)p2, (Integer)p3);
      case 9:
         return ListNavigationKt.composeRouteDestination((NavHostController)this.first, (NavigationRoute)this.second, (NavBackStackEntry)p1, (Composer)p2, (Integer)p3);
      case 10:
         return SelectionMagnifierKt.a((Function0)this.first, (Function1)this.second, (Modifier)p1, (Composer)p2, (Integer)p3);
      case 11:
         Function1 channelCallback = (Function1)this.first;
         Throwable channelCause = (Throwable)p1;
         CoroutineContext channelContext = (CoroutineContext)p3;
         // The stored second value sits between the callback and the cause, so the call-time
         // arguments p1, p2 and p3 land in positions three, four and five, with p2 passed uncast.
         return BufferedChannel.a(channelCallback, this.second, channelCause, p2, channelContext);
      case 12:
         return ContextMenuUiKt.e((Function1)this.first, (ContextMenuColors)this.second, (ColumnScope)p1, (Composer)p2, (Integer)p3);
      // Every kind not listed above reaches this branch, not only 13. It uses the same argument
      // layout as kind 11, with the mutex taking the callback's place.
      default:
         MutexImpl mutex = (MutexImpl)this.first;
         Throwable mutexCause = (Throwable)p1;
         CoroutineContext mutexContext = (CoroutineContext)p3;
         return MutexImpl.c(mutex, this.second, mutexCause, p2, mutexContext);
      }
   }
}
