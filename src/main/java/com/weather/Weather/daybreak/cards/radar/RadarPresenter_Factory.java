/*
 * Builds RadarPresenter objects from seven Provider sources. They cover the radar interactor, map
 * and string providers typed by RadarMvpContract, the analytics handler, the partner utility, a
 * scheduler provider and an AirlockManagerInteractor. create stores the providers, and each get
 * call resolves all seven in constructor order and passes them to newInstance. newInstance calls
 * the presenter constructor directly, so every get returns a new presenter.
 */
package com.weather.Weather.daybreak.cards.radar;

import com.weather.Weather.airlock.AirlockManagerInteractor;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.daybreak.cards.base.SchedulerProvider;
import com.weather.Weather.partner.PartnerUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadarPresenter_Factory implements Factory<RadarPresenter> {
    private final Provider<RadarInteractor> interactorProvider;
    /**
     * Typed by the RadarMvpContract.MapProvider interface, so the map source is whatever binding
     * satisfies that contract.
     */
    private final Provider<RadarMvpContract.MapProvider> mapProvider;
    private final Provider<RadarMvpContract.StringProvider> stringProvider;
    private final Provider<LocalyticsHandler> localyticsHandlerProvider;
    private final Provider<PartnerUtil> partnerUtilProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    /**
     * Supplies the AirlockManagerInteractor; the configurationStream name is kept in newInstance
     * and matches the radar card's factory.
     */
    private final Provider<AirlockManagerInteractor> configurationStreamProvider;

    public RadarPresenter_Factory(Provider<RadarInteractor> interactorProvider, Provider<RadarMvpContract.MapProvider> mapProvider, Provider<RadarMvpContract.StringProvider> stringProvider, Provider<LocalyticsHandler> localyticsHandlerProvider, Provider<PartnerUtil> partnerUtilProvider, Provider<SchedulerProvider> schedulerProvider, Provider<AirlockManagerInteractor> configurationStreamProvider) {
        this.interactorProvider = interactorProvider;
        this.mapProvider = mapProvider;
        this.stringProvider = stringProvider;
        this.localyticsHandlerProvider = localyticsHandlerProvider;
        this.partnerUtilProvider = partnerUtilProvider;
        this.schedulerProvider = schedulerProvider;
        this.configurationStreamProvider = configurationStreamProvider;
    }

    @Override
    public RadarPresenter get() {
        // The seven get calls run left to right, with the configuration provider asked last. An
        // exception from any provider stops the rest, and no presenter is built.
        return newInstance(interactorProvider.get(), mapProvider.get(), stringProvider.get(), localyticsHandlerProvider.get(), partnerUtilProvider.get(), schedulerProvider.get(), configurationStreamProvider.get());
    }

    public static RadarPresenter_Factory create(Provider<RadarInteractor> interactorProvider, Provider<RadarMvpContract.MapProvider> mapProvider, Provider<RadarMvpContract.StringProvider> stringProvider, Provider<LocalyticsHandler> localyticsHandlerProvider, Provider<PartnerUtil> partnerUtilProvider, Provider<SchedulerProvider> schedulerProvider, Provider<AirlockManagerInteractor> configurationStreamProvider) {
        return new RadarPresenter_Factory(interactorProvider, mapProvider, stringProvider, localyticsHandlerProvider, partnerUtilProvider, schedulerProvider, configurationStreamProvider);
    }

    /**
     * Lets callers build a presenter without providers; arguments reach the constructor unchanged
     * and unchecked for null.
     */
    public static RadarPresenter newInstance(RadarInteractor interactor, RadarMvpContract.MapProvider mapProvider, RadarMvpContract.StringProvider stringProvider, LocalyticsHandler localyticsHandler, PartnerUtil partnerUtil, SchedulerProvider schedulerProvider, AirlockManagerInteractor configurationStream) {
        return new RadarPresenter(interactor, mapProvider, stringProvider, localyticsHandler, partnerUtil, schedulerProvider, configurationStream);
    }
}
