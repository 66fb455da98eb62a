/*
 * Builds StrainInteractor objects for dependency injection by holding one Provider for each
 * constructor argument. On each get() call it pulls a value from each provider and passes them in
 * a fixed order. The static create method only wraps the three providers, and none of them is
 * asked for a value until get() runs.
 */
package com.weather.Weather.watsonmoments.strain;

import com.weather.Weather.daybreak.cards.base.SchedulerProvider;
import com.weather.dal2.system.TwcBus;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class StrainInteractor_Factory implements Factory<StrainInteractor> {
    private final Provider<TwcBus> twcBusProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<StrainStringProvider> stringProvider;

    public StrainInteractor_Factory(Provider<TwcBus> twcBusProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<StrainStringProvider> stringProvider) {  
        this.twcBusProvider = twcBusProvider;
        this.schedulerProvider = schedulerProvider;
        this.stringProvider = stringProvider;
    }

    @Override
    public StrainInteractor get() {  
        // Arguments follow the constructor's order: bus, scheduler, strings. Every call resolves
        // all three providers again and builds a new interactor.
        return new StrainInteractor(twcBusProvider.get(), schedulerProvider.get(), stringProvider.get());
      }

    public static Factory<StrainInteractor> create(Provider<TwcBus> twcBusProvider, Provider<SchedulerProvider> schedulerProvider, Provider<StrainStringProvider> stringProvider) {  
        return new StrainInteractor_Factory(twcBusProvider, schedulerProvider, stringProvider);
    }
}
