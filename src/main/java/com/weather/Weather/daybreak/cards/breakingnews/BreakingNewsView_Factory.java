/*
 * Creates BreakingNewsView objects from three providers: an Android Context, the presenter and a
 * BreakingNewsAutoplayThumbnail. get resolves the context, presenter and thumbnail in that order
 * and passes them to the constructor, giving a new view on each call. create wraps the providers,
 * and newInstance takes the three values directly.
 */
package com.weather.Weather.daybreak.cards.breakingnews;

import android.content.Context;

import com.weather.Weather.daybreak.video.BreakingNewsAutoplayThumbnail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BreakingNewsView_Factory implements Factory<BreakingNewsView> {
  private final Provider<Context> contextProvider;

  private final Provider<BreakingNewsPresenter> presenterProvider;

  private final Provider<BreakingNewsAutoplayThumbnail> autoplayThumbnailProvider;

  public BreakingNewsView_Factory(
      Provider<Context> contextProvider,
      Provider<BreakingNewsPresenter> presenterProvider,
      Provider<BreakingNewsAutoplayThumbnail> autoplayThumbnailProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.autoplayThumbnailProvider = autoplayThumbnailProvider;
  }

  @Override
  public BreakingNewsView get() {
    // Each view receives whatever the presenter and thumbnail providers return at that moment.
    // Views share those objects only if the providers hand back the same ones.
    return new BreakingNewsView(
        contextProvider.get(), presenterProvider.get(), autoplayThumbnailProvider.get());
  }

  public static BreakingNewsView_Factory create(
      Provider<Context> contextProvider,
      Provider<BreakingNewsPresenter> presenterProvider,
      Provider<BreakingNewsAutoplayThumbnail> autoplayThumbnailProvider) {
    return new BreakingNewsView_Factory(contextProvider, presenterProvider, autoplayThumbnailProvider);
  }

  /** Proxies {@link BreakingNewsView#BreakingNewsView} */
  public static BreakingNewsView newInstance(
      Context context,
      BreakingNewsPresenter presenter,
      BreakingNewsAutoplayThumbnail autoplayThumbnail) {
    return new BreakingNewsView(context, presenter, autoplayThumbnail);
  }
}
