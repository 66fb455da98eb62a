/*
 * Supplies DefaultVideosRepository instances by wrapping a single VideoLoader provider. get() asks
 * that provider for a loader and hands it to the constructor via newInstance, which callers can
 * also use directly with a loader they already hold.
 */
package com.weather.Weather.daybreak.cards.videos;

import com.weather.Weather.video.loaders.VideoLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultVideosRepository_Factory implements Factory<DefaultVideosRepository> {
  private final Provider<VideoLoader> loaderProvider;

  public DefaultVideosRepository_Factory(Provider<VideoLoader> loaderProvider) {
    this.loaderProvider = loaderProvider;
  }

  @Override
  public DefaultVideosRepository get() {
    return newInstance(loaderProvider.get());
  }

  public static DefaultVideosRepository_Factory create(Provider<VideoLoader> loaderProvider) {
    return new DefaultVideosRepository_Factory(loaderProvider);
  }

  public static DefaultVideosRepository newInstance(VideoLoader loader) {
    return new DefaultVideosRepository(loader);
  }
}
