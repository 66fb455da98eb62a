/*
 * Creates AllergyView objects by pairing an Android Context with an AllergyPresenter, each
 * obtained from its own provider. Nothing is resolved until get(), which builds a new view on
 * every call. newInstance() accepts both objects directly.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.allergy;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllergyView_Factory implements Factory<AllergyView> {
  private final Provider<Context> contextProvider;

  private final Provider<AllergyPresenter> presenterProvider;

  public AllergyView_Factory(
      Provider<Context> contextProvider, Provider<AllergyPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * The context provider is queried before the presenter provider, and each call yields a separate
   * view.
   */
  @Override
  public AllergyView get() {
    return new AllergyView(contextProvider.get(), presenterProvider.get());
  }

  public static AllergyView_Factory create(
      Provider<Context> contextProvider, Provider<AllergyPresenter> presenterProvider) {
    return new AllergyView_Factory(contextProvider, presenterProvider);
  }

  public static AllergyView newInstance(Context context, AllergyPresenter presenter) {
    return new AllergyView(context, presenter);
  }
}
