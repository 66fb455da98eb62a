/*
 * Holds eight startup values captured once. When invoked with a Koin Module, it forwards them
 * together with that module to CorgiDiModuleKt.U2 and returns its result.
 */
package com.weather.corgikit.di;

import com.weather.corgikit.model.AppStartup;
import com.weather.pangea.network.HttpClient;
import com.weather.performance.utils.Monitor;
import com.weather.util.logging.Logger;
import com.weather.util.profiling.Profiler;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Module-building lambda that carries the captured startup dependencies into CorgiDiModuleKt.U2.
public final class CorgiModuleFactory implements Function1 {
    public final AppStartup $appStartup;
    public final String $appName;
    public final String $appId;
    public final Profiler $performanceManager;
    public final List $items;
    public final HttpClient $httpClient;
    public final Logger $logger;
    public final Monitor $monitor;

    /**
     * The constructor parameter order differs from the order invoke passes the values on:
     * appStartup moves to the front, and logger and monitor move after httpClient. When adding a
     * value, keep both orders in step.
     */
    public CorgiModuleFactory(String appName, String appId, Logger logger, AppStartup appStartup, Profiler profiler, Monitor monitor, List items, HttpClient httpClient) {
        this.$appStartup = appStartup;
        this.$appName = appName;
        this.$appId = appId;
        this.$performanceManager = profiler;
        this.$items = items;
        this.$httpClient = httpClient;
        this.$logger = logger;
        this.$monitor = monitor;
    }

    @Override
    public final Object invoke(Object module) {
        // The argument is cast to org.koin.core.module.Module, so any other type throws
        // ClassCastException before U2 runs.
        return CorgiDiModuleKt.U2(this.$appStartup, this.$appName, this.$appId, this.$performanceManager, this.$items, this.$httpClient, this.$logger, this.$monitor, (org.koin.core.module.Module) module);
    }
}
