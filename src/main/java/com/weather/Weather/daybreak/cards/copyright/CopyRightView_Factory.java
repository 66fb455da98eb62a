package com.weather.Weather.daybreak.cards.copyright;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CopyRightView_Factory implements Factory<CopyRightView> {
  private final Provider<Context> contextProvider;

  public CopyRightView_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CopyRightView get() {
    // Builds a new view on every call and keeps no instance, so any reuse has to come from how the
    // caller binds or scopes this factory.
    return new CopyRightView(contextProvider.get());
  }

  public static CopyRightView_Factory create(Provider<Context> contextProvider) {
    return new CopyRightView_Factory(contextProvider);
  }

  public static CopyRightView newInstance(Context context) {
    return new CopyRightView(context);
  }
}
