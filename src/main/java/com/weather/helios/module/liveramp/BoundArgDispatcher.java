/*
 * Binds one String and a selector; each invoke passes that String first and the incoming argument
 * second to one of twenty-eight static helpers. The selector alone decides both which helper runs
 * and what type arg is cast to, so a selector paired with the wrong argument type throws
 * ClassCastException.
 */
package com.weather.helios.module.liveramp;

import androidx.compose.material.TextFieldImplKt;
import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import coil.compose.UtilsKt;

import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.moengage.core.internal.collection.Data;
import com.moengage.core.internal.debugger.crashtracker.CrashExceptionHandler;
import com.moengage.core.internal.notifier.userstate.UserStateNotifier;
import com.moengage.inapp.internal.InAppModuleManager;
import com.moengage.inapp.internal.PushToInAppEventTriggerHandler;
import com.moengage.inapp.internal.model.pushtoinapp.ActivePushToInApp;
import com.weather.corgikit.sdui.designlib.editorial.elements.EditorialHybridListRowKt;
import com.weather.corgikit.sdui.designlib.wellbeing.elements.RiskBadgeKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.OtherUpcomingTripsSectionKt;
import com.weather.helios.module.mediaTrust.MediaFilterService;
import com.weather.pangea.mapbox.internal.AndroidMapboxStyleSourceExtKt;
import com.weather.pangea.mapbox.internal.FillLayer;
import com.weather.pangea.mapbox.overlay.DataDrivenLayersKt;
import com.weather.util.ui.ComposeExtensionsKt;

import io.ktor.network.tls.Digest;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlinx.io.Source;

public final class BoundArgDispatcher implements Function1 {
  public final int selector;

  /**
   * Fixed for the instance's lifetime and always the first argument of the chosen helper.
   */
  public final String value;

  public BoundArgDispatcher(String value, int selector) {
    this.selector = selector;
    this.value = value;
  }

  @Override
  public final Object invoke(Object arg) {
    switch (this.selector) {
      // Cases 0 to 2 take a status Map; 0 and 1 go to LiveRampService, 2 to MediaFilterService.
      case 0:
        Map map = (Map) arg;
        return LiveRampService.handleStatus(value, map);
      case 1:
        Map map2 = (Map) arg;
        return LiveRampService.handleEnvelopeStatus(value, map2);
      case 2:
        Map map3 = (Map) arg;
        return MediaFilterService.handleStatus(value, map3);
      // Cases 4 and 5 both take a FillLayer, so only the selector tells the fill helper from the
      // outline helper.
      case 3:
        GeoJsonSource.Builder it = (GeoJsonSource.Builder) arg;
        return AndroidMapboxStyleSourceExtKt.configureGeoJsonData(value, it);
      case 4:
        FillLayer configureAsDataDriven = (FillLayer) arg;
        return DataDrivenLayersKt.applyDataDrivenFill(value, configureAsDataDriven);
      case 5:
        FillLayer configureAsDataDriven2 = (FillLayer) arg;
        return DataDrivenLayersKt.applyDataDrivenOutline(value, configureAsDataDriven2);
      // Cases 6 to 13, 16 to 21 and the default all cast to SemanticsPropertyReceiver, so swapping
      // selectors among them silently changes which helper receives value.
      case 6:
        SemanticsPropertyReceiver ch = (SemanticsPropertyReceiver) arg;
        return ComposeExtensionsKt.applyContentDescription(value, ch);
      // Cases 7 to 16 and 22 to 25 call members named by single letters, each with value first and
      // the cast argument second.
      case 7:
        SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) arg;
        return TextFieldImplKt.e(value, semantics);
      case 8:
        SemanticsPropertyReceiver semantics2 = (SemanticsPropertyReceiver) arg;
        return BottomSheetDefaults.a(value, semantics2);
      case 9:
        SemanticsPropertyReceiver semantics3 = (SemanticsPropertyReceiver) arg;
        return ModalBottomSheetKt.l(value, semantics3);
      case 10:
        SemanticsPropertyReceiver semantics4 = (SemanticsPropertyReceiver) arg;
        return TimePickerKt.v(value, semantics4);
      case 11:
        SemanticsPropertyReceiver semantics5 = (SemanticsPropertyReceiver) arg;
        return TimePickerKt.w(value, semantics5);
      case 12:
        SemanticsPropertyReceiver semantics6 = (SemanticsPropertyReceiver) arg;
        return TimePickerKt.n(value, semantics6);
      case 13:
        SemanticsPropertyReceiver semantics7 = (SemanticsPropertyReceiver) arg;
        return androidx.compose.material3.internal.TextFieldImplKt.g(value, semantics7);
      case 14:
        SupportSQLiteDatabase db = (SupportSQLiteDatabase) arg;
        return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.c(value, db);
      case 15:
        Data it2 = (Data) arg;
        return UserStateNotifier.r(value, it2);
      case 16:
        SemanticsPropertyReceiver ch2 = (SemanticsPropertyReceiver) arg;
        return UtilsKt.a(value, ch2);
      // Cases 17 to 21 each send value to a different RiskBadgeKt helper with an identical
      // receiver type.
      case 17:
        SemanticsPropertyReceiver semantics8 = (SemanticsPropertyReceiver) arg;
        return RiskBadgeKt.descriptionContentDescription(value, semantics8);
      case 18:
        SemanticsPropertyReceiver semantics9 = (SemanticsPropertyReceiver) arg;
        return RiskBadgeKt.inlineContentDescription(value, semantics9);
      case 19:
        SemanticsPropertyReceiver semantics10 = (SemanticsPropertyReceiver) arg;
        return RiskBadgeKt.applyLabelContentDescription(value, semantics10);
      case 20:
        SemanticsPropertyReceiver semantics11 = (SemanticsPropertyReceiver) arg;
        return RiskBadgeKt.pillContentDescription(value, semantics11);
      case 21:
        SemanticsPropertyReceiver semantics12 = (SemanticsPropertyReceiver) arg;
        return RiskBadgeKt.counterContentDescription(value, semantics12);
      // Cases 22 and 23 expect a Map.Entry, such as one element of a Map's entrySet.
      case 22:
        Map.Entry it3 = (Map.Entry) arg;
        return CrashExceptionHandler.c(value, it3);
      case 23:
        Map.Entry it4 = (Map.Entry) arg;
        return InAppModuleManager.z(value, it4);
      case 24:
        ActivePushToInApp activePush = (ActivePushToInApp) arg;
        return PushToInAppEventTriggerHandler.g(value, activePush);
      case 25:
        Source it5 = (Source) arg;
        return Digest.a(value, it5);
      // Case 26 is the only branch whose argument is also a String, so value and arg share a type
      // and only their order distinguishes them.
      case 26:
        String it6 = (String) arg;
        return EditorialHybridListRowKt.headlineIconContent(value, it6);
      // Selector 27 and any value outside 0 to 26 reach OtherUpcomingTripsSectionKt with arg cast
      // to SemanticsPropertyReceiver.
      default:
        SemanticsPropertyReceiver semantics13 = (SemanticsPropertyReceiver) arg;
        return OtherUpcomingTripsSectionKt.invokeOtherUpcomingTripRowItemSemantics(value, semantics13);
    }
  }
}
