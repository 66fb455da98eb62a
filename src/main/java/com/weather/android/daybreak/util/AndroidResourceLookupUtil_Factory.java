/*
 * Makes a new AndroidResourceLookupUtil on each get from the Context the stored provider returns
 * at that time. create is a static shortcut to the constructor with the same argument.
 */
package com.weather.android.daybreak.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidResourceLookupUtil_Factory implements Factory<AndroidResourceLookupUtil> {
  private final Provider<Context> contextProvider;

  public AndroidResourceLookupUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidResourceLookupUtil get() {
    return new AndroidResourceLookupUtil(contextProvider.get());
  }

  public static Factory<AndroidResourceLookupUtil> create(Provider<Context> contextProvider) {
    return new AndroidResourceLookupUtil_Factory(contextProvider);
  }
}
