/*
 * Supplies SeasonalHubCard views by pairing an Android Context with a SeasonalHubCardPresenter.
 * Both are drawn from providers only when get() runs.
 */
package com.weather.Weather.daybreak.cards.seasonal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeasonalHubCard_Factory implements Factory<SeasonalHubCard> {
  private final Provider<Context> contextProvider;

  private final Provider<SeasonalHubCardPresenter> presenterProvider;

  public SeasonalHubCard_Factory(
      Provider<Context> contextProvider,
      Provider<SeasonalHubCardPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SeasonalHubCard get() {
    // The context is fetched before the presenter. Each call builds a new card, so a caller that
    // needs one card must keep the result.
    return newInstance(contextProvider.get(), presenterProvider.get());
  }

  public static SeasonalHubCard_Factory create(Provider<Context> contextProvider,
      Provider<SeasonalHubCardPresenter> presenterProvider) {
    return new SeasonalHubCard_Factory(contextProvider, presenterProvider);
  }

  /**
   * Static path used by get(). It can also be called directly with an existing context and
   * presenter.
   */
  public static SeasonalHubCard newInstance(Context context, SeasonalHubCardPresenter presenter) {
    return new SeasonalHubCard(context, presenter);
  }
}
