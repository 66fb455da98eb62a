/*
 * Supplies AllergyPresenter objects through Dagger by holding six providers, one for each
 * presenter constructor argument. Building the factory only records the providers. get() resolves
 * all six and passes the results, in constructor order, to a new presenter. create() offers the
 * same construction starting from providers, and newInstance() starts from objects that are
 * already resolved.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.allergy;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.partner.PartnerUtil;
import com.weather.util.prefs.Prefs;
import com.weather.util.prefs.TwcPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllergyPresenter_Factory implements Factory<AllergyPresenter> {
  private final Provider<AllergyStringProvider> stringProvider;

  private final Provider<AllergyTriggerProvider> allergyTriggerProvider;

  private final Provider<AllergyInteractor> interactorProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  /**
   * Typed on Prefs keyed by TwcPrefs.Keys, so the component must bind exactly that parameterised
   * type for this provider to be satisfied.
   */
  private final Provider<Prefs<TwcPrefs.Keys>> prefsProvider;

  private final Provider<PartnerUtil> partnerUtilProvider;

  public AllergyPresenter_Factory(
      Provider<AllergyStringProvider> stringProvider,
      Provider<AllergyTriggerProvider> allergyTriggerProvider,
      Provider<AllergyInteractor> interactorProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<Prefs<TwcPrefs.Keys>> prefsProvider,
      Provider<PartnerUtil> partnerUtilProvider) {
    this.stringProvider = stringProvider;
    this.allergyTriggerProvider = allergyTriggerProvider;
    this.interactorProvider = interactorProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.prefsProvider = prefsProvider;
    this.partnerUtilProvider = partnerUtilProvider;
  }

  /**
   * Queries every provider on each call, so a new presenter results every time. Whether two
   * presenters share an interactor or prefs instance depends on how those providers are bound, not
   * on this method.
   */
  @Override
  public AllergyPresenter get() {
    return new AllergyPresenter(
        stringProvider.get(),
        allergyTriggerProvider.get(),
        interactorProvider.get(),
        localyticsHandlerProvider.get(),
        prefsProvider.get(),
        partnerUtilProvider.get());
  }

  /**
   * Returns a new factory on each call. The factory does not validate the providers, so a null one
   * only fails later, when get() dereferences it.
   */
  public static AllergyPresenter_Factory create(
      Provider<AllergyStringProvider> stringProvider,
      Provider<AllergyTriggerProvider> allergyTriggerProvider,
      Provider<AllergyInteractor> interactorProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<Prefs<TwcPrefs.Keys>> prefsProvider,
      Provider<PartnerUtil> partnerUtilProvider) {
    return new AllergyPresenter_Factory(
        stringProvider,
        allergyTriggerProvider,
        interactorProvider,
        localyticsHandlerProvider,
        prefsProvider,
        partnerUtilProvider);
  }

  /**
   * Lets a caller pass concrete collaborators directly. No provider is involved, so argument order
   * must match the AllergyPresenter constructor exactly.
   */
  public static AllergyPresenter newInstance(
      AllergyStringProvider stringProvider,
      AllergyTriggerProvider allergyTriggerProvider,
      AllergyInteractor interactor,
      LocalyticsHandler localyticsHandler,
      Prefs<TwcPrefs.Keys> prefs,
      PartnerUtil partnerUtil) {
    return new AllergyPresenter(
        stringProvider,
        allergyTriggerProvider,
        interactor,
        localyticsHandler,
        prefs,
        partnerUtil);
  }
}
