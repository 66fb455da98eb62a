package com.weather.performance

import com.weather.util.logging.Logger

/**
 * Gives access to a single shared [PerformanceService].
 */
class PerformanceProvider {
    companion object {
        /**
         * Created once for the process, so every caller of instance shares it.
         */
        private val performanceService = FirebasePerformanceService(Logger.logcat)
        val instance: PerformanceService
            get() = performanceService
    }
}
