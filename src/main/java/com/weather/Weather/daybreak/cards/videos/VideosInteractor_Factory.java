/*
 * Creates VideosInteractor objects from two providers, one for the videos repository and one for
 * schedulers. Each get() resolves both in argument order, repository first, and forwards them to
 * newInstance, which just calls the constructor.
 */
package com.weather.Weather.daybreak.cards.videos;

import com.weather.Weather.daybreak.cards.base.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideosInteractor_Factory implements Factory<VideosInteractor> {
  private final Provider<VideosRepository> videoLoaderProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public VideosInteractor_Factory(
      Provider<VideosRepository> videoLoaderProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.videoLoaderProvider = videoLoaderProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public VideosInteractor get() {
    return newInstance(videoLoaderProvider.get(), schedulerProvider.get());
  }

  public static VideosInteractor_Factory create(
      Provider<VideosRepository> videoLoaderProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new VideosInteractor_Factory(videoLoaderProvider, schedulerProvider);
  }

  /**
   * Lets callers that already hold both dependencies build an interactor without providers. No
   * null checks are made here.
   */
  public static VideosInteractor newInstance(
      VideosRepository videoLoader, SchedulerProvider schedulerProvider) {
    return new VideosInteractor(videoLoader, schedulerProvider);
  }
}
