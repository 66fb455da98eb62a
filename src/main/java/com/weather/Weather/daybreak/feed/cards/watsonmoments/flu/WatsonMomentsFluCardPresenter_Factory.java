/*
 * Builds WatsonMomentsFluCardPresenter objects for Dagger from eight javax.inject providers,
 * including a flu map provider that the allergy card does not take. Construction only stores the
 * providers. Each get() reads all eight once and forwards them to newInstance, which calls the
 * presenter constructor. The order here differs from the allergy factory: the interactor comes
 * before the trigger provider and the scheduler provider comes last. Any change to the presenter
 * constructor must be mirrored in the constructor, create(), get() and newInstance together.
 */
package com.weather.Weather.daybreak.feed.cards.watsonmoments.flu;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.partner.PartnerUtil;
import com.weather.util.prefs.Prefs;
import com.weather.util.prefs.TwcPrefs;
import com.weather.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatsonMomentsFluCardPresenter_Factory
    implements Factory<WatsonMomentsFluCardPresenter> {
  /**
   * Read lazily in get(); nothing is resolved while the factory itself is being created.
   */
  private final Provider<FluStringProvider> stringProvider;

  private final Provider<FluInteractor> interactorProvider;

  private final Provider<FluTriggerProvider> fluTriggerProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  private final Provider<Prefs<TwcPrefs.Keys>> prefsProvider;

  private final Provider<FluMapProvider> fluMapProvider;

  private final Provider<PartnerUtil> partnerUtilProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * The parameter order matches create() and newInstance, and it ends with the scheduler provider
   * rather than placing it fourth as the allergy factory does.
   */
  public WatsonMomentsFluCardPresenter_Factory(
      Provider<FluStringProvider> stringProvider,
      Provider<FluInteractor> interactorProvider,
      Provider<FluTriggerProvider> fluTriggerProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<Prefs<TwcPrefs.Keys>> prefsProvider,
      Provider<FluMapProvider> fluMapProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.stringProvider = stringProvider;
    this.interactorProvider = interactorProvider;
    this.fluTriggerProvider = fluTriggerProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.prefsProvider = prefsProvider;
    this.fluMapProvider = fluMapProvider;
    this.partnerUtilProvider = partnerUtilProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public WatsonMomentsFluCardPresenter get() {
    // One read per provider per presenter. If a provider is unscoped, each presenter gets its own
    // instance of that dependency.
    return newInstance(
        stringProvider.get(),
        interactorProvider.get(),
        fluTriggerProvider.get(),
        localyticsHandlerProvider.get(),
        prefsProvider.get(),
        fluMapProvider.get(),
        partnerUtilProvider.get(),
        schedulerProvider.get());
  }

  /**
   * Static way to wrap the eight providers in a new factory; it just forwards them to the
   * constructor unchanged.
   */
  public static WatsonMomentsFluCardPresenter_Factory create(
      Provider<FluStringProvider> stringProvider,
      Provider<FluInteractor> interactorProvider,
      Provider<FluTriggerProvider> fluTriggerProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<Prefs<TwcPrefs.Keys>> prefsProvider,
      Provider<FluMapProvider> fluMapProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new WatsonMomentsFluCardPresenter_Factory(
        stringProvider,
        interactorProvider,
        fluTriggerProvider,
        localyticsHandlerProvider,
        prefsProvider,
        fluMapProvider,
        partnerUtilProvider,
        schedulerProvider);
  }

  /**
   * Builds a presenter straight from resolved values. Because the eight parameter types are all
   * distinct, a misordered argument is caught at compile time.
   */
  public static WatsonMomentsFluCardPresenter newInstance(
      FluStringProvider stringProvider,
      FluInteractor interactor,
      FluTriggerProvider fluTriggerProvider,
      LocalyticsHandler localyticsHandler,
      Prefs<TwcPrefs.Keys> prefs,
      FluMapProvider fluMapProvider,
      PartnerUtil partnerUtil,
      SchedulerProvider schedulerProvider) {
    return new WatsonMomentsFluCardPresenter(
        stringProvider,
        interactor,
        fluTriggerProvider,
        localyticsHandler,
        prefs,
        fluMapProvider,
        partnerUtil,
        schedulerProvider);
  }
}
