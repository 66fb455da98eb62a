/*
 * Builds VideosView objects from an Android Context, a VideoAutoplayThumbnail and a
 * VideosPresenter. Each get() resolves all three providers and hands them to newInstance, so the
 * view's presenter is whatever presenterProvider yields at that moment.
 */
package com.weather.Weather.daybreak.cards.videos;

import android.content.Context;

import com.weather.Weather.daybreak.video.VideoAutoplayThumbnail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideosView_Factory implements Factory<VideosView> {
  private final Provider<Context> contextProvider;

  private final Provider<VideoAutoplayThumbnail> autoPlayThumbnailProvider;

  private final Provider<VideosPresenter> presenterProvider;

  public VideosView_Factory(
      Provider<Context> contextProvider,
      Provider<VideoAutoplayThumbnail> autoPlayThumbnailProvider,
      Provider<VideosPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.autoPlayThumbnailProvider = autoPlayThumbnailProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public VideosView get() {
    // The Context comes first, then the thumbnail, then the presenter. A fresh view is built on
    // each call, so callers that need one shared view must keep it themselves.
    return newInstance(contextProvider.get(), autoPlayThumbnailProvider.get(), presenterProvider.get());
  }

  public static VideosView_Factory create(
      Provider<Context> contextProvider,
      Provider<VideoAutoplayThumbnail> autoPlayThumbnailProvider,
      Provider<VideosPresenter> presenterProvider) {
    return new VideosView_Factory(contextProvider, autoPlayThumbnailProvider, presenterProvider);
  }

  public static VideosView newInstance(Context context, VideoAutoplayThumbnail autoPlayThumbnail, VideosPresenter presenter) {
    return new VideosView(context, autoPlayThumbnail, presenter);
  }
}
