/*
 * Hands out VideosPartnerLogoProvider objects, which need no dependencies. create() returns one
 * shared factory instance, while each get() still constructs a new provider.
 */
package com.weather.Weather.daybreak.cards.videos;

import dagger.internal.Factory;

public final class VideosPartnerLogoProvider_Factory
    implements Factory<VideosPartnerLogoProvider> {
  @Override
  public VideosPartnerLogoProvider get() {
    return newInstance();
  }

  public static VideosPartnerLogoProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VideosPartnerLogoProvider newInstance() {
    return new VideosPartnerLogoProvider();
  }

  /**
   * This holder class builds the shared factory only when create() first touches it. JVM class
   * initialization ensures that happens once.
   */
  private static final class InstanceHolder {
    private static final VideosPartnerLogoProvider_Factory INSTANCE = new VideosPartnerLogoProvider_Factory();
  }
}
