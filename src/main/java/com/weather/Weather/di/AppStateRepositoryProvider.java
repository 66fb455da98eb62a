/*
 * Turns one captured value into a no-argument supplier whose meaning depends on the index. Index 0
 * reads app colors from an AppStateRepository, 1 resolves an app identifier from a Context, and
 * any other value builds the restricted-countries feature repository from a Koin Scope.
 */
package com.weather.Weather.di;

import android.content.Context;

import com.weather.corgikit.context.AppStateRepository;

import kotlin.jvm.functions.Function0;

import org.koin.core.scope.Scope;

public final class AppStateRepositoryProvider implements Function0 {
    /**
     * Its runtime type must match the index, since invoke casts it on each call and a mismatch
     * throws ClassCastException.
     */
    public final Object source;
    public final int index;

    public AppStateRepositoryProvider(Object source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return FlagshipDiModuleKt.provideAppColors((AppStateRepository) this.source);
            case 1:
                return FlagshipDiModuleKt.resolveAppIdentifier((Context) this.source);
            default:
                return FlagshipDiModuleKt.provideRestrictedCountriesFeatureRepository((Scope) this.source);
        }
    }
}
