/*
 * Supplies HurricaneStringProvider instances from a stored Context provider that is resolved on
 * each get(). create wraps the constructor, and newInstance constructs directly from a given
 * Context.
 */
package com.weather.Weather.daybreak.cards.hurricane;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HurricaneStringProvider_Factory implements Factory<HurricaneStringProvider> {
  private final Provider<Context> contextProvider;

  public HurricaneStringProvider_Factory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public HurricaneStringProvider get() {  
    // No instance is cached: every call yields a new string helper built on whatever Context the
    // provider returns at that moment.
    return new HurricaneStringProvider(contextProvider.get());
  }

  public static HurricaneStringProvider_Factory create(Provider<Context> contextProvider) {  
    return new HurricaneStringProvider_Factory(contextProvider);
  }

  /** Proxies {@link HurricaneStringProvider#HurricaneStringProvider(Context)}. */
  public static HurricaneStringProvider newInstance(Context context) {  
    return new HurricaneStringProvider(context);
  }
}
