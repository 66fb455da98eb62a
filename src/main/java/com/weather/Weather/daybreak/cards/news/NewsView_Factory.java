/*
 * Builds the news card view for Dagger by combining an Android Context, a NewsPresenter, a
 * thumbnail holder factory and a thumbnail filler. The factory holds one provider for each of
 * these. Each get() resolves all four and constructs a new NewsView, while newInstance takes
 * ready-made objects instead.
 */
package com.weather.Weather.daybreak.cards.news;

import android.content.Context;

import com.weather.Weather.news.module.NewsThumbnailFiller;
import com.weather.Weather.news.module.NewsThumbnailHolderFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsView_Factory implements Factory<NewsView> {
  private final Provider<Context> contextProvider;

  private final Provider<NewsPresenter> presenterProvider;

  private final Provider<NewsThumbnailHolderFactory> holderFactoryProvider;

  private final Provider<NewsThumbnailFiller> thumbnailFillerProvider;

  public NewsView_Factory(
      Provider<Context> contextProvider,
      Provider<NewsPresenter> presenterProvider,
      Provider<NewsThumbnailHolderFactory> holderFactoryProvider,
      Provider<NewsThumbnailFiller> thumbnailFillerProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.holderFactoryProvider = holderFactoryProvider;
    this.thumbnailFillerProvider = thumbnailFillerProvider;
  }

  public static NewsView_Factory create(
      Provider<Context> contextProvider,
      Provider<NewsPresenter> presenterProvider,
      Provider<NewsThumbnailHolderFactory> holderFactoryProvider,
      Provider<NewsThumbnailFiller> thumbnailFillerProvider) {
    return new NewsView_Factory(contextProvider, presenterProvider, holderFactoryProvider, thumbnailFillerProvider);
  }

  public static NewsView newInstance(Context context, NewsPresenter presenter,
      NewsThumbnailHolderFactory holderFactory, NewsThumbnailFiller thumbnailFiller) {
    return new NewsView(context, presenter, holderFactory, thumbnailFiller);
  }

  @Override
  public NewsView get() {
    // The presenter is requested from its provider at this point, so the view and its presenter
    // are obtained together on each call; the view receives the same presenter as another view
    // only if that provider returns a shared instance.
    return newInstance(contextProvider.get(), presenterProvider.get(), holderFactoryProvider.get(), thumbnailFillerProvider.get());
  }
}
