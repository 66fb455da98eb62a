/*
 * Exposes VideosDiModule's VideoLoader binding as a Factory. get() delegates to the static helper,
 * which calls the module's provides method and rejects a null result.
 */
package com.weather.Weather.daybreak.cards.videos.di;

import com.weather.Weather.video.loaders.VideoLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideosDiModule_ProvidesVideoLoader$app_googleReleaseFactory
    implements Factory<VideoLoader> {
  private final VideosDiModule module;

  public VideosDiModule_ProvidesVideoLoader$app_googleReleaseFactory(VideosDiModule module) {
    this.module = module;
  }

  @Override
  public VideoLoader get() {
    return providesVideoLoader$app_googleRelease(module);
  }

  public static VideosDiModule_ProvidesVideoLoader$app_googleReleaseFactory create(
      VideosDiModule module) {
    return new VideosDiModule_ProvidesVideoLoader$app_googleReleaseFactory(module);
  }

  public static VideoLoader providesVideoLoader$app_googleRelease(VideosDiModule module) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null. The provides method is not marked @Nullable, so consumers are promised a
    // loader.
    return Preconditions.checkNotNull(module.providesVideoLoader$app_googleRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
