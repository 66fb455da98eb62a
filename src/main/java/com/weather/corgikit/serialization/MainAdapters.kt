/*
 * Supplies cached Moshi JSON adapters for the app's payload, config and diagnostics types, each
 * built on first read and refused on the main thread. Most adapters come from the moshi supplier,
 * while lokiData uses the startup instance. The shared guard runs inside each lazy initializer and
 * in getViewDataAdapter. On devices with fewer than six cores, the init block starts a background
 * coroutine that builds the sduiPage adapter early.
 */
package com.weather.corgikit.serialization

import android.os.Looper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.weather.corgikit.context.AppState
import com.weather.corgikit.diagnostics.LokiData
import com.weather.corgikit.diagnostics.store.Diagnostics
import com.weather.corgikit.navigation.MoEngageCampaignAttributes
import com.weather.corgikit.sdui.composer.sdui.SduiPageDecoder
import com.weather.corgikit.sdui.composer.sdui.ViewDataParamsBody
import com.weather.corgikit.sdui.rendernodes.notification.AlertAppsPayload
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses.LicenseItem
import com.weather.corgikit.sdui.viewdata.IabData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.security.ApiKeys
import com.weather.corgikit.staticassets.AssetFetchRequest
import com.weather.corgikit.staticassets.SourceFetchRequest
import com.weather.corgikit.staticassets.TranslationsFetchRequest
import com.weather.util.coroutines.StartupBreadcrumbTracker
import com.weather.util.logging.Logger
import com.weather.util.profiling.MainProfiler
import com.weather.util.validation.ValidationException
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

data class MainAdapters(
  val moshi: () -> Moshi,
  val startup: Moshi,
  val scope: CoroutineScope,
  val logger: Logger,
) : Adapters {

  /**
   * Comparing the main looper with the calling thread's looper detects the main thread. A
   * ValidationException is thrown there instead of building an adapter.
   */
  private fun checkNotInMainWithMessage() {
    if (Looper.getMainLooper() == Looper.myLooper()) {
      throw ValidationException(
        "This operation must not be perform in the main thread. Moshi Adapters are expensive to create in the main thread.",
      )
    }
  }

  /**
   * The guard runs only inside the lazy initializer. Once a background thread has built the value,
   * main-thread reads return the cached adapter without throwing. A failed first read on the main
   * thread caches nothing, so the next read runs the initializer again.
   */
  override val sduiPage: JsonAdapter<SduiPageDecoder> by lazy {
    checkNotInMainWithMessage()
    adapter<SduiPageDecoder>()
  }

  override val viewDataParams: JsonAdapter<ViewDataParamsBody> by lazy {
    checkNotInMainWithMessage()
    adapter<ViewDataParamsBody>()
  }

  override val alertAppsPayload: JsonAdapter<AlertAppsPayload> by lazy {
    checkNotInMainWithMessage()
    adapter<AlertAppsPayload>()
  }

  override val moEngageCampaignAttributes: JsonAdapter<MoEngageCampaignAttributes> by lazy {
    checkNotInMainWithMessage()
    adapter<MoEngageCampaignAttributes>()
  }

  override val lokiData: JsonAdapter<LokiData> by lazy {
    checkNotInMainWithMessage()
    // This adapter comes from the startup Moshi instance, not from the moshi supplier.
    val moshi = startup
    moshi.adapter(LokiData::class.java)
  }

  override val diagnostics: JsonAdapter<Diagnostics> by lazy {
    checkNotInMainWithMessage()
    adapter<Diagnostics>()
  }

  override val stringAdapter: JsonAdapter<String> by lazy {
    checkNotInMainWithMessage()
    moshi().adapter(String::class.java, emptySet())
  }

  /**
   * This has the same parameterized Map<String, Any> type as jsonDictionary, but each is a
   * separate lazy value with its own adapter.
   */
  override val contextParams: JsonAdapter<Map<String, Any>> by lazy {
    checkNotInMainWithMessage()
    moshi().adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
  }

  override val startupLaunchType: JsonAdapter<AppState.StartupLaunchType> by lazy {
    checkNotInMainWithMessage()
    adapter<AppState.StartupLaunchType>()
  }

  override val keyAdapter: JsonAdapter<ApiKeys> by lazy {
    checkNotInMainWithMessage()
    adapter<ApiKeys>()
  }

  override val iabData: JsonAdapter<IabData> by lazy {
    checkNotInMainWithMessage()
    adapter<IabData>()
  }

  override val translationsFetchRequest: JsonAdapter<TranslationsFetchRequest> by lazy {
    checkNotInMainWithMessage()
    adapter<TranslationsFetchRequest>()
  }

  override val assetFetchRequest: JsonAdapter<AssetFetchRequest> by lazy {
    checkNotInMainWithMessage()
    adapter<AssetFetchRequest>()
  }

  override val sourceFetchRequest: JsonAdapter<SourceFetchRequest> by lazy {
    checkNotInMainWithMessage()
    adapter<SourceFetchRequest>()
  }

  override val licenses: JsonAdapter<List<LicenseItem>> by lazy {
    checkNotInMainWithMessage()
    // The adapter is requested with an empty annotation set and the field name "licenses".
    moshi().adapter(Types.newParameterizedType(List::class.java, LicenseItem::class.java), emptySet(), "licenses")
  }

  override val jsonDictionary: JsonAdapter<Map<String, Any>> by lazy {
    checkNotInMainWithMessage()
    moshi().adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
  }

  /**
   * The result is not cached, so every call asks moshi() for an adapter again and runs the
   * main-thread check.
   */
  override fun <ViewDataType : ViewData> getViewDataAdapter(
    clazz: KClass<ViewDataType>,
  ): JsonAdapter<ViewDataType> {
    checkNotInMainWithMessage()
    return moshi().adapter(clazz.java)
  }

  /**
   * The reified type lets the lazy properties ask for T's class without passing it explicitly.
   */
  private inline fun <reified T : Any> adapter(): JsonAdapter<T> = moshi().adapter(T::class.java)

  companion object {
    private const val BREADCRUMB_TAG = "Adapters"
    private const val TAG = "MainAdapters"
  }

  init {
    // Preload jank-inducing moshi adapters in the background.
    val numCores = Runtime.getRuntime().availableProcessors()
    // With 4 cores the preload coroutine is launched. With 8 cores it is skipped, and sduiPage is
    // built on its first read.
    if (numCores < 6) {
      val mainProfiler = MainProfiler(logger)
      scope.launch(Dispatchers.Default) {
        StartupBreadcrumbTracker.drop(BREADCRUMB_TAG, "all:start")
        // The whole preload is timed as "adapter:all", with each adapter's build timed as a child
        // measure of the same profiler scope.
        mainProfiler.suspendMeasure("adapter:all") { val parent = this
          awaitAll(
            async { parent.measure("adapter:sduiPage") {
              StartupBreadcrumbTracker.drop(BREADCRUMB_TAG, "sduiPage:start")
              // Reading the property here runs its lazy initializer on Dispatchers.Default, so the
              // main-thread check passes and the built adapter stays cached for later readers.
              sduiPage.also {
                StartupBreadcrumbTracker.drop(BREADCRUMB_TAG, "sduiPage:done")
              }
            } },
          )
        }
        // This breadcrumb is dropped only after the measured block, and so awaitAll, has returned.
        StartupBreadcrumbTracker.drop(BREADCRUMB_TAG, "all:done")
      }
    }
  }
}
