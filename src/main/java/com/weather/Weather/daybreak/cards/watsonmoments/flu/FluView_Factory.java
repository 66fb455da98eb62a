/*
 * Creates FluView objects from an Android Context and a FluPresenter, each held behind a provider.
 * Both are resolved only when get() runs, and each call yields a new view.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.flu;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FluView_Factory implements Factory<FluView> {
  private final Provider<Context> contextProvider;

  private final Provider<FluPresenter> presenterProvider;

  public FluView_Factory(
      Provider<Context> contextProvider, Provider<FluPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * The context is resolved before the presenter. Building the presenter in turn resolves its own
   * seven dependencies through its factory.
   */
  @Override
  public FluView get() {
    return new FluView(contextProvider.get(), presenterProvider.get());
  }

  public static FluView_Factory create(
      Provider<Context> contextProvider, Provider<FluPresenter> presenterProvider) {
    return new FluView_Factory(contextProvider, presenterProvider);
  }

  public static FluView newInstance(Context context, FluPresenter presenter) {
    return new FluView(context, presenter);
  }
}
