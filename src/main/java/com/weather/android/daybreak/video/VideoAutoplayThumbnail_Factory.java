/*
 * Builds a new VideoAutoplayThumbnail on each get. It passes the Context, Handler,
 * LocalyticsHandler, VideoAutoplayPrioritizer and TwcBus from its five providers to the
 * constructor in that order. Its only difference from the breaking-news thumbnail factory is the
 * extra bus dependency.
 */
package com.weather.android.daybreak.video;

import android.content.Context;
import android.os.Handler;

import com.weather.Weather.video.module.VideoAutoplayPrioritizer;
import com.weather.commons.analytics.LocalyticsHandler;
import com.weather.dal2.system.TwcBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoAutoplayThumbnail_Factory implements Factory<VideoAutoplayThumbnail> {
  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  private final Provider<VideoAutoplayPrioritizer> autoplayPrioritizerProvider;

  /**
   * Supplies the TwcBus that is passed as the fifth and last constructor argument.
   */
  private final Provider<TwcBus> busProvider;

  public VideoAutoplayThumbnail_Factory(Provider<Context> contextProvider,
      Provider<Handler> handlerProvider, Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<VideoAutoplayPrioritizer> autoplayPrioritizerProvider,
      Provider<TwcBus> busProvider) {
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.autoplayPrioritizerProvider = autoplayPrioritizerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public VideoAutoplayThumbnail get() {
    // Providers are read from left to right in constructor parameter order. If one throws, none
    // after it is called and no thumbnail is built.
    return new VideoAutoplayThumbnail(contextProvider.get(), handlerProvider.get(), localyticsHandlerProvider.get(), autoplayPrioritizerProvider.get(), busProvider.get());
  }

  public static Factory<VideoAutoplayThumbnail> create(Provider<Context> contextProvider,
      Provider<Handler> handlerProvider, Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<VideoAutoplayPrioritizer> autoplayPrioritizerProvider,
      Provider<TwcBus> busProvider) {
    return new VideoAutoplayThumbnail_Factory(contextProvider, handlerProvider, localyticsHandlerProvider, autoplayPrioritizerProvider, busProvider);
  }
}
