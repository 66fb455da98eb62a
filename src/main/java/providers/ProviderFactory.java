/*
 * Returns the result of one of 29 static no-argument calls, chosen by the kind fixed at
 * construction, through a single Function0. A caller builds an instance with the matching kind and
 * invokes it later, so nothing is computed until invoke() runs. Each invoke() repeats the
 * forwarded call and caches nothing. The instance holds no other state, so it can be invoked any
 * number of times.
 */
package providers;

import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;

import com.moengage.analytics.internal.events.EventUtilKt;
import com.moengage.core.config.InAppConfig;
import com.moengage.core.config.MoEngageEnvironmentConfig;
import com.moengage.core.config.ScreenNameTrackingConfig;
import com.moengage.core.config.TrackingOptOutConfig;
import com.moengage.core.internal.model.network.config.ConfigMeta;
import com.moengage.core.internal.model.network.config.ConfigResponse;
import com.moengage.inapp.internal.repository.InAppGlobalCache;
import com.uid2.UID2Manager;
import com.weather.corgikit.sdui.designlib.error.ComposableSingletons$FailedToLoadCardKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.TripLegBlocksKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.banner.ComposableSingletons$TravelInfoBannerKt;

import kotlin.jvm.functions.Function0;

public final class ProviderFactory implements Function0 {
  // Selects which factory call invoke() forwards to.
  public final int kind;

  /**
   * Any int is accepted here, and nothing rejects values outside 0 to 28; those fall to the
   * default branch of invoke().
   */
  public ProviderFactory(int i) {
    this.kind = i;
  }

  /**
   * The forwarded call's result comes back unchanged as Object, so the caller must cast it to the
   * type it expects.
   */
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        return TripLegBlocksKt.a();
      case 1:
        return TripLegBlocksKt.b();
      case 2:
        return TripLegBlocksKt.d();
      case 3:
        return InAppConfig.a();
      case 4:
        return MoEngageEnvironmentConfig.a();
      case 5:
        return ScreenNameTrackingConfig.a();
      case 6:
        return TrackingOptOutConfig.a();
      case 7:
        return ConfigMeta.a();
      case 8:
        return ConfigResponse.i();
      case 9:
        return ConfigResponse.j();
      case 10:
        return ConfigResponse.k();
      case 11:
        return ConfigResponse.g();
      case 12:
        return ConfigResponse.e();
      case 13:
        return ConfigResponse.a();
      case 14:
        return ConfigResponse.h();
      case 15:
        return ConfigResponse.f();
      case 16:
        return ConfigResponse.c();
      case 17:
        return ConfigResponse.b();
      case 18:
        return ConfigResponse.d();
      case 19:
        return InAppGlobalCache.b();
      case 20:
        return InAppGlobalCache.d();
      case 21:
        return InAppGlobalCache.f();
      case 22:
        return UID2Manager.e();
      case 23:
        return ComposableSingletons$FailedToLoadCardKt.b();
      case 24:
        return ComposableSingletons$TravelInfoBannerKt.h();
      case 25:
        return ComposableSingletons$TravelInfoBannerKt.e();
      case 26:
        return ComposableSingletons$TravelInfoBannerKt.c();
      case 27:
        return TextContextMenuProviderKt.a();
      case 28:
        return TextContextMenuProviderKt.b();
      // Every kind not matched above, including negative values and 29 or more, ends here. A wrong
      // kind therefore yields this call's result instead of failing.
      default:
        return EventUtilKt.a();
    }
  }
}
