/*
 * Makes a new AndroidDateTimeFormatUtil on each get from the Context the stored provider returns
 * at that time. create is a static shortcut to the constructor with the same argument.
 */
package com.weather.android.daybreak.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidDateTimeFormatUtil_Factory implements Factory<AndroidDateTimeFormatUtil> {
  private final Provider<Context> contextProvider;

  public AndroidDateTimeFormatUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidDateTimeFormatUtil get() {
    return new AndroidDateTimeFormatUtil(contextProvider.get());
  }

  public static Factory<AndroidDateTimeFormatUtil> create(Provider<Context> contextProvider) {
    return new AndroidDateTimeFormatUtil_Factory(contextProvider);
  }
}
