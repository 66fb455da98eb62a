/*
 * Runs as a WorkManager job that fetches the splash-screen config from the static assets service
 * and stores it, then fetches and stores a splash animation JSON chosen by the FLAVOR input.
 * Dependencies come from Koin, and the service is awaited as a deferred value before each fetch.
 * Either step's failure is caught and returned as a Failure naming that step, rather than thrown.
 */
package com.weather.corgikit.staticassets

import android.content.Context
import androidx.work.WorkerParameters
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.android.workmanager.BaseCompletableWorker
import com.weather.util.android.workmanager.BaseCompletableWorker.WorkerResult.Failure
import com.weather.util.android.workmanager.BaseCompletableWorker.WorkerResult.Success
import com.weather.util.coroutines.DeferredValue
import com.weather.util.logging.Logger
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainSplashScreenRepositoryWorker(
  appContext: Context,
  workerParams: WorkerParameters
) : BaseCompletableWorker(appContext, workerParams), KoinComponent {

  companion object {
    private const val TAG = "SplashScreenWorker"
    private const val DEFAULT_ANIMATION = "defaultAnimation"
    private const val DEFAULT_ANIMATION_JSON = "default-splash-screen.json"
    private const val SAMSUNG_ANIMATION = "samsungAnimation"
    private const val SAMSUNG_ANIMATION_JSON = "samsung-splash-screen.json"
    private const val DEFAULT_FLAVOR = "secretsflagship"
    /**
     * Public input-data key that callers set to pick the animation; its value is compared with the
     * two animation names above.
     */
    const val FLAVOR = "MainSplashScreenRepositoryWorker.FLAVOR"
  }

  private val logger: Logger by inject()
  private val context: Context by inject()
  /**
   * The worker suspends on this until the service is ready; both fetches await it.
   */
  private val service: DeferredValue<StaticAssetsService> by inject(KoinNamed.Deferred.staticAssetsService)

  override suspend fun doWorkInternal(): WorkerResult = coroutineScope {
    val splashAsset = StaticAsset.SplashScreenConfigAsset
    try {
      val splashScreenConfig = with(splashAsset) { service.await().fetch() }
      splashAsset.logger.d(TAG, LoggingMetaTags.startup) { "new SplashScreenConfigAsset value=$splashScreenConfig"  }
      // The store is resolved with the asset in scope, and updateData replaces its content with
      // the fetched config.
      with(splashAsset) { context.store }.updateData { splashScreenConfig }

      // The animation step runs only after the config was stored; its failures are reported separately.
      try {
        val defaultSplashAnimationAsset = StaticAsset.DefaultSplashScreenAnimationAsset
        val flavor = inputData.getString(FLAVOR) ?: DEFAULT_FLAVOR
        // Only samsungAnimation selects the Samsung file; any other value, including the default
        // flavor used when the key is absent, falls to the default file.
        val fileName =
          if (flavor == DEFAULT_ANIMATION) DEFAULT_ANIMATION_JSON
          else if (flavor == SAMSUNG_ANIMATION) SAMSUNG_ANIMATION_JSON
          else DEFAULT_ANIMATION_JSON

        val defaultAnimationJson = with(defaultSplashAnimationAsset) { service.await().fetch(fileName) }
        defaultSplashAnimationAsset.logger.d(TAG, LoggingMetaTags.startup) {"new DefaultSplashScreenAnimationAsset value=$defaultAnimationJson"}
        with(defaultSplashAnimationAsset) { context.store }.updateData { defaultAnimationJson }

        return@coroutineScope Success
      } catch (exception: Exception) {
        splashAsset.logger.e(TAG, LoggingMetaTags.startup, exception) {
          "failed to fetch DefaultSplashScreenAnimationAsset"
        }
        return@coroutineScope Failure("failed to fetch DefaultSplashScreenAnimationAsset")
      }
    } catch (exception: Exception) {
      logger.e(TAG, LoggingMetaTags.startup, exception) {
        "failed to fetch SplashScreenConfigAsset"
      }
      // Any exception from the config fetch or store lands here, so the animation step is never
      // tried.
      return@coroutineScope Failure("failed to fetch SplashScreenConfigAsset")
    }
  }

}
