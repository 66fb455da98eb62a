/*
 * Captures five startup objects. When invoked with a Koin Module, it passes all five, with that
 * module, to FlagshipDiModuleKt.configureFlagshipModule and returns the result. One instance can
 * configure more than one module, and each module receives the same captured objects.
 */
package com.weather.Weather.di;

import com.weather.Weather.startup.Startup;
import com.weather.Weather.startup.StartupDependencyProvider;
import com.weather.pangea.network.HttpClient;
import com.weather.util.logging.Logger;
import com.weather.util.logging.NonFatalLogger;

import kotlin.jvm.functions.Function1;

import org.koin.core.module.Module;

public final class FlagshipModuleInitializer implements Function1 {
    public final Logger logger;
    public final StartupDependencyProvider startupDependencyProvider;
    public final HttpClient httpClient;
    public final Startup startup;
    public final NonFatalLogger nonFatalLogger;

    /**
     * The constructor order differs from the call order: configureFlagshipModule receives logger,
     * startupDependencyProvider, httpClient, startup, nonFatalLogger and then the module.
     */
    public FlagshipModuleInitializer(StartupDependencyProvider startupDependencyProvider, Startup startup, Logger logger, NonFatalLogger nonFatalLogger, HttpClient httpClient) {
        this.logger = logger;
        this.startupDependencyProvider = startupDependencyProvider;
        this.httpClient = httpClient;
        this.startup = startup;
        this.nonFatalLogger = nonFatalLogger;
    }

    @Override
    public final Object invoke(Object module) {
        // The argument is cast to Module, so any other type throws ClassCastException.
        return FlagshipDiModuleKt.configureFlagshipModule(this.logger, this.startupDependencyProvider, this.httpClient, this.startup, this.nonFatalLogger, (Module) module);
    }
}
