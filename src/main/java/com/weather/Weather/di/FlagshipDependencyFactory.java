/*
 * Holds one untyped dependency and, on each invoke, casts it to the type the indexed provider
 * expects before forwarding it with the Koin Scope and ParametersHolder.
 */
package com.weather.Weather.di;

import com.weather.Weather.startup.Startup;
import com.weather.pangea.network.HttpClient;
import com.weather.util.logging.NonFatalLogger;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class FlagshipDependencyFactory implements Function2 {
    /**
     * Stored as Object, so its runtime type must match the index: a NonFatalLogger for 0, an
     * HttpClient for 1, and a Startup for anything else. Otherwise the cast in invoke throws
     * ClassCastException.
     */
    public final Object dependency;
    public final int index;

    public FlagshipDependencyFactory(Object dependency, int index) {
        this.index = index;
        this.dependency = dependency;
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        // The cast runs at call time, not at construction, so a mismatched dependency and index
        // surface only when invoke runs.
        switch (this.index) {
            case 0:
                return FlagshipDiModuleKt.provideNonFatalLogger((NonFatalLogger) this.dependency, (Scope) scope, (ParametersHolder) parameters);
            case 1:
                return FlagshipDiModuleKt.provideHttpClient((HttpClient) this.dependency, (Scope) scope, (ParametersHolder) parameters);
            default:
                return FlagshipDiModuleKt.provideStartup((Startup) this.dependency, (Scope) scope, (ParametersHolder) parameters);
        }
    }
}
