package com.weather.Weather.startup

/**
 * Suspending block that waits for AppsFlyer initialization through
 * [RevenueCatJob.awaitAppsflyerInitialization].
 */
internal class AwaitAppsflyerInitialization(private val job: RevenueCatJob) {
  /**
   * Suspends as long as the job's call does and returns its result unchanged.
   */
  suspend operator fun invoke(): Boolean = job.awaitAppsflyerInitialization()
}
