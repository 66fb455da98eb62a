/*
 * Dagger-generated member injector for ManageAlertsFragment. It holds one Provider for each
 * injected field, and injectMembers pulls a value from each provider and assigns it to the
 * matching fragment field through a static inject method. The wx-alerts event is the only
 * dependency handed over as a Lazy, wrapped with DoubleCheck, so it is resolved on first use
 * rather than at injection time. The static setters assign fields directly, so those fragment
 * fields must be visible to this class within the package.
 */
package com.weather.Weather.alertcenter.main;

import com.weather.Weather.alertcenter.SeasonallyContextualStringLookup;
import com.weather.Weather.beacons.BeaconState;
import com.weather.Weather.beacons.PageViewedBeaconSender;
import com.weather.Weather.beacons.UserAttributesBeaconSender;
import com.weather.Weather.inapp.PremiumHelper;
import com.weather.Weather.upsx.account.UpsxAccount;
import com.weather.beaconkit.BeaconService;
import com.weather.beaconkit.Event;
import com.weather.privacy.manager.PrivacyManager;
import com.weather.util.android.ApiUtils;
import com.weather.util.rx.SchedulerProvider;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ManageAlertsFragment_MembersInjector implements MembersInjector<ManageAlertsFragment> {
  // Providers are stored instead of values, so every injectMembers call asks each provider again;
  // whether that yields the same object depends on the provider's scoping.
  private final Provider<SeasonallyContextualStringLookup> contextualStringLookupProvider;

  private final Provider<PrivacyManager> privacyManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  // Supplies the Event qualified as "Beacons.Wx Alerts"; it is only read through the Lazy built in
  // injectMembers.
  private final Provider<Event> wxAlertsEventProvider;

  private final Provider<BeaconState> beaconStateProvider;

  private final Provider<BeaconService> beaconServiceProvider;

  private final Provider<PageViewedBeaconSender> pageViewedBeaconSenderProvider;

  private final Provider<ApiUtils> apiUtilsProvider;

  private final Provider<PremiumHelper> premiumHelperProvider;

  // Typed as the logged-out account variant, so the fragment receives a LoggedOutAccount
  // specifically.
  private final Provider<UpsxAccount.LoggedOutAccount> upsxAccountProvider;

  private final Provider<UserAttributesBeaconSender> userAttributesBeaconSenderProvider;

  // Only stores the providers; no dependency is resolved until injectMembers runs.
  public ManageAlertsFragment_MembersInjector(
      Provider<SeasonallyContextualStringLookup> contextualStringLookupProvider,
      Provider<PrivacyManager> privacyManagerProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<Event> wxAlertsEventProvider,
      Provider<BeaconState> beaconStateProvider, Provider<BeaconService> beaconServiceProvider,
      Provider<PageViewedBeaconSender> pageViewedBeaconSenderProvider,
      Provider<ApiUtils> apiUtilsProvider, Provider<PremiumHelper> premiumHelperProvider,
      Provider<UpsxAccount.LoggedOutAccount> upsxAccountProvider,
      Provider<UserAttributesBeaconSender> userAttributesBeaconSenderProvider) {
    this.contextualStringLookupProvider = contextualStringLookupProvider;
    this.privacyManagerProvider = privacyManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.wxAlertsEventProvider = wxAlertsEventProvider;
    this.beaconStateProvider = beaconStateProvider;
    this.beaconServiceProvider = beaconServiceProvider;
    this.pageViewedBeaconSenderProvider = pageViewedBeaconSenderProvider;
    this.apiUtilsProvider = apiUtilsProvider;
    this.premiumHelperProvider = premiumHelperProvider;
    this.upsxAccountProvider = upsxAccountProvider;
    this.userAttributesBeaconSenderProvider = userAttributesBeaconSenderProvider;
  }

  // Static factory taking the providers in the same order as the constructor, which it calls
  // unchanged.
  public static MembersInjector<ManageAlertsFragment> create(
      Provider<SeasonallyContextualStringLookup> contextualStringLookupProvider,
      Provider<PrivacyManager> privacyManagerProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<Event> wxAlertsEventProvider,
      Provider<BeaconState> beaconStateProvider, Provider<BeaconService> beaconServiceProvider,
      Provider<PageViewedBeaconSender> pageViewedBeaconSenderProvider,
      Provider<ApiUtils> apiUtilsProvider, Provider<PremiumHelper> premiumHelperProvider,
      Provider<UpsxAccount.LoggedOutAccount> upsxAccountProvider,
      Provider<UserAttributesBeaconSender> userAttributesBeaconSenderProvider) {
    return new ManageAlertsFragment_MembersInjector(contextualStringLookupProvider, privacyManagerProvider, schedulerProvider, wxAlertsEventProvider, beaconStateProvider, beaconServiceProvider, pageViewedBeaconSenderProvider, apiUtilsProvider, premiumHelperProvider, upsxAccountProvider, userAttributesBeaconSenderProvider);
  }

  // Assigns all eleven fields in a fixed order, calling get on ten providers immediately; a
  // provider that throws stops injection and leaves later fields unset.
  @Override
  public void injectMembers(ManageAlertsFragment instance) {
    injectContextualStringLookup(instance, contextualStringLookupProvider.get());
    injectPrivacyManager(instance, privacyManagerProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    // DoubleCheck.lazy wraps the provider so the Event is fetched on the first Lazy.get and then
    // cached for later calls on that Lazy.
    injectWxAlertsEvent(instance, DoubleCheck.lazy(wxAlertsEventProvider));
    injectBeaconState(instance, beaconStateProvider.get());
    injectBeaconService(instance, beaconServiceProvider.get());
    injectPageViewedBeaconSender(instance, pageViewedBeaconSenderProvider.get());
    injectApiUtils(instance, apiUtilsProvider.get());
    injectPremiumHelper(instance, premiumHelperProvider.get());
    injectUpsxAccount(instance, upsxAccountProvider.get());
    injectUserAttributesBeaconSender(instance, userAttributesBeaconSenderProvider.get());
  }

  // Static so Dagger or a test can set this one field without an injector instance; the annotation
  // records which fragment field it writes.
  @InjectedFieldSignature("com.weather.Weather.alertcenter.main.ManageAlertsFragment.contextualStringLookup")
  public static void injectContextualStringLookup(ManageAlertsFragment instance,
      SeasonallyContextualStringLookup contextualStringLookup) {
    instance.contextualStringLookup = contextualStringLookup;
  }

  // Writes the privacy manager the fragment consults, for example when asking the presenter
  // whether the privacy regime restricts it.
  @InjectedFieldSignature("com.weather.Weather.alertcenter.main.ManageAlertsFragment.privacyManager")
  public static void injectPrivacyManager(ManageAlertsFragment instance,
      PrivacyManager privacyManager) {
    instance.privacyManager = privacyManager;
  }

  // Field and provider share the name schedulerProvider, but the value assigned is the
  // SchedulerProvider instance from get.
  @InjectedFieldSignature("com.weather.Weather.alertcenter.main.ManageAlertsFragment.schedulerProvider")
  public static void injectSchedulerProvider(ManageAlertsFragment instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  // The Named qualifier mirrors the one on the fragment field, so the event bound under
  // "Beacons.Wx Alerts" is the one injected.
  @Named("Beacons.Wx Alerts")
  @InjectedFieldSignature("com.weather.Weather.alertcenter.main.ManageAlertsFragment.wxAlertsEvent")
  public static void injectWxAlertsEvent(ManageAlertsFragment instance, Lazy<Event> wxAlertsEvent) {
    // Stores the Lazy itself, so the fragment triggers resolution when it first calls get.
    instance.wxAlertsEvent = wxAlertsEvent;
  }

  @InjectedFieldSignature("com.weather.Weather.alertcenter.main.ManageAlertsFragment.beaconState")
  public static void injectBeaconState(ManageAlertsFragment instance, BeaconState beaconState) {
    instance.beaconState = beaconState;
  }

  @InjectedFieldSignature("com.weather.Weather.alertcenter.main.ManageAlertsFragment.beaconService")
  public static void injectBeaconService(ManageAlertsFragment instance,
      BeaconService beaconService) {
    instance.beaconService = beaconService;
  }

  // The fragment receives its own page-viewed beacon sender here, separately from the one given to
  // DefaultMyAlertsPresenterBuilder's constructor.
  @InjectedFieldSignature("com.weather.Weather.alertcenter.main.ManageAlertsFragment.pageViewedBeaconSender")
  public static void injectPageViewedBeaconSender(ManageAlertsFragment instance,
      PageViewedBeaconSender pageViewedBeaconSender) {
    instance.pageViewedBeaconSender = pageViewedBeaconSender;
  }

  @InjectedFieldSignature("com.weather.Weather.alertcenter.main.ManageAlertsFragment.apiUtils")
  public static void injectApiUtils(ManageAlertsFragment instance, ApiUtils apiUtils) {
    instance.apiUtils = apiUtils;
  }

  @InjectedFieldSignature("com.weather.Weather.alertcenter.main.ManageAlertsFragment.premiumHelper")
  public static void injectPremiumHelper(ManageAlertsFragment instance,
      PremiumHelper premiumHelper) {
    instance.premiumHelper = premiumHelper;
  }

  // Receives the value from upsxAccountProvider, which is declared to supply a LoggedOutAccount.
  @InjectedFieldSignature("com.weather.Weather.alertcenter.main.ManageAlertsFragment.upsxAccount")
  public static void injectUpsxAccount(ManageAlertsFragment instance,
      UpsxAccount.LoggedOutAccount upsxAccount) {
    instance.upsxAccount = upsxAccount;
  }

  // Last field written by injectMembers; it only stores the sender without calling it.
  @InjectedFieldSignature("com.weather.Weather.alertcenter.main.ManageAlertsFragment.userAttributesBeaconSender")
  public static void injectUserAttributesBeaconSender(ManageAlertsFragment instance,
      UserAttributesBeaconSender userAttributesBeaconSender) {
    instance.userAttributesBeaconSender = userAttributesBeaconSender;
  }
}
