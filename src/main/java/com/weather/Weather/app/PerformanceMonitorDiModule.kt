/*
 * Hands a MonitorApi and a LaunchMetricsLifeCycle built outside Dagger to the graph, so every
 * injection of either type returns the instance passed to the constructor.
 */
package com.weather.Weather.app

import com.weather.Weather.performance.monitor.LaunchMetricsLifeCycle
import com.weather.Weather.performance.monitor.MonitorApi

import dagger.Module
import dagger.Provides

@Module
class PerformanceMonitorDiModule(private val performanceMonitor: MonitorApi, private val launchMetricsLifeCycle: LaunchMetricsLifeCycle) {

    @Provides
    fun performanceMetricsLifeCycle(): LaunchMetricsLifeCycle = launchMetricsLifeCycle

    @Provides
    fun performanceMonitor(): MonitorApi = performanceMonitor

}
