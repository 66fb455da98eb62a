/*
 * Binds a StartupDependencyProvider to a Koin definition. invoke passes the held provider, plus
 * the incoming Scope and ParametersHolder, to one of three FlagshipDiModuleKt functions picked by
 * index.
 */
package com.weather.Weather.di;

import com.weather.Weather.startup.StartupDependencyProvider;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class FlagshipProviderFactory implements Function2 {
    public final int index;
    public final StartupDependencyProvider startupDependencyProvider;

    /**
     * The provider comes first and the index second, the reverse of FlagshipLoggerFactory's order,
     * so callers must not swap them.
     */
    public FlagshipProviderFactory(StartupDependencyProvider startupDependencyProvider, int index) {
        this.index = index;
        this.startupDependencyProvider = startupDependencyProvider;
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        // Index 0 and index 1 pick specific functions. Index 2 and every other value reach
        // provideSessionReplayManager.
        switch (this.index) {
            case 0:
                return FlagshipDiModuleKt.provideStartupDependencyProvider(this.startupDependencyProvider, (Scope) scope, (ParametersHolder) parameters);
            case 1:
                return FlagshipDiModuleKt.provideNetworkStateReader(this.startupDependencyProvider, (Scope) scope, (ParametersHolder) parameters);
            default:
                return FlagshipDiModuleKt.provideSessionReplayManager(this.startupDependencyProvider, (Scope) scope, (ParametersHolder) parameters);
        }
    }
}
