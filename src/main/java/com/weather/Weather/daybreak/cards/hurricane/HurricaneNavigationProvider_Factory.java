/*
 * Supplies HurricaneNavigationProvider instances from one stored Context provider, resolved only
 * when get() runs. create is a static alias for the constructor, and newInstance takes a Context
 * that is already resolved.
 */
package com.weather.Weather.daybreak.cards.hurricane;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HurricaneNavigationProvider_Factory implements Factory<HurricaneNavigationProvider> {
  private final Provider<Context> contextProvider;

  public HurricaneNavigationProvider_Factory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public HurricaneNavigationProvider get() {  
    // Each call resolves the context again and builds a new navigation helper around it.
    return new HurricaneNavigationProvider(contextProvider.get());
  }

  public static HurricaneNavigationProvider_Factory create(Provider<Context> contextProvider) {  
    return new HurricaneNavigationProvider_Factory(contextProvider);
  }

  /** Proxies {@link HurricaneNavigationProvider#HurricaneNavigationProvider(Context)}. */
  public static HurricaneNavigationProvider newInstance(Context context) {  
    return new HurricaneNavigationProvider(context);
  }
}
