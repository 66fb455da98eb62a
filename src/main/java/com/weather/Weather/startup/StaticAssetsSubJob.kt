package com.weather.Weather.startup

import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.StartupScreensRepository
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkStateReader
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first

/**
 * One-shot job that, on the first [onStart], launches a remote static-assets refresh
 * once the device is online.
 */
internal class StaticAssetsSubJob(
  private val logger: Logger,
  private val staticAssetsRepository: StaticAssetsRepository,
  private val networkStateReader: NetworkStateReader,
  private val startupScreensRepository: StartupScreensRepository,
) : LifeCycleSubJob {

  private val hasRun = AtomicBoolean(false)

  /**
   * Dedicated scope for the static-assets refresh.
   */
  private val scope = createScope("StaticAssetsSubJob")

  override suspend fun onStart() {
    // Only the first call passes, even among concurrent ones; hasRun is never reset, so later
    // calls return at once.
    if (!hasRun.compareAndSet(false, true)) return

    logger.d(TAG, LoggingMetaTags.startup) { "Launching static assets remote refresh" }

    // Launched, not awaited, so onStart() returns before the network or the first screen is ready.
    scope.launch {
      try {
        networkStateReader.awaitOnlineState()

        // Wait for the first screen to emit before starting the refresh.
        // If the screen takes longer than 10 seconds, proceed anyway to avoid
        // blocking the refresh indefinitely.
        withTimeoutOrNull(10.seconds) {
          startupScreensRepository.hasEmittedFirstScreen.first()
        } ?: run {
          logger.d(TAG, LoggingMetaTags.startup) { "Timed out waiting for first screen emission, proceeding with static assets refresh" }
        }

        staticAssetsRepository.refreshFromRemote()
        logger.d(TAG, LoggingMetaTags.startup) { "Static assets remote refresh completed" }
      } catch (e: Exception) {
        // A failure is only logged. Because hasRun stays true, no later onStart() retries the
        // refresh.
        logger.e(TAG, LoggingMetaTags.startup, e) { "Static assets remote refresh failed" }
      }
    }
  }

  /**
   * Nothing to stop here; the launched refresh is not cancelled by this call.
   */
  override suspend fun onStop() {
  }

  companion object {
    private const val TAG = "StaticAssetsSubJob"
  }
}
