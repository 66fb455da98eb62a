/*
 * Constructs a PreventionTipsView from a Context and a PreventionTipsPresenter. Both are held as
 * providers and resolved on each get(), so every view gets the presenter its provider returns at
 * that moment.
 */
package com.weather.Weather.watsonmoments.preventiontips;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreventionTipsView_Factory implements Factory<PreventionTipsView> {
  private final Provider<Context> contextProvider;

  private final Provider<PreventionTipsPresenter> presenterProvider;

  public PreventionTipsView_Factory(Provider<Context> contextProvider,
      Provider<PreventionTipsPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PreventionTipsView get() {
    // The context is resolved first, then the presenter, matching the order of the view
    // constructor's parameters.
    return new PreventionTipsView(contextProvider.get(), presenterProvider.get());
  }

  /**
   * This static helper creates the factory from the context and presenter providers.
   */
  public static Factory<PreventionTipsView> create(Provider<Context> contextProvider,
      Provider<PreventionTipsPresenter> presenterProvider) {
    return new PreventionTipsView_Factory(contextProvider, presenterProvider);
  }
}
