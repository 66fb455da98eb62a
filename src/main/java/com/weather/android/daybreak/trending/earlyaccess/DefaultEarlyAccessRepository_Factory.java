/*
 * Makes a new DefaultEarlyAccessRepository on every get. The factory needs no inputs, so create
 * always returns the one shared factory instance.
 */
package com.weather.android.daybreak.trending.earlyaccess;

import dagger.internal.Factory;

public final class DefaultEarlyAccessRepository_Factory implements Factory<DefaultEarlyAccessRepository> {
  @Override
  public DefaultEarlyAccessRepository get() {
    return new DefaultEarlyAccessRepository();
  }

  public static Factory<DefaultEarlyAccessRepository> create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The holder class puts off building the shared factory until create first reads INSTANCE, and
   * class initialization runs only once.
   */
  private static final class InstanceHolder {
    private static final DefaultEarlyAccessRepository_Factory INSTANCE = new DefaultEarlyAccessRepository_Factory();
  }
}
