/*
 * Creates AnimatedRadarCard objects from five Provider sources: an Android Context, a
 * RadarInteractor, an AirlockManagerInteractor, a SchedulerProvider and an OkHttp client. create
 * wraps the providers in a factory. Each get call resolves all five, left to right, and passes
 * them to newInstance, which calls the card constructor, so each get yields a new card.
 */
package com.weather.Weather.daybreak.cards.radar;

import android.content.Context;

import com.weather.Weather.airlock.AirlockManagerInteractor;
import com.weather.Weather.daybreak.cards.base.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AnimatedRadarCard_Factory implements Factory<AnimatedRadarCard> {
    private final Provider<Context> contextProvider;
    /**
     * Named adInteractorProvider but supplies the RadarInteractor, the same type the radar
     * presenter receives.
     */
    private final Provider<RadarInteractor> adInteractorProvider;
    private final Provider<AirlockManagerInteractor> configurationStreamProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    /**
     * Supplies an OkHttpClient; which client instance arrives depends on the binding behind this
     * provider, not on this class.
     */
    private final Provider<OkHttpClient> pangeaOkHttpClientProvider;

    public AnimatedRadarCard_Factory(Provider<Context> contextProvider, Provider<RadarInteractor> adInteractorProvider, Provider<AirlockManagerInteractor> configurationStreamProvider, Provider<SchedulerProvider> schedulerProvider, Provider<OkHttpClient> pangeaOkHttpClientProvider) {
        this.contextProvider = contextProvider;
        this.adInteractorProvider = adInteractorProvider;
        this.configurationStreamProvider = configurationStreamProvider;
        this.schedulerProvider = schedulerProvider;
        this.pangeaOkHttpClientProvider = pangeaOkHttpClientProvider;
    }

    @Override
    public AnimatedRadarCard get() {
        // The client is requested last, so if an earlier provider throws, it is never asked.
        return newInstance(contextProvider.get(), adInteractorProvider.get(), configurationStreamProvider.get(), schedulerProvider.get(), pangeaOkHttpClientProvider.get());
    }

    public static AnimatedRadarCard_Factory create(Provider<Context> contextProvider, Provider<RadarInteractor> adInteractorProvider, Provider<AirlockManagerInteractor> configurationStreamProvider, Provider<SchedulerProvider> schedulerProvider, Provider<OkHttpClient> pangeaOkHttpClientProvider) {
        return new AnimatedRadarCard_Factory(contextProvider, adInteractorProvider, configurationStreamProvider, schedulerProvider, pangeaOkHttpClientProvider);
    }

    /**
     * Argument order must match the card constructor: context, interactor, configuration,
     * scheduler, client.
     */
    public static AnimatedRadarCard newInstance(Context context, RadarInteractor adInteractor, AirlockManagerInteractor configurationStream, SchedulerProvider schedulerProvider, OkHttpClient pangeaOkHttpClient) {
        return new AnimatedRadarCard(context, adInteractor, configurationStream, schedulerProvider, pangeaOkHttpClient);
    }
}
