/*
 * Turns one held Context into a no-argument callback. Each instance stores a Context and an
 * integer selector. invoke() passes the Context to one of fourteen factory or helper calls chosen
 * by that selector and returns whatever that call returns. Because the selector is fixed when the
 * object is built, it decides what every later invoke() does, and one class can serve many
 * unrelated call sites.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import android.content.Context;

import coil.decode.ImageSources;

import com.inmobi.media.r_2;
import com.moengage.core.internal.lifecycle.LifecycleManager;
import com.moengage.geofence.internal.GeofenceModuleManager;
import com.moengage.pushbase.internal.NotificationHandler;
import com.weather.corgikit.diagnostics.ui.environments.HostAndEnvironmentsInfoKt;
import com.weather.corgikit.resources.LocalTranslationProvider;
import com.weather.corgikit.sdui.pages.AdvertisingConsentModalKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportSheetKt;
import com.weather.pangea.network.AndroidHttpClientKt;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a value built from the held {@link Context}; {@code classId} selects the target.
 */
public final class ContextSupplierFunction implements Function0 {
  /**
   * Fixed at construction. Values 0 through 12 pick a specific target. Any other value, including
   * negative ones, falls through to the default branch.
   */
  public final int classId;

  public final Context context;

  public ContextSupplierFunction(Context context, int classId) {
    this.classId = classId;
    this.context = context;
  }

  /**
   * Reads no state except the two final fields, so repeated calls always reach the same target.
   * Results are not cached here, and each call invokes the selected target again.
   */
  @Override
  public final Object invoke() {
        switch (classId) {
            case 0:
                return CrashDeliveryFactory.create(context);
            case 1:
                return com.moloco.sdk.internal.publisher.nativead.parser.NativeAdParserFactory.create(context);
            case 2:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.VideoPlayers.Creator.create(context);
            case 3:
                return HostAndEnvironmentsInfoKt.invokeOpenLoki$lambda$1$lambda$0(context);
            case 4:
                return LocalTranslationProvider.fromContext(context);
            case 5:
                return AdvertisingConsentModalKt.openAdsSettings$lambda$0(context);
            case 6:
                return CalendarImportSheetKt.openAppSettings$lambda$10(context);
            case 7:
                return AndroidHttpClientKt.createAndroidHttpClient(context);
            case 8:
                return r_2.a(context);
            case 9:
                return GeofenceModuleManager.a(context);
            case 10:
                return ImageSources.a(context);
            case 11:
                return ImageSources.b(context);
            case 12:
                return LifecycleManager.p(context);
            // The default branch catches every selector outside 0 to 12, for example 13 or -1. An
            // unexpected id therefore never throws in this switch but reaches this last target.
            default:
                return NotificationHandler.g(context);
        }
    }
}
