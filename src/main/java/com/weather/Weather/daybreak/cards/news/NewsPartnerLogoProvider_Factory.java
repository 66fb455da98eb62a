/*
 * Serves NewsPartnerLogoProvider objects, which need no dependencies, so create() returns one
 * shared factory while get() builds a fresh provider each time.
 */
package com.weather.Weather.daybreak.cards.news;

import dagger.internal.Factory;

public final class NewsPartnerLogoProvider_Factory implements Factory<NewsPartnerLogoProvider> {
  @Override
  public NewsPartnerLogoProvider get() {
    return newInstance();
  }

  public static NewsPartnerLogoProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NewsPartnerLogoProvider newInstance() {
    return new NewsPartnerLogoProvider();
  }

  /**
   * The holder class creates INSTANCE lazily, on first use of create().
   */
  private static final class InstanceHolder {
    private static final NewsPartnerLogoProvider_Factory INSTANCE = new NewsPartnerLogoProvider_Factory();
  }
}
