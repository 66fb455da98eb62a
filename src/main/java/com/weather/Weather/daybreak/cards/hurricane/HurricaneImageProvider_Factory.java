/*
 * Supplies HurricaneImageProvider instances from a single Context provider, which get() resolves
 * on every call. create wraps the constructor, and newInstance accepts a Context directly.
 */
package com.weather.Weather.daybreak.cards.hurricane;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HurricaneImageProvider_Factory implements Factory<HurricaneImageProvider> {
  private final Provider<Context> contextProvider;

  public HurricaneImageProvider_Factory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public HurricaneImageProvider get() {  
    // A new HurricaneImageProvider is built per call and nothing here caches it; any sharing has
    // to come from whatever calls get().
    return new HurricaneImageProvider(contextProvider.get());
  }

  public static HurricaneImageProvider_Factory create(Provider<Context> contextProvider) {  
    return new HurricaneImageProvider_Factory(contextProvider);
  }

  /** Proxies {@link HurricaneImageProvider#HurricaneImageProvider(Context)}. */
  public static HurricaneImageProvider newInstance(Context context) {  
    return new HurricaneImageProvider(context);
  }
}
