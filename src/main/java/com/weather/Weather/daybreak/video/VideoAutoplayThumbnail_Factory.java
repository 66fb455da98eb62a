/*
 * Builds VideoAutoplayThumbnail objects for Dagger from providers for an Android Context, an
 * Android Handler, the Localytics handler, the autoplay prioritizer and the event bus. The
 * constructor only stores the providers. Each get() resolves all five and forwards them to
 * newInstance, which calls the thumbnail constructor with the same argument order. create() and
 * newInstance give static ways in, with and without providers.
 */
package com.weather.Weather.daybreak.video;

import android.content.Context;
import android.os.Handler;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.video.module.VideoAutoplayPrioritizer;
import com.weather.dal2.system.TwcBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoAutoplayThumbnail_Factory
    implements Factory<VideoAutoplayThumbnail> {
  /**
   * Which Context this supplies depends on the binding, so the lifetime of a thumbnail's context
   * is set outside this factory.
   */
  private final Provider<Context> contextProvider;

  /**
   * The Handler is resolved on each get() along with the others, so thumbnails share a Handler
   * only if its binding is scoped.
   */
  private final Provider<Handler> handlerProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  private final Provider<VideoAutoplayPrioritizer> autoplayPrioritizerProvider;

  private final Provider<TwcBus> busProvider;

  public VideoAutoplayThumbnail_Factory(
      Provider<Context> contextProvider,
      Provider<Handler> handlerProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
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
    // Resolves the five providers in constructor order, once per thumbnail.
    return newInstance(
        contextProvider.get(),
        handlerProvider.get(),
        localyticsHandlerProvider.get(),
        autoplayPrioritizerProvider.get(),
        busProvider.get());
  }

  public static VideoAutoplayThumbnail_Factory create(
      Provider<Context> contextProvider,
      Provider<Handler> handlerProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<VideoAutoplayPrioritizer> autoplayPrioritizerProvider,
      Provider<TwcBus> busProvider) {
    return new VideoAutoplayThumbnail_Factory(
        contextProvider,
        handlerProvider,
        localyticsHandlerProvider,
        autoplayPrioritizerProvider,
        busProvider);
  }

  /**
   * The five parameter types are distinct, so reordering arguments fails to compile instead of
   * passing the wrong object.
   */
  public static VideoAutoplayThumbnail newInstance(
      Context context,
      Handler handler,
      LocalyticsHandler localyticsHandler,
      VideoAutoplayPrioritizer autoplayPrioritizer,
      TwcBus bus) {
    return new VideoAutoplayThumbnail(
        context, handler, localyticsHandler, autoplayPrioritizer, bus);
  }
}
