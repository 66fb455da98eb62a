/*
 * Builds a BreakingNewsAutoplayThumbnail on each get. It pulls a Context, Handler,
 * LocalyticsHandler and VideoAutoplayPrioritizer from their providers and passes them to the
 * constructor in that order. Every get makes a new thumbnail, and the providers decide whether the
 * four dependencies are shared.
 */
package com.weather.android.daybreak.video;

import android.content.Context;
import android.os.Handler;

import com.weather.Weather.video.module.VideoAutoplayPrioritizer;
import com.weather.commons.analytics.LocalyticsHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BreakingNewsAutoplayThumbnail_Factory implements Factory<BreakingNewsAutoplayThumbnail> {
  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  private final Provider<VideoAutoplayPrioritizer> autoplayPrioritizerProvider;

  public BreakingNewsAutoplayThumbnail_Factory(Provider<Context> contextProvider,
      Provider<Handler> handlerProvider, Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<VideoAutoplayPrioritizer> autoplayPrioritizerProvider) {
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.autoplayPrioritizerProvider = autoplayPrioritizerProvider;
  }

  @Override
  public BreakingNewsAutoplayThumbnail get() {
    // The argument order must match the thumbnail constructor's parameters. The four providers are
    // read from left to right, so if one throws, the ones after it are never asked and no
    // thumbnail is made.
    return new BreakingNewsAutoplayThumbnail(contextProvider.get(), handlerProvider.get(), localyticsHandlerProvider.get(), autoplayPrioritizerProvider.get());
  }

  public static Factory<BreakingNewsAutoplayThumbnail> create(Provider<Context> contextProvider,
      Provider<Handler> handlerProvider, Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<VideoAutoplayPrioritizer> autoplayPrioritizerProvider) {
    return new BreakingNewsAutoplayThumbnail_Factory(contextProvider, handlerProvider, localyticsHandlerProvider, autoplayPrioritizerProvider);
  }
}
