package com.weather.Weather.daybreak.cards.sponsoredcontent;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies SponsoredContentView objects by pairing an Android Context with a
 * SponsoredContentPresenter. Both are taken from providers each time get() is called.
 */
public final class SponsoredContentView_Factory implements Factory<SponsoredContentView> {
  private final Provider<Context> contextProvider;

  private final Provider<SponsoredContentPresenter> presenterProvider;

  public SponsoredContentView_Factory(
      Provider<Context> contextProvider,
      Provider<SponsoredContentPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SponsoredContentView get() {
    // The context is fetched before the presenter. A new view is built every call, so the caller
    // must keep the instance it intends to show.
    return newInstance(contextProvider.get(), presenterProvider.get());
  }

  public static SponsoredContentView_Factory create(Provider<Context> contextProvider,
      Provider<SponsoredContentPresenter> presenterProvider) {
    return new SponsoredContentView_Factory(contextProvider, presenterProvider);
  }

  /**
   * Static path used by get(). It can also be called directly with an existing context and
   * presenter.
   */
  public static SponsoredContentView newInstance(Context context,
      SponsoredContentPresenter presenter) {
    return new SponsoredContentView(context, presenter);
  }
}
