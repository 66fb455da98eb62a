/*
 * Builds FluNewsAutoplayThumbnail objects for Dagger by keeping one provider per constructor
 * dependency and pulling a value from each whenever get is called. The static create method wraps
 * four providers into a factory, while newInstance builds a thumbnail straight from values already
 * in hand, and get funnels through it.
 */
package com.weather.Weather.watsonmoments.editorial;

import android.content.Context;
import android.os.Handler;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.video.module.VideoAutoplayPrioritizer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FluNewsAutoplayThumbnail_Factory implements Factory<FluNewsAutoplayThumbnail> {
  /**
   * Providers are stored as given and not resolved here, so nothing is fetched until get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  private final Provider<VideoAutoplayPrioritizer> autoplayPrioritizerProvider;

  public FluNewsAutoplayThumbnail_Factory(Provider<Context> contextProvider,
      Provider<Handler> handlerProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<VideoAutoplayPrioritizer> autoplayPrioritizerProvider) {
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.autoplayPrioritizerProvider = autoplayPrioritizerProvider;
  }

  @Override
  public FluNewsAutoplayThumbnail get() {
    // Each call asks every provider again, so the providers' own scoping decides whether the same
    // Context or Handler is reused; arguments keep the constructor's order.
    return newInstance(contextProvider.get(), handlerProvider.get(), localyticsHandlerProvider.get(), autoplayPrioritizerProvider.get());
  }

  public static FluNewsAutoplayThumbnail_Factory create(
      Provider<Context> contextProvider,
      Provider<Handler> handlerProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<VideoAutoplayPrioritizer> autoplayPrioritizerProvider) {
    return new FluNewsAutoplayThumbnail_Factory(contextProvider, handlerProvider, localyticsHandlerProvider, autoplayPrioritizerProvider);
  }

  /**
   * Lets callers build a thumbnail without any providers, passing the four dependencies directly.
   */
  public static FluNewsAutoplayThumbnail newInstance(Context context, Handler handler,
      LocalyticsHandler localyticsHandler, VideoAutoplayPrioritizer autoplayPrioritizer) {
    return new FluNewsAutoplayThumbnail(context, handler, localyticsHandler, autoplayPrioritizer);
  }
}
