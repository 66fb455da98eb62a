/*
 * A Dagger factory for WatsonPresenter. It gathers six dependency providers: the string provider,
 * interactor, trigger provider, analytics handler, preferences and flu map provider. On each get()
 * it asks every provider for an instance and passes them straight to a new presenter. Nothing is
 * cached in the factory itself.
 */
package com.weather.Weather.daybreak.cards.watsonmoments;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.util.prefs.Prefs;
import com.weather.util.prefs.TwcPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatsonPresenter_Factory implements Factory<WatsonPresenter> {
  private final Provider<WatsonStringProvider> stringProvider;
  private final Provider<WatsonInteractor> interactorProvider;
  private final Provider<WatsonTriggerProvider> watsonTriggerProvider;
  private final Provider<LocalyticsHandler> localyticsHandlerProvider;
  /**
   * Typed by the TwcPrefs.Keys enum, matching the preferences the presenter's constructor expects.
   */
  private final Provider<Prefs<TwcPrefs.Keys>> prefsProvider;
  private final Provider<FluMapProvider> fluMapProvider;

  public WatsonPresenter_Factory(Provider<WatsonStringProvider> stringProvider,
                                 Provider<WatsonInteractor> interactorProvider,
                                 Provider<WatsonTriggerProvider> watsonTriggerProvider,
                                 Provider<LocalyticsHandler> localyticsHandlerProvider,
                                 Provider<Prefs<TwcPrefs.Keys>> prefsProvider,
                                 Provider<FluMapProvider> fluMapProvider) {
    this.stringProvider = stringProvider;
    this.interactorProvider = interactorProvider;
    this.watsonTriggerProvider = watsonTriggerProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.prefsProvider = prefsProvider;
    this.fluMapProvider = fluMapProvider;
  }

  @Override
  public WatsonPresenter get() {
    // FluMapProvider also needs a WatsonStringProvider. Whether the presenter and its flu map
    // share one string provider instance depends on the scoping of the supplied providers, not on
    // this factory.
    return new WatsonPresenter(stringProvider.get(), interactorProvider.get(),
        watsonTriggerProvider.get(), localyticsHandlerProvider.get(), prefsProvider.get(),
        fluMapProvider.get());
  }

  public static Factory<WatsonPresenter> create(
      Provider<WatsonStringProvider> stringProvider, Provider<WatsonInteractor> interactorProvider,
      Provider<WatsonTriggerProvider> watsonTriggerProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider, Provider<Prefs<TwcPrefs.Keys>> prefsProvider,
      Provider<FluMapProvider> fluMapProvider) {
    return new WatsonPresenter_Factory(stringProvider, interactorProvider, watsonTriggerProvider,
        localyticsHandlerProvider, prefsProvider, fluMapProvider);
  }
}
