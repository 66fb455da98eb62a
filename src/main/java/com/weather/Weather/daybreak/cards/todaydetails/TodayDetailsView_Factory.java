/*
 * Supplies TodayDetailsView objects by pairing an Android Context with a TodayDetailsPresenter.
 * Both are drawn from providers only when get() runs.
 */
package com.weather.Weather.daybreak.cards.todaydetails;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodayDetailsView_Factory implements Factory<TodayDetailsView> {
  private final Provider<Context> contextProvider;

  private final Provider<TodayDetailsPresenter> presenterProvider;

  public TodayDetailsView_Factory(
      Provider<Context> contextProvider,
      Provider<TodayDetailsPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TodayDetailsView get() {
    // The context is fetched before the presenter. Each call builds a new view, so a caller that
    // needs one view must keep the result.
    return newInstance(contextProvider.get(), presenterProvider.get());
  }

  public static TodayDetailsView_Factory create(Provider<Context> contextProvider,
      Provider<TodayDetailsPresenter> presenterProvider) {
    return new TodayDetailsView_Factory(contextProvider, presenterProvider);
  }

  /**
   * Static path used by get(). It can also be called directly with an existing context and
   * presenter.
   */
  public static TodayDetailsView newInstance(Context context, TodayDetailsPresenter presenter) {
    return new TodayDetailsView(context, presenter);
  }
}
