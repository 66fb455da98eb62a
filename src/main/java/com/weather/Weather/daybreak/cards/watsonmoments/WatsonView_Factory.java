/*
 * A Dagger factory for WatsonView that combines an Android Context with a WatsonPresenter; each
 * get() builds a new view from both.
 */
package com.weather.Weather.daybreak.cards.watsonmoments;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatsonView_Factory implements Factory<WatsonView> {
  private final Provider<Context> contextProvider;
  private final Provider<WatsonPresenter> presenterProvider;

  public WatsonView_Factory(Provider<Context> contextProvider,
                            Provider<WatsonPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WatsonView get() {
    // The presenter is requested afresh on each call, which in turn drives construction of the
    // presenter's own dependencies through their providers.
    return new WatsonView(contextProvider.get(), presenterProvider.get());
  }

  public static Factory<WatsonView> create(Provider<Context> contextProvider,
                                           Provider<WatsonPresenter> presenterProvider) {
    return new WatsonView_Factory(contextProvider, presenterProvider);
  }
}
