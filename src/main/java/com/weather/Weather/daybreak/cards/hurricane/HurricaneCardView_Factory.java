/*
 * Supplies HurricaneCardView instances from a Context provider and a HurricaneCardPresenter
 * provider, resolving both only inside get(). The constructor and create store the providers,
 * while newInstance builds a view straight from a resolved context and presenter.
 */
package com.weather.Weather.daybreak.cards.hurricane;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HurricaneCardView_Factory implements Factory<HurricaneCardView> {
  private final Provider<Context> contextProvider;

  private final Provider<HurricaneCardPresenter> presenterProvider;

  public HurricaneCardView_Factory(
      Provider<Context> contextProvider, 
      Provider<HurricaneCardPresenter> presenterProvider) {  
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HurricaneCardView get() {  
    // The context is resolved first, then the presenter, and a new view is returned on every call;
    // no instance is cached here.
    return new HurricaneCardView(
        contextProvider.get(), 
        presenterProvider.get());
  }

  public static HurricaneCardView_Factory create(
      Provider<Context> contextProvider, 
      Provider<HurricaneCardPresenter> presenterProvider) {  
    return new HurricaneCardView_Factory(
        contextProvider, 
        presenterProvider);
  }

  /** Proxies {@link HurricaneCardView#HurricaneCardView(Context, HurricaneCardPresenter)}. */
  public static HurricaneCardView newInstance(
      Context context, 
      HurricaneCardPresenter presenter) {  
    return new HurricaneCardView(context, presenter);
  }
}
