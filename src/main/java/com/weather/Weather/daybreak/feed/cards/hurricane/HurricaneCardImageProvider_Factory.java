/*
 * Builds HurricaneCardImageProvider objects for dependency injection; create wraps a Context
 * provider in this factory.
 */
package com.weather.Weather.daybreak.feed.cards.hurricane;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HurricaneCardImageProvider_Factory implements Factory<HurricaneCardImageProvider> {
  private final Provider<Context> contextProvider;

  public HurricaneCardImageProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HurricaneCardImageProvider get() {
    // Reads the Context afresh and builds a new object on every get call, with no caching.
    return newInstance(contextProvider.get());
  }

  public static HurricaneCardImageProvider_Factory create(Provider<Context> contextProvider) {
    return new HurricaneCardImageProvider_Factory(contextProvider);
  }

  public static HurricaneCardImageProvider newInstance(Context context) {
    return new HurricaneCardImageProvider(context);
  }
}
