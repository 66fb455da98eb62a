/*
 * Creates a SnapCardGenerator from an Android Context. Because newInstance always uses new, each
 * get yields a separate generator, while the Context is whatever the provider returns at that
 * moment.
 */
package com.weather.Weather.daybreak.cards.snapshot;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnapCardGenerator_Factory implements Factory<SnapCardGenerator> {
  private final Provider<Context> contextProvider;

  public SnapCardGenerator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SnapCardGenerator get() {
    return newInstance(contextProvider.get());
  }

  public static SnapCardGenerator_Factory create(Provider<Context> contextProvider) {
    return new SnapCardGenerator_Factory(contextProvider);
  }

  /**
   * Lets code that already holds a Context build a generator without going through the provider.
   */
  public static SnapCardGenerator newInstance(Context context) {
    return new SnapCardGenerator(context);
  }
}
