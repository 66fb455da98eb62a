/*
 * Creates RadarCardPresenter objects from seven providers, which are kept unresolved until get()
 * is called. Each get() pulls one value from every provider and passes them to newInstance, which
 * calls the presenter constructor. The interactor handed over is a RadarInteractor, the type that
 * RadarInteractor_Factory in this package constructs. create() builds the factory, and
 * newInstance() builds a presenter from ready dependencies. Nothing is cached, so each get() gives
 * a new presenter.
 */
package com.weather.Weather.daybreak.feed.cards.radar;

import com.weather.Weather.airlock.AirlockManagerInteractor;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.partner.PartnerUtil;
import com.weather.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadarCardPresenter_Factory implements Factory<RadarCardPresenter> {
  private final Provider<RadarInteractor> interactorProvider;

  /**
   * The supplied type is RadarCardContract.MapProvider, so this field is a Provider of a
   * MapProvider. Its resolved value is the presenter's second argument.
   */
  private final Provider<RadarCardContract.MapProvider> mapProvider;

  private final Provider<RadarCardContract.StringProvider> stringProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  private final Provider<PartnerUtil> partnerUtilProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Although named for a configuration stream, this field supplies an AirlockManagerInteractor.
   * That value is passed as the presenter's last argument, which newInstance calls
   * configurationStream.
   */
  private final Provider<AirlockManagerInteractor> configurationStreamProvider;

  public RadarCardPresenter_Factory(Provider<RadarInteractor> interactorProvider,
      Provider<RadarCardContract.MapProvider> mapProvider,
      Provider<RadarCardContract.StringProvider> stringProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AirlockManagerInteractor> configurationStreamProvider) {
    // Providers are only stored here, so a null or failing provider shows up at the first get(),
    // not at construction.
    this.interactorProvider = interactorProvider;
    this.mapProvider = mapProvider;
    this.stringProvider = stringProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.partnerUtilProvider = partnerUtilProvider;
    this.schedulerProvider = schedulerProvider;
    this.configurationStreamProvider = configurationStreamProvider;
  }

  @Override
  public RadarCardPresenter get() {
    // All seven providers are resolved left to right on every call. If one throws, those after it
    // are not called and no presenter results.
    return newInstance(interactorProvider.get(), mapProvider.get(), stringProvider.get(), localyticsHandlerProvider.get(), partnerUtilProvider.get(), schedulerProvider.get(), configurationStreamProvider.get());
  }

  public static RadarCardPresenter_Factory create(
      Provider<RadarInteractor> interactorProvider,
      Provider<RadarCardContract.MapProvider> mapProvider,
      Provider<RadarCardContract.StringProvider> stringProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AirlockManagerInteractor> configurationStreamProvider) {
    return new RadarCardPresenter_Factory(interactorProvider, mapProvider, stringProvider, localyticsHandlerProvider, partnerUtilProvider, schedulerProvider, configurationStreamProvider);
  }

  public static RadarCardPresenter newInstance(RadarInteractor interactor,
      RadarCardContract.MapProvider mapProvider, RadarCardContract.StringProvider stringProvider,
      LocalyticsHandler localyticsHandler, PartnerUtil partnerUtil,
      SchedulerProvider schedulerProvider, AirlockManagerInteractor configurationStream) {
    // The arguments are forwarded unchanged and in get()'s order to the RadarCardPresenter
    // constructor.
    return new RadarCardPresenter(interactor, mapProvider, stringProvider, localyticsHandler, partnerUtil, schedulerProvider, configurationStream);
  }
}
