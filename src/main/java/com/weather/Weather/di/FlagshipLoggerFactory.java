/*
 * Forwards a Koin scope and parameters, together with a Logger captured at construction, to one of
 * five FlagshipDiModuleKt providers chosen by a fixed index. Indexes 0 to 3 select specific
 * providers, and any other value reaches provideSecondDeferredValueWithLogger.
 */
package com.weather.Weather.di;

import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class FlagshipLoggerFactory implements Function2 {
    public final int index;
    /**
     * Handed unchanged to every provider call, so all definitions built by one instance share the
     * same Logger object.
     */
    public final Logger logger;

    public FlagshipLoggerFactory(int index, Logger logger) {
        this.index = index;
        this.logger = logger;
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        switch (this.index) {
            case 0:
                return FlagshipDiModuleKt.provideScopedLogger(this.logger, (Scope) scope, (ParametersHolder) parameters);
            case 1:
                return FlagshipDiModuleKt.provideDiagnosticsRepository(this.logger, (Scope) scope, (ParametersHolder) parameters);
            case 2:
                return FlagshipDiModuleKt.provideHost(this.logger, (Scope) scope, (ParametersHolder) parameters);
            case 3:
                return FlagshipDiModuleKt.provideDeferredValueWithLogger(this.logger, (Scope) scope, (ParametersHolder) parameters);
            default:
                return FlagshipDiModuleKt.provideSecondDeferredValueWithLogger(this.logger, (Scope) scope, (ParametersHolder) parameters);
        }
    }
}
