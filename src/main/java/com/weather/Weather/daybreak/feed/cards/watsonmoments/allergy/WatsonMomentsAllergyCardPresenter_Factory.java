/*
 * Builds WatsonMomentsAllergyCardPresenter objects for Dagger from seven javax.inject providers,
 * one for each constructor dependency. The providers are stored when the factory is made, and none
 * of them is called then. Each call to get() reads every provider once and passes the seven values
 * to newInstance. newInstance hands them to the presenter constructor in the same order, and it
 * can also be called on its own when the values are already resolved.
 */
package com.weather.Weather.daybreak.feed.cards.watsonmoments.allergy;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.partner.PartnerUtil;
import com.weather.util.prefs.Prefs;
import com.weather.util.prefs.TwcPrefs;
import com.weather.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatsonMomentsAllergyCardPresenter_Factory implements Factory<WatsonMomentsAllergyCardPresenter> {
  /**
   * Each field is read only inside get(), so a binding that fails surfaces when a presenter is
   * requested, not when the factory is built.
   */
  private final Provider<AllergyStringProvider> stringProvider;

  private final Provider<AllergyTriggerProvider> allergyTriggerProvider;

  private final Provider<AllergyInteractor> interactorProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  private final Provider<Prefs<TwcPrefs.Keys>> prefsProvider;

  private final Provider<PartnerUtil> partnerUtilProvider;

  /**
   * Keeps the providers exactly as given; create() passes them through in this same parameter
   * order.
   */
  public WatsonMomentsAllergyCardPresenter_Factory(
      Provider<AllergyStringProvider> stringProvider,
      Provider<AllergyTriggerProvider> allergyTriggerProvider,
      Provider<AllergyInteractor> interactorProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<Prefs<TwcPrefs.Keys>> prefsProvider,
      Provider<PartnerUtil> partnerUtilProvider) {
    this.stringProvider = stringProvider;
    this.allergyTriggerProvider = allergyTriggerProvider;
    this.interactorProvider = interactorProvider;
    this.schedulerProvider = schedulerProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.prefsProvider = prefsProvider;
    this.partnerUtilProvider = partnerUtilProvider;
  }

  @Override
  public WatsonMomentsAllergyCardPresenter get() {
    // Reads each provider once per call, in constructor order. Whether two presenters share an
    // interactor, prefs or other dependency depends on how that provider is scoped, not on this
    // factory.
    return newInstance(
        stringProvider.get(),
        allergyTriggerProvider.get(),
        interactorProvider.get(),
        schedulerProvider.get(),
        localyticsHandlerProvider.get(),
        prefsProvider.get(),
        partnerUtilProvider.get());
  }

  /**
   * Static alternative to the constructor that pairs a new factory with the seven providers; it
   * does no checks or caching of its own.
   */
  public static WatsonMomentsAllergyCardPresenter_Factory create(
      Provider<AllergyStringProvider> stringProvider,
      Provider<AllergyTriggerProvider> allergyTriggerProvider,
      Provider<AllergyInteractor> interactorProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<Prefs<TwcPrefs.Keys>> prefsProvider,
      Provider<PartnerUtil> partnerUtilProvider) {
    return new WatsonMomentsAllergyCardPresenter_Factory(
        stringProvider,
        allergyTriggerProvider,
        interactorProvider,
        schedulerProvider,
        localyticsHandlerProvider,
        prefsProvider,
        partnerUtilProvider);
  }

  /**
   * Every parameter has a distinct type, so swapping two arguments here or at the constructor
   * fails to compile instead of silently misrouting a dependency.
   */
  public static WatsonMomentsAllergyCardPresenter newInstance(
      AllergyStringProvider stringProvider,
      AllergyTriggerProvider allergyTriggerProvider,
      AllergyInteractor interactor,
      SchedulerProvider schedulerProvider,
      LocalyticsHandler localyticsHandler,
      Prefs<TwcPrefs.Keys> prefs,
      PartnerUtil partnerUtil) {
    return new WatsonMomentsAllergyCardPresenter(
        stringProvider,
        allergyTriggerProvider,
        interactor,
        schedulerProvider,
        localyticsHandler,
        prefs,
        partnerUtil);
  }
}
