/*
 * Adapts VideosDiModule's repository binding so that a DefaultVideosRepository is offered as the
 * VideosRepository interface. Each get() first obtains a DefaultVideosRepository from its
 * provider, then passes it to the module's provides method and returns that method's result after
 * a null check. The module instance is held directly rather than through a provider, so the same
 * module object serves every call.
 */
package com.weather.Weather.daybreak.cards.videos.di;

import com.weather.Weather.daybreak.cards.videos.DefaultVideosRepository;
import com.weather.Weather.daybreak.cards.videos.VideosRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideosDiModule_ProvidesVideosRepository$app_googleReleaseFactory
    implements Factory<VideosRepository> {
  private final VideosDiModule module;

  private final Provider<DefaultVideosRepository> videosRepositoryProvider;

  public VideosDiModule_ProvidesVideosRepository$app_googleReleaseFactory(
      VideosDiModule module,
      Provider<DefaultVideosRepository> videosRepositoryProvider) {
    this.module = module;
    this.videosRepositoryProvider = videosRepositoryProvider;
  }

  @Override
  public VideosRepository get() {
    return providesVideosRepository$app_googleRelease(module, videosRepositoryProvider.get());
  }

  public static VideosDiModule_ProvidesVideosRepository$app_googleReleaseFactory create(
      VideosDiModule module,
      Provider<DefaultVideosRepository> videosRepositoryProvider) {
    return new VideosDiModule_ProvidesVideosRepository$app_googleReleaseFactory(module, videosRepositoryProvider);
  }

  public static VideosRepository providesVideosRepository$app_googleRelease(
      VideosDiModule module, DefaultVideosRepository videosRepository) {
    // A null return from the module fails here with a NullPointerException instead of being
    // injected. The DefaultVideosRepository argument itself is not checked.
    return Preconditions.checkNotNull(module.providesVideosRepository$app_googleRelease(videosRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
