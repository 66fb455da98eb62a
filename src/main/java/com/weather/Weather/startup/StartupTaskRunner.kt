package com.weather.Weather.startup

/**
 * Base class for running startup work. Implementations define how the work is executed in [run].
 */
abstract class StartupTaskRunner {
  /**
   * Suspends until the startup work finishes; implementations decide how it runs.
   */
  abstract suspend fun run()
}
