/*
 * Creates CurrentConditionsCardView objects from an Android Context, a string lookup helper, the
 * card's presenter and a MonitorApi. The presenter comes through a provider, so its own
 * dependencies are resolved only when a view is built. create() stores the providers, and
 * newInstance() bypasses them.
 */
package com.weather.Weather.daybreak.cards.current;

import android.content.Context;

import com.weather.Weather.daybreak.util.StringLookupUtil;
import com.weather.Weather.performance.monitor.MonitorApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentConditionsCardView_Factory implements Factory<CurrentConditionsCardView> {
  private final Provider<Context> contextProvider;
  private final Provider<StringLookupUtil> stringProvider;
  /**
   * When this is a CurrentConditionsCardPresenter_Factory, each get() on this view factory builds
   * a new presenter and, through it, reads the interactor, scheduler, analytics and string
   * providers.
   */
  private final Provider<CurrentConditionsCardPresenter> presenterProvider;
  private final Provider<MonitorApi> monitorProvider;

  public CurrentConditionsCardView_Factory(Provider<Context> contextProvider, Provider<StringLookupUtil> stringProvider, Provider<CurrentConditionsCardPresenter> presenterProvider, Provider<MonitorApi> monitorProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
    this.presenterProvider = presenterProvider;
    this.monitorProvider = monitorProvider;
  }

  @Override
  public CurrentConditionsCardView get() {
    // Arguments are read left to right, so the Context is fetched first and the MonitorApi last;
    // the result is never cached.
    return new CurrentConditionsCardView(contextProvider.get(), stringProvider.get(), presenterProvider.get(), monitorProvider.get());
  }

  public static CurrentConditionsCardView_Factory create(Provider<Context> contextProvider, Provider<StringLookupUtil> stringProvider, Provider<CurrentConditionsCardPresenter> presenterProvider, Provider<MonitorApi> monitorProvider) {
    return new CurrentConditionsCardView_Factory(contextProvider, stringProvider, presenterProvider, monitorProvider);
  }

  public static CurrentConditionsCardView newInstance(Context context, StringLookupUtil lookupUtil, CurrentConditionsCardPresenter presenter, MonitorApi monitorApi) {
    return new CurrentConditionsCardView(context, lookupUtil, presenter, monitorApi);
  }
}
