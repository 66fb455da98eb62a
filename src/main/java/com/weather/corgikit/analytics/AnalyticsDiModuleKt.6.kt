/*
 * Builds the analytics observers, context providers, user-attribute repository, identifier
 * provider and crash handler that Koin hands out. Every provider works the same way: it takes a
 * start time from startTimer, resolves its dependencies from the given Koin Scope while calling
 * the constructor, and then reports how many milliseconds that took through the adapters of the
 * shared Logger.logcat, using the "KoinDependency" tag. The start time is taken before any
 * scope.get call, so the reported time includes any dependencies Koin had to create along the way.
 * The only state the providers share is Logger.logcat, and the logging step never changes the
 * object that is returned.
 */
package com.weather.corgikit.analytics

import android.app.Application
import com.weather.corgikit.analytics.analytics.AnalyticsCrashHandler
import com.weather.corgikit.analytics.analytics.AnalyticsIdentifierProvider
import com.weather.corgikit.analytics.analytics.MainAnalyticsIdentifierProvider
import com.weather.corgikit.analytics.analytics.observer.ZoomLevelAnalyticsObserver
import com.weather.corgikit.analytics.context.provider.AnalyticsDateTimeContextProvider
import com.weather.corgikit.analytics.context.provider.AnalyticsOnboardingScreenContextProvider
import com.weather.corgikit.analytics.context.provider.AnalyticsPhysicalCountryContextProvider
import com.weather.corgikit.analytics.context.provider.AnalyticsPhysicalStateContextProvider
import com.weather.corgikit.analytics.context.provider.AnalyticsRegimeContextProvider
import com.weather.corgikit.analytics.context.provider.AnalyticsSessionContextProvider
import com.weather.corgikit.analytics.context.provider.AnalyticsWeatherModeContextProvider
import com.weather.corgikit.analytics.session.AnalyticsSessionDataStore
import com.weather.corgikit.analytics.session.UserSessionAnalyticsObserver
import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesRepository
import com.weather.corgikit.analytics.userattributes.MainAnalyticsUserAttributesRepository
import com.weather.corgikit.analytics.util.AnalyticsLaunchSourceHandler
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository
import com.weather.sensorkit.SensorKit
import com.weather.util.android.SessionEventProvider
import com.weather.util.datetime.TimeProvider
import com.weather.util.koin.getDependencies
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.FilePreference
import com.weather.util.uuid.UUIDProvider
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin provider functions that build the analytics observers, context providers,
// identifier provider and crash handler, and log how long each one took to create.

private fun provideZoomLevelObserver(
  scope: Scope,
  it: ParametersHolder,
): ZoomLevelAnalyticsObserver {
  // The start time is taken before scope.get, so time spent creating the Application lookup and
  // the observer is counted.
  val startedAt = startTimer(scope, it)
  // Koin's scope.get throws if no Application definition is reachable, so the exception escapes
  // before any timing is logged.
  val result = ZoomLevelAnalyticsObserver(context = scope.get<Application>())
  val tempLogger = Logger.logcat
  val tempTag = getDependencies()
  // This up-front any check means the message string, thread name and elapsed time are built only
  // when at least one adapter accepts a debug entry for this tag and tempTag; if none does,
  // nothing is formatted.
  if (tempLogger.adapters.any { adapter -> adapter.filter.d("KoinDependency", tempTag) }) {
    // The elapsed time is read here, after the filter check, so the figure covers construction
    // plus that check, in milliseconds with no unit in the text: a startedAt of 1000 and a current
    // time of 1012 gives "took 12".
    val message =
        "[${Thread.currentThread().name}] - Dependency ${ZoomLevelAnalyticsObserver::class.simpleName}  took ${System.currentTimeMillis() - startedAt}"
    // Each adapter is checked again on its own, because any only proved that one adapter accepts;
    // adapters that reject the tag are skipped, and the first accepting adapter has its filter
    // called twice.
    for (adapter in tempLogger.adapters) {
      if (adapter.filter.d("KoinDependency", tempTag)) {
        // The filter receives tempTag as is, while the log call receives tempTag.distinct().
        adapter.d("KoinDependency", tempTag.distinct(), message)
      }
    }
  }
  // The instance is returned whatever the logging did; a provider with no accepting adapters still
  // returns normally.
  return result
}

private fun provideUserSessionObserver(
  scope: Scope,
  it: ParametersHolder,
): UserSessionAnalyticsObserver {
  val startedAt = startTimer(scope, it)
  // The six scope.get calls run in argument order, so the first missing definition throws and the
  // constructor is never reached; the reported time covers all six lookups.
  val result = UserSessionAnalyticsObserver(sessionDataStore = scope.get<AnalyticsSessionDataStore>(),
      timeProvider = scope.get<TimeProvider>(),
      coroutineScope = scope.get<CoroutineScope>(), logger = scope.get<Logger>(),
      sensorKit = scope.get<SensorKit>(),
      sessionEventProvider = scope.get<SessionEventProvider>(),
      analyticsLaunchSourceHandler = scope.get<AnalyticsLaunchSourceHandler>())
  // The same logging block as the other providers, but the message gets an extra interpolated
  // segment between the class name and "took".
  val tempLogger = Logger.logcat
  val tempTag = getDependencies()
  if (tempLogger.adapters.any { adapter -> adapter.filter.d("KoinDependency", tempTag) }) {
    val message =
        "[${Thread.currentThread().name}] - Dependency ${UserSessionAnalyticsObserver::class.simpleName} ${
          if ("".isNotEmpty()) "()" else ""
        } took ${System.currentTimeMillis() - startedAt}"
    for (adapter in tempLogger.adapters) {
      if (adapter.filter.d("KoinDependency", tempTag)) {
        adapter.d("KoinDependency", tempTag.distinct(), message)
      }
    }
  }
  return result
}

private fun provideSessionContextProvider(
  scope: Scope,
  it: ParametersHolder,
): AnalyticsSessionContextProvider {
  val startedAt = startTimer(scope, it)
  // This provider asks for the same AnalyticsSessionDataStore type as provideUserSessionObserver;
  // whether both receive one instance depends on how that type is registered in Koin.
  val result = AnalyticsSessionContextProvider(sessionDataStore = scope.get<AnalyticsSessionDataStore>())
  val tempLogger = Logger.logcat
  val tempTag = getDependencies()
  if (tempLogger.adapters.any { adapter -> adapter.filter.d("KoinDependency", tempTag) }) {
    val message =
        "[${Thread.currentThread().name}] - Dependency ${AnalyticsSessionContextProvider::class.simpleName}  took ${System.currentTimeMillis() - startedAt}"
    for (adapter in tempLogger.adapters) {
      if (adapter.filter.d("KoinDependency", tempTag)) {
        adapter.d("KoinDependency", tempTag.distinct(), message)
      }
    }
  }
  return result
}

private fun provideUserAttributesRepository(
  scope: Scope,
  it: ParametersHolder,
): AnalyticsUserAttributesRepository {
  val startedAt = startTimer(scope, it)
  // scope.getAll gathers every registered AnalyticsUserAttributesProvider; when none is
  // registered, Koin returns an empty list, so the repository is built with no providers rather
  // than failing.
  val result =
      MainAnalyticsUserAttributesRepository(attributesProviderList =
      scope.getAll<AnalyticsUserAttributesProvider>())
  val tempLogger = Logger.logcat
  val tempTag = getDependencies()
  if (tempLogger.adapters.any { adapter -> adapter.filter.d("KoinDependency", tempTag) }) {
    val message =
        "[${Thread.currentThread().name}] - Dependency ${MainAnalyticsUserAttributesRepository::class.simpleName}  took ${System.currentTimeMillis() - startedAt}"
    for (adapter in tempLogger.adapters) {
      if (adapter.filter.d("KoinDependency", tempTag)) {
        adapter.d("KoinDependency", tempTag.distinct(), message)
      }
    }
  }
  return result
}

private fun provideRegimeContextProvider(
  scope: Scope,
  it: ParametersHolder,
): AnalyticsRegimeContextProvider {
  val startedAt = startTimer(scope, it)
  // The regime, physical-state and physical-country providers each resolve AppStateRepository on
  // their own, so every one of them fails in the same way if that type is missing.
  val result =
      AnalyticsRegimeContextProvider(appStateRepository = scope.get<AppStateRepository>())
  val tempLogger = Logger.logcat
  val tempTag = getDependencies()
  if (tempLogger.adapters.any { adapter -> adapter.filter.d("KoinDependency", tempTag) }) {
    val message =
        "[${Thread.currentThread().name}] - Dependency ${AnalyticsRegimeContextProvider::class.simpleName}  took ${System.currentTimeMillis() - startedAt}"
    for (adapter in tempLogger.adapters) {
      if (adapter.filter.d("KoinDependency", tempTag)) {
        adapter.d("KoinDependency", tempTag.distinct(), message)
      }
    }
  }
  return result
}

private fun providePhysicalStateContextProvider(
  scope: Scope,
  it: ParametersHolder,
): AnalyticsPhysicalStateContextProvider {
  val startedAt = startTimer(scope, it)
  // Built just like the regime provider, with only the constructed class and the logged class name
  // changed.
  val result =
      AnalyticsPhysicalStateContextProvider(appStateRepository = scope.get<AppStateRepository>())
  val tempLogger = Logger.logcat
  val tempTag = getDependencies()
  if (tempLogger.adapters.any { adapter -> adapter.filter.d("KoinDependency", tempTag) }) {
    val message =
        "[${Thread.currentThread().name}] - Dependency ${AnalyticsPhysicalStateContextProvider::class.simpleName}  took ${System.currentTimeMillis() - startedAt}"
    for (adapter in tempLogger.adapters) {
      if (adapter.filter.d("KoinDependency", tempTag)) {
        adapter.d("KoinDependency", tempTag.distinct(), message)
      }
    }
  }
  return result
}

private fun providePhysicalCountryContextProvider(
  scope: Scope,
  it: ParametersHolder,
): AnalyticsPhysicalCountryContextProvider {
  val startedAt = startTimer(scope, it)
  // The third provider backed by AppStateRepository; its timing also includes any work Koin does
  // to resolve that repository.
  val result =
      AnalyticsPhysicalCountryContextProvider(appStateRepository = scope.get<AppStateRepository>())
  val tempLogger = Logger.logcat
  val tempTag = getDependencies()
  if (tempLogger.adapters.any { adapter -> adapter.filter.d("KoinDependency", tempTag) }) {
    val message =
        "[${Thread.currentThread().name}] - Dependency ${AnalyticsPhysicalCountryContextProvider::class.simpleName}  took ${System.currentTimeMillis() - startedAt}"
    for (adapter in tempLogger.adapters) {
      if (adapter.filter.d("KoinDependency", tempTag)) {
        adapter.d("KoinDependency", tempTag.distinct(), message)
      }
    }
  }
  return result
}

private fun provideWeatherModeContextProvider(
  scope: Scope,
  it: ParametersHolder,
): AnalyticsWeatherModeContextProvider {
  val startedAt = startTimer(scope, it)
  // ContextDataRepository is passed under the parameter name sdk8Repository.
  val result =
      AnalyticsWeatherModeContextProvider(sdk8Repository = scope.get<ContextDataRepository>())
  val tempLogger = Logger.logcat
  val tempTag = getDependencies()
  if (tempLogger.adapters.any { adapter -> adapter.filter.d("KoinDependency", tempTag) }) {
    val message =
        "[${Thread.currentThread().name}] - Dependency ${AnalyticsWeatherModeContextProvider::class.simpleName}  took ${System.currentTimeMillis() - startedAt}"
    for (adapter in tempLogger.adapters) {
      if (adapter.filter.d("KoinDependency", tempTag)) {
        adapter.d("KoinDependency", tempTag.distinct(), message)
      }
    }
  }
  return result
}

private fun provideDateTimeContextProvider(
  scope: Scope,
  it: ParametersHolder,
): AnalyticsDateTimeContextProvider {
  val startedAt = startTimer(scope, it)
  // No dependencies are resolved here, so the logged time is close to the bare constructor cost.
  val result = AnalyticsDateTimeContextProvider()
  val tempLogger = Logger.logcat
  val tempTag = getDependencies()
  if (tempLogger.adapters.any { adapter -> adapter.filter.d("KoinDependency", tempTag) }) {
    val message =
        "[${Thread.currentThread().name}] - Dependency ${AnalyticsDateTimeContextProvider::class.simpleName}  took ${System.currentTimeMillis() - startedAt}"
    for (adapter in tempLogger.adapters) {
      if (adapter.filter.d("KoinDependency", tempTag)) {
        adapter.d("KoinDependency", tempTag.distinct(), message)
      }
    }
  }
  return result
}

private fun provideOnboardingScreenContextProvider(
  scope: Scope,
  it: ParametersHolder,
): AnalyticsOnboardingScreenContextProvider {
  val startedAt = startTimer(scope, it)
  // Like the date-time provider, this takes no dependencies and uses the plain message format.
  val result = AnalyticsOnboardingScreenContextProvider()
  val tempLogger = Logger.logcat
  val tempTag = getDependencies()
  if (tempLogger.adapters.any { adapter -> adapter.filter.d("KoinDependency", tempTag) }) {
    val message =
        "[${Thread.currentThread().name}] - Dependency ${AnalyticsOnboardingScreenContextProvider::class.simpleName}  took ${System.currentTimeMillis() - startedAt}"
    for (adapter in tempLogger.adapters) {
      if (adapter.filter.d("KoinDependency", tempTag)) {
        adapter.d("KoinDependency", tempTag.distinct(), message)
      }
    }
  }
  return result
}

private fun provideCrashHandler(scope: Scope, it: ParametersHolder): AnalyticsCrashHandler {
  val startedAt = startTimer(scope, it)
  // The crash handler is built with no arguments; its message uses the same extra interpolated
  // segment as the user-session observer.
  val result = AnalyticsCrashHandler()
  val tempLogger = Logger.logcat
  val tempTag = getDependencies()
  if (tempLogger.adapters.any { adapter -> adapter.filter.d("KoinDependency", tempTag) }) {
    val message =
        "[${Thread.currentThread().name}] - Dependency ${AnalyticsCrashHandler::class.simpleName} ${
          if ("".isNotEmpty()) "()" else ""
        } took ${System.currentTimeMillis() - startedAt}"
    for (adapter in tempLogger.adapters) {
      if (adapter.filter.d("KoinDependency", tempTag)) {
        adapter.d("KoinDependency", tempTag.distinct(), message)
      }
    }
  }
  return result
}

private fun provideIdentifierProvider(
  scope: Scope,
  it: ParametersHolder,
): AnalyticsIdentifierProvider {
  val startedAt = startTimer(scope, it)
  // FilePreference is created fresh on every call instead of being resolved from the scope; the
  // name passed to it selects the preference storage used for the identifier.
  val result =
      MainAnalyticsIdentifierProvider(context = scope.get<Application>(),
          sharedPreferences = FilePreference("analyticsIdentifier"),
          uuidProvider = scope.get<UUIDProvider>(),
          logger = scope.get<Logger>())
  val tempLogger = Logger.logcat
  val tempTag = getDependencies()
  if (tempLogger.adapters.any { adapter -> adapter.filter.d("KoinDependency", tempTag) }) {
    // The logged name is the concrete MainAnalyticsIdentifierProvider, even though callers see the
    // AnalyticsIdentifierProvider interface.
    val message =
        "[${Thread.currentThread().name}] - Dependency ${MainAnalyticsIdentifierProvider::class.simpleName} ${
          if ("".isNotEmpty()) "()" else ""
        } took ${System.currentTimeMillis() - startedAt}"
    for (adapter in tempLogger.adapters) {
      if (adapter.filter.d("KoinDependency", tempTag)) {
        adapter.d("KoinDependency", tempTag.distinct(), message)
      }
    }
  }
  return result
}

// Start time used to measure how long a dependency took to create.
private fun startTimer(scope: Scope, it: ParametersHolder): Long {
  // This returns wall-clock milliseconds, which the callers subtract from
  // System.currentTimeMillis() to get the elapsed time.
  val temp_startTime = System.currentTimeMillis()
  return temp_startTime
}
