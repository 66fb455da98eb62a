/*
 * Wires eight collaborators into a LoginViewModel: beacon and analytics services, a page-view
 * sender, consent reading and updating, privacy helpers and a login Event. The constructor and
 * create both just store the eight providers in the given order. injectMembers later pulls one
 * value from each provider and writes it straight into the matching field. The login event is
 * picked out by a name qualifier on its method, so it is not matched by type alone. Nothing is
 * read from the view model; injection only writes to it.
 */
package com.weather.Weather.settings.account.login;

import com.weather.Weather.beacons.PageViewedBeaconSender;
import com.weather.Weather.mparticle.MParticleService;
import com.weather.Weather.ui.PrivacyPolicyHelper;
import com.weather.beaconkit.BeaconService;
import com.weather.beaconkit.Event;
import com.weather.privacy.ConsentProvider;
import com.weather.privacy.consent.ConsentUpdater;
import com.weather.privacy.manager.PrivacyManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginViewModel_MembersInjector implements MembersInjector<LoginViewModel> {
  private final Provider<BeaconService> beaconServiceProvider;

  private final Provider<MParticleService> mParticleServiceProvider;

  private final Provider<PageViewedBeaconSender> pageViewedBeaconSenderProvider;

  // Unlike the other fields this one lacks the Provider suffix, yet it is still a Provider, here
  // of ConsentProvider.
  private final Provider<ConsentProvider> consentProvider;

  private final Provider<ConsentUpdater> consentUpdaterProvider;

  private final Provider<PrivacyPolicyHelper> privacyPolicyHelperProvider;

  private final Provider<PrivacyManager> privacyManagerProvider;

  // The injector does not check which Event it receives, so passing the provider of some other
  // Event binding silently stores that event as loginEvent.
  private final Provider<Event> loginEventProvider;

  // Arguments are stored as given with no null check; a null provider only fails later, when
  // injectMembers calls get on it.
  public LoginViewModel_MembersInjector(Provider<BeaconService> beaconServiceProvider,
      Provider<MParticleService> mParticleServiceProvider,
      Provider<PageViewedBeaconSender> pageViewedBeaconSenderProvider,
      Provider<ConsentProvider> consentProvider, Provider<ConsentUpdater> consentUpdaterProvider,
      Provider<PrivacyPolicyHelper> privacyPolicyHelperProvider,
      Provider<PrivacyManager> privacyManagerProvider, Provider<Event> loginEventProvider) {
    this.beaconServiceProvider = beaconServiceProvider;
    this.mParticleServiceProvider = mParticleServiceProvider;
    this.pageViewedBeaconSenderProvider = pageViewedBeaconSenderProvider;
    this.consentProvider = consentProvider;
    this.consentUpdaterProvider = consentUpdaterProvider;
    this.privacyPolicyHelperProvider = privacyPolicyHelperProvider;
    this.privacyManagerProvider = privacyManagerProvider;
    this.loginEventProvider = loginEventProvider;
  }

  public static MembersInjector<LoginViewModel> create(
      Provider<BeaconService> beaconServiceProvider,
      Provider<MParticleService> mParticleServiceProvider,
      Provider<PageViewedBeaconSender> pageViewedBeaconSenderProvider,
      Provider<ConsentProvider> consentProvider, Provider<ConsentUpdater> consentUpdaterProvider,
      Provider<PrivacyPolicyHelper> privacyPolicyHelperProvider,
      Provider<PrivacyManager> privacyManagerProvider, Provider<Event> loginEventProvider) {
    return new LoginViewModel_MembersInjector(beaconServiceProvider, mParticleServiceProvider, pageViewedBeaconSenderProvider, consentProvider, consentUpdaterProvider, privacyPolicyHelperProvider, privacyManagerProvider, loginEventProvider);
  }

  // Writes fields in a fixed sequence from beacon service to login event, each get happening just
  // before its own write. If the fifth provider, the consent updater, throws, the first four
  // fields stay set and the last four stay unassigned.
  @Override
  public void injectMembers(LoginViewModel instance) {
    injectBeaconService(instance, beaconServiceProvider.get());
    injectMParticleService(instance, mParticleServiceProvider.get());
    injectPageViewedBeaconSender(instance, pageViewedBeaconSenderProvider.get());
    injectConsentProvider(instance, consentProvider.get());
    injectConsentUpdater(instance, consentUpdaterProvider.get());
    injectPrivacyPolicyHelper(instance, privacyPolicyHelperProvider.get());
    injectPrivacyManager(instance, privacyManagerProvider.get());
    injectLoginEvent(instance, loginEventProvider.get());
  }

  @InjectedFieldSignature("com.weather.Weather.settings.account.login.LoginViewModel.beaconService")
  public static void injectBeaconService(LoginViewModel instance, BeaconService beaconService) {
    instance.beaconService = beaconService;
  }

  @InjectedFieldSignature("com.weather.Weather.settings.account.login.LoginViewModel.mParticleService")
  public static void injectMParticleService(LoginViewModel instance,
      MParticleService mParticleService) {
    instance.mParticleService = mParticleService;
  }

  @InjectedFieldSignature("com.weather.Weather.settings.account.login.LoginViewModel.pageViewedBeaconSender")
  public static void injectPageViewedBeaconSender(LoginViewModel instance,
      PageViewedBeaconSender pageViewedBeaconSender) {
    instance.pageViewedBeaconSender = pageViewedBeaconSender;
  }

  // The parameter has the same name as the field consentProvider, but here it is the fetched value
  // itself, not a provider.
  @InjectedFieldSignature("com.weather.Weather.settings.account.login.LoginViewModel.consentProvider")
  public static void injectConsentProvider(LoginViewModel instance, ConsentProvider consentProvider) {
    instance.consentProvider = consentProvider;
  }

  @InjectedFieldSignature("com.weather.Weather.settings.account.login.LoginViewModel.consentUpdater")
  public static void injectConsentUpdater(LoginViewModel instance, ConsentUpdater consentUpdater) {
    instance.consentUpdater = consentUpdater;
  }

  @InjectedFieldSignature("com.weather.Weather.settings.account.login.LoginViewModel.privacyPolicyHelper")
  public static void injectPrivacyPolicyHelper(LoginViewModel instance,
      PrivacyPolicyHelper privacyPolicyHelper) {
    instance.privacyPolicyHelper = privacyPolicyHelper;
  }

  @InjectedFieldSignature("com.weather.Weather.settings.account.login.LoginViewModel.privacyManager")
  public static void injectPrivacyManager(LoginViewModel instance, PrivacyManager privacyManager) {
    instance.privacyManager = privacyManager;
  }

  // The qualifier marks which Event binding feeds this field; calling this method directly
  // bypasses it and accepts any Event.
  @InjectedFieldSignature("com.weather.Weather.settings.account.login.LoginViewModel.loginEvent")
  @Named("Beacons.User Logged In")
  public static void injectLoginEvent(LoginViewModel instance, Event loginEvent) {
    instance.loginEvent = loginEvent;
  }
}
