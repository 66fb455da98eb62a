/*
 * Acts as a zero-argument supplier for thirty different factories and default values, with the
 * selector set at construction deciding which static method invoke calls. The callee's result is
 * returned as is. Each invoke calls the method again, so any caching or sharing of the produced
 * object rests with that method, not with this class.
 */
package com.weather.helios.config;

import com.weather.helios.mobile.webview.WebAdSlotConfig;
import com.weather.helios.mobile.webview.WebRequestsMessage;
import com.weather.helios.ssps.amazon.AmazonBidManager;
import com.weather.helios.ssps.prebid.PrebidManager;
import com.weather.helios.ui.AdModuleKt;
import com.weather.helios.ui.AdViewComposeKt;
import com.weather.helios.ui.ComposableSingletons$AdModuleKt;
import com.weather.helios.ui.LocalAdPageKeyKt;
import com.weather.helios.ui.backfill.ImBackfillAdHostKt;
import com.weather.helios.web.MonitorAdTraceRecorder;
import com.weather.pangea.core.DisposableKt;
import com.weather.pangea.core.EventSource;
import com.weather.pangea.core.EventSourceMaybeKt;
import com.weather.pangea.data.FeatureClusterer;
import com.weather.pangea.data.GeoJsonKt;
import com.weather.pangea.map.MapViewport;
import com.weather.pangea.mapbox.vector.MapboxVectorAdapter;
import com.weather.pangea.network.OkHttpEngineKt;
import com.weather.pangea.transition.Transition;

import kotlin.jvm.functions.Function0;

public final class ConfigSupplier implements Function0 {
  public final int selector;

  /**
   * Selectors 0 to 28 each match one case; 29 and every other int, including negatives, reach the
   * default branch.
   */
  public ConfigSupplier(int selector) {
    this.selector = selector;
  }

  @Override
  public final Object invoke() {
    // A selector that names the wrong case returns an object of a different type with no error
    // raised here, so the selector passed at construction must match what the caller expects.
    switch (this.selector) {
      case 0:
        return AdConfigsMoshi.buildMoshi();
      case 1:
        return WebAdSlotConfig.createSerializer();
      case 2:
        return WebAdSlotConfig.createChildSerializer();
      case 3:
        return WebRequestsMessage.createSerializer();
      // The value is computed when invoke runs, not when the supplier is built, so a supplier
      // created early still reflects later state.
      case 4:
        return AmazonBidManager.isBiddingEnabled();
      case 5:
        return PrebidManager.isBiddingEnabled();
      case 6:
        return AdModuleKt.emptyUnitAction();
      case 7:
        return AdViewComposeKt.gmaAdCallback();
      case 8:
        return AdViewComposeKt.isGmaAdVisible();
      case 9:
        return ComposableSingletons$AdModuleKt.showAdCondition();
      case 10:
        return ComposableSingletons$AdModuleKt.showPlaceholderCondition();
      case 11:
        return LocalAdPageKeyKt.defaultAdPageKey();
      case 12:
        return ImBackfillAdHostKt.isBackfillLoaded();
      case 13:
        return ImBackfillAdHostKt.backfillFallback();
      case 14:
        return ImBackfillAdHostKt.isBackfillVisible();
      case 15:
        return ImBackfillAdHostKt.isBackfillReady();
      case 16:
        return MonitorAdTraceRecorder.traceMessage();
      case 17:
        return DisposableKt.disposeNothing();
      case 18:
        return DisposableKt.emptyDisposable();
      case 19:
        return EventSource.createListenerSet();
      case 20:
        return EventSource.noOpUnsubscribe();
      case 21:
        return EventSourceMaybeKt.noOpCancel();
      case 22:
        return FeatureClusterer.isClusteringEnabled();
      case 23:
        return GeoJsonKt.acceptFeature();
      case 24:
        return GeoJsonKt.acceptGeometry();
      case 25:
        return GeoJsonKt.acceptProperties();
      case 26:
        return MapViewport.defaultViewport();
      case 27:
        return MapboxVectorAdapter.createLayerIds();
      case 28:
        return OkHttpEngineKt.createOkHttpClient();
      // Selector 29 and any value outside 0 to 28 land here, so an unexpected selector yields
      // Transition's default rather than throwing.
      default:
        return Transition.Companion.defaultTransition();
    }
  }
}
