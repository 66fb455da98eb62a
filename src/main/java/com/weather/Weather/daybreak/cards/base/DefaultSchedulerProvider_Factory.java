/*
 * Creates DefaultSchedulerProvider objects, which need no dependencies, so a single shared factory
 * instance is enough.
 */
package com.weather.Weather.daybreak.cards.base;

import dagger.internal.Factory;

public final class DefaultSchedulerProvider_Factory implements Factory<DefaultSchedulerProvider> {
  private static final DefaultSchedulerProvider_Factory INSTANCE = new DefaultSchedulerProvider_Factory();

  @Override
  public DefaultSchedulerProvider get() {
    return new DefaultSchedulerProvider();
  }

  /**
   * Returns the same shared factory every time, but its get and newInstance still build a new
   * scheduler provider on each call.
   */
  public static DefaultSchedulerProvider_Factory create() {
    return INSTANCE;
  }

  /** Proxies {@link DefaultSchedulerProvider#DefaultSchedulerProvider} */
  public static DefaultSchedulerProvider newInstance() {
    return new DefaultSchedulerProvider();
  }
}
