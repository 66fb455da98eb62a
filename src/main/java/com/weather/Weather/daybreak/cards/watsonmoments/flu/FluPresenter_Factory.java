/*
 * Assembles FluPresenter objects from seven providers covering strings, the interactor, triggers,
 * analytics, prefs, the map provider and partner data. Construction only stores the providers.
 * get() resolves all seven, in constructor order, and builds a new presenter. create() returns a
 * factory over the providers, and newInstance() performs the same construction from
 * already-resolved objects.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.flu;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.partner.PartnerUtil;
import com.weather.util.prefs.Prefs;
import com.weather.util.prefs.TwcPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FluPresenter_Factory implements Factory<FluPresenter> {
  private final Provider<FluStringProvider> stringProvider;

  private final Provider<FluInteractor> interactorProvider;

  private final Provider<FluTriggerProvider> fluTriggerProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  private final Provider<Prefs<TwcPrefs.Keys>> prefsProvider;

  /**
   * Yields the FluMapProvider, whose own construction needs a FluStringProvider, so resolving it
   * may pull in another string provider besides the one stringProvider gives.
   */
  private final Provider<FluMapProvider> fluMapProvider;

  private final Provider<PartnerUtil> partnerUtilProvider;

  public FluPresenter_Factory(
      Provider<FluStringProvider> stringProvider,
      Provider<FluInteractor> interactorProvider,
      Provider<FluTriggerProvider> fluTriggerProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<Prefs<TwcPrefs.Keys>> prefsProvider,
      Provider<FluMapProvider> fluMapProvider,
      Provider<PartnerUtil> partnerUtilProvider) {
    this.stringProvider = stringProvider;
    this.interactorProvider = interactorProvider;
    this.fluTriggerProvider = fluTriggerProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.prefsProvider = prefsProvider;
    this.fluMapProvider = fluMapProvider;
    this.partnerUtilProvider = partnerUtilProvider;
  }

  /**
   * Each call resolves every provider again and creates a new presenter. Argument evaluation runs
   * left to right, starting with the string provider and ending with the partner utility.
   */
  @Override
  public FluPresenter get() {
    return new FluPresenter(
        stringProvider.get(),
        interactorProvider.get(),
        fluTriggerProvider.get(),
        localyticsHandlerProvider.get(),
        prefsProvider.get(),
        fluMapProvider.get(),
        partnerUtilProvider.get());
  }

  /**
   * Wraps the seven providers in a new factory without calling any of them.
   */
  public static FluPresenter_Factory create(
      Provider<FluStringProvider> stringProvider,
      Provider<FluInteractor> interactorProvider,
      Provider<FluTriggerProvider> fluTriggerProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<Prefs<TwcPrefs.Keys>> prefsProvider,
      Provider<FluMapProvider> fluMapProvider,
      Provider<PartnerUtil> partnerUtilProvider) {
    return new FluPresenter_Factory(
        stringProvider,
        interactorProvider,
        fluTriggerProvider,
        localyticsHandlerProvider,
        prefsProvider,
        fluMapProvider,
        partnerUtilProvider);
  }

  /**
   * Builds the presenter straight from concrete arguments. Because the interactor and the map
   * provider arrive as plain objects, no provider chain is involved.
   */
  public static FluPresenter newInstance(
      FluStringProvider stringProvider,
      FluInteractor interactor,
      FluTriggerProvider fluTriggerProvider,
      LocalyticsHandler localyticsHandler,
      Prefs<TwcPrefs.Keys> prefs,
      FluMapProvider fluMapProvider,
      PartnerUtil partnerUtil) {
    return new FluPresenter(
        stringProvider,
        interactor,
        fluTriggerProvider,
        localyticsHandler,
        prefs,
        fluMapProvider,
        partnerUtil);
  }
}
