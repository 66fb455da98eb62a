/*
 * Builds a Koin module of analytics singletons: the sign-up handler, the analytics serializers,
 * the analytics service, the onboarding logger and two user-attribute providers. Each definition
 * resolves its constructor arguments from the container with get(), builds the instance, may log
 * how long that took, and returns the instance as the lambda's last expression. Koin runs a
 * single's lambda only the first time the type is requested, so each timing is logged at most once
 * per container. The definitions share no state but the container, so their order in the block
 * does not change how they resolve.
 */
package com.weather.corgikit.analytics

import com.weather.corgikit.analytics.analytics.serializer.AdSlotAnalyticsSerializer
import com.weather.corgikit.analytics.analytics.serializer.AnalyticsNodeAnalyticsSerializer
import com.weather.corgikit.analytics.analytics.serializer.DateISO8601AnalyticsSerializer
import com.weather.corgikit.analytics.analytics.serializer.IabDataAnalyticsSerializer
import com.weather.corgikit.analytics.analytics.serializer.NodeIdAnalyticsSerializer
import com.weather.corgikit.analytics.analytics.service.MParticleAnalyticsService
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsThemeUserAttributesProvider
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsTransUnionAttributesProvider
import com.weather.corgikit.analytics.util.MainAnalyticsOnboardingLogger
import com.weather.corgikit.analytics.util.MainSignUpAnalyticsHandler
import com.weather.corgikit.analytics.util.SignUpAnalyticsHandler
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.retromode.RetroModeRepository
import com.weather.util.koin.dependencies
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.FilePreference
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Returns a new Module on each call, so it should be loaded into a container once. Two loaded
 * copies would declare the same bindings twice.
 */
fun getAnalyticsDiModule(): Module = module {
    // Each definition logs how long it took to create when a log adapter accepts "KoinDependency".
    single<SignUpAnalyticsHandler> {
        // Captured before construction, so the elapsed time also counts any dependencies that
        // get() has to create for the first time while building this handler.
        val start = System.currentTimeMillis()
        // Each get() resolves by the parameter's declared type. A type with no definition in any
        // loaded module makes this lambda throw on first request.
        val handler = MainSignUpAnalyticsHandler(
            analyticsLogger = get(),
            appsflyerLogger = get(),
            contextRepository = get(),
            coroutineScope = get()
        )
        // The logging block is repeated verbatim in every definition below; a change to it must be
        // made in each copy.
        val logcat = Logger.logcat
        // A collection that is passed raw to the filters and deduplicated with distinct() only
        // when the adapters log it.
        val koinDependencies = dependencies
        // This check runs first so the message string is never built when no adapter accepts the
        // tag.
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            // The thread name shows which thread resolved the dependency. The number is plain
            // milliseconds, with two spaces before "took", e.g. start 1000 and now 1012 gives
            // "took 12".
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${MainSignUpAnalyticsHandler::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                // Rechecked per adapter so that only the adapters whose filter accepts the tag
                // receive the message, even when others in the list reject it.
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        // Declared as single<SignUpAnalyticsHandler>, so this instance is bound to the interface
        // and callers must request SignUpAnalyticsHandler rather than the concrete class.
        handler
    }

    // With no type argument, this and the following singles bind to the inferred concrete class,
    // so consumers must ask for that exact class.
    single {
        val start = System.currentTimeMillis()
        // Depends on an ad-metrics unit-and-zone factory that must be defined in some loaded
        // module.
        val analyticsSerializer = AdSlotAnalyticsSerializer(
            adMetricsUnitAndZoneFactory = get()
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${AdSlotAnalyticsSerializer::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        analyticsSerializer
    }

    single {
        val start = System.currentTimeMillis()
        // Needs no container lookups, so its logged time measures its constructor alone.
        val analyticsSerializer = DateISO8601AnalyticsSerializer()
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${DateISO8601AnalyticsSerializer::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        analyticsSerializer
    }

    single {
        val start = System.currentTimeMillis()
        // The adapters argument is resolved by type as a whole, so the matching definition must
        // provide exactly that parameter type.
        val analyticsSerializer = IabDataAnalyticsSerializer(
            adapters = get()
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${IabDataAnalyticsSerializer::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        analyticsSerializer
    }

    single {
        val start = System.currentTimeMillis()
        // Shares its analyticsNodeRepository lookup type with the node serializer further down, so
        // both receive the same instance if that repository is itself a single.
        val analyticsSerializer = NodeIdAnalyticsSerializer(
            nodeRepository = get()
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${NodeIdAnalyticsSerializer::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        analyticsSerializer
    }

    single {
        val start = System.currentTimeMillis()
        // This constructor pulls the most dependencies, so its first request can take noticeably
        // longer than the other definitions.
        val analyticsService = MParticleAnalyticsService(
            application = get(),
            keys = get(),
            analyticsIdentifierProvider = get(),
            diagnosticsRepository = get(),
            featureProvider = get(),
            permissionLevelReader = get(KoinNamed.PermissionLevelReader.location),
            upsxLib = get(),
            prefs = FilePreference(fileName = "mparticle"),
            logger = get()
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${MParticleAnalyticsService::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        analyticsService
    }

    // The analytics core: the Comscore service beside MParticle, the provider that picks the
    // enabled services, the queuing helper and MainAnalyticsRepository. Names are written in full
    // here. The marketing, Amplitude Engagement and Hightouch services are not built yet, so the
    // provider gets null for them.
    single {
        val start = System.currentTimeMillis()
        // The hashed mParticle id comes from WeatherFx's shared flow, not from the container.
        val analyticsService = com.weather.corgikit.analytics.analytics.service.ComscoreAnalyticsService(
            application = get(),
            keys = get(),
            appStateRepository = get(),
            diagnosticsRepository = get(),
            logger = get(),
            hashMParticleIdFlow = com.weather.helios.module.weatherfx.WeatherFx.hashMParticleId
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${com.weather.corgikit.analytics.analytics.service.ComscoreAnalyticsService::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        analyticsService
    }

    single {
        val start = System.currentTimeMillis()
        // Every service is resolved here, so the logged time includes creating any service not
        // made yet.
        val provider = com.weather.corgikit.analytics.analytics.service.DynamicAnalyticsServiceProvider(
            mParticleService = get(),
            marketingService = null,
            appsflyerService = get(),
            comscoreService = get(),
            torveDorService = null,
            hightouchService = null,
            featureProvider = get(),
            scope = get(),
            logger = get()
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${com.weather.corgikit.analytics.analytics.service.DynamicAnalyticsServiceProvider::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        provider
    }

    single<com.weather.corgikit.analytics.util.AnalyticsQueuingHelper> {
        val start = System.currentTimeMillis()
        // The repository takes this helper, so each callback looks the repository up only when
        // the queued data is replayed, once startSession has set the initialized flag.
        val helper = com.weather.corgikit.analytics.util.MainAnalyticsQueuingHelper(
            logger = get(),
            setConsentState = { get<com.weather.corgikit.analytics.analytics.AnalyticsRepository>().setConsentState(it) },
            setUserAttributes = { get<com.weather.corgikit.analytics.analytics.AnalyticsRepository>().setUserAttributes(it) },
            setAnonymousNewsletterEmail = { get<com.weather.corgikit.analytics.analytics.AnalyticsRepository>().setAnonymousNewsletterEmail(it) },
            setDeviceLocation = { get<com.weather.corgikit.analytics.analytics.AnalyticsRepository>().setDeviceLocation(it) },
            enableLocationTracking = { get<com.weather.corgikit.analytics.analytics.AnalyticsRepository>().enableLocationTracking() },
            logEvent = { get<com.weather.corgikit.analytics.analytics.AnalyticsRepository>().logEvent(it) }
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${com.weather.corgikit.analytics.util.MainAnalyticsQueuingHelper::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        helper
    }

    single<com.weather.corgikit.analytics.analytics.AnalyticsRepository> {
        val start = System.currentTimeMillis()
        // The constructor takes thirteen arguments; observers are every AnalyticsObserver binding.
        val repository = com.weather.corgikit.analytics.analytics.MainAnalyticsRepository(
            serviceProvider = get(),
            contextRepository = get(),
            applicationLifeCycleFlow = get(),
            contextSnapshotFactory = get(),
            contractResolver = get(),
            nodeRepository = get(),
            partnersRepository = get(),
            queuingHelper = get(),
            observers = getAll<com.weather.corgikit.analytics.analytics.AnalyticsObserver>(),
            coroutineScope = get(),
            logger = get(),
            getReceivedNotifications = get(),
            markAllNotificationsReceivedAsTriggered = get()
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${com.weather.corgikit.analytics.analytics.MainAnalyticsRepository::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        repository
    }

    // The same instance also answers get<AnalyticsLogger>(), so code logging through the interface
    // and code holding AnalyticsRepository reach one object.
    single<com.weather.corgikit.analytics.analytics.AnalyticsLogger> {
        get<com.weather.corgikit.analytics.analytics.AnalyticsRepository>()
    }

    single {
        val start = System.currentTimeMillis()
        // Built from the same repository type as the node-id serializer above, but registered
        // under its own class binding.
        val analyticsSerializer = AnalyticsNodeAnalyticsSerializer(
            nodeRepository = get()
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${AnalyticsNodeAnalyticsSerializer::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        analyticsSerializer
    }

    single {
        val start = System.currentTimeMillis()
        // Resolves an analytics logger and an onboarding screen context provider, so both must be
        // available before onboarding analytics are first requested.
        val analyticsOnboardingLogger = MainAnalyticsOnboardingLogger(
            analyticsLogger = get(),
            contextProvider = get()
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${MainAnalyticsOnboardingLogger::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        analyticsOnboardingLogger
    }

    single {
        val start = System.currentTimeMillis()
        // Needs only the core service from the container, so its timing mostly reflects that
        // service's first creation if nothing built it earlier.
        val analyticsUserAttributesProvider = AnalyticsTransUnionAttributesProvider(
            heliosCoreService = get()
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${AnalyticsTransUnionAttributesProvider::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        analyticsUserAttributesProvider
    }

    single {
        val start = System.currentTimeMillis()
        // Both repositories are resolved inside construction, so their creation time counts toward
        // this entry's logged time when they were not yet built.
        val analyticsUserAttributesProvider = AnalyticsThemeUserAttributesProvider(
            themeFlow = get<AppStateRepository>().flow { theme },
            effectiveRetroFlow = get<RetroModeRepository>().effectiveRetro
        )
        val logcat = Logger.logcat
        val koinDependencies = dependencies
        if (logcat.adapters.any { it.filter.d("KoinDependency", koinDependencies) }) {
            val message = "[${Thread.currentThread().name}] - Dependency " +
                    "${AnalyticsThemeUserAttributesProvider::class.simpleName}  took ${System.currentTimeMillis() - start}"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d("KoinDependency", koinDependencies)) {
                    adapter.d("KoinDependency", koinDependencies.distinct(), message)
                }
            }
        }
        // Returned last, after logging, so the logged duration covers only construction and
        // lookups, never work the provider does later.
        analyticsUserAttributesProvider
    }
}
