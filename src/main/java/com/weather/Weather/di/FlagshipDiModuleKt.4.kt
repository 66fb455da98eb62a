/*
 * Defines Koin definition lambdas that build the app's state stores, privacy worker, email
 * repository, lifecycle flow, UUID provider and a deferred value, resolving each constructor
 * argument with get(), some by KoinNamed qualifiers. Every definition routes its construction
 * through timedDependency, which runs the builder and then, if any logcat adapter accepts debug
 * output for the tag, logs the thread, type, optional name and elapsed milliseconds. Because
 * builders call get(), nested definitions run and log inside their parent's timing.
 */
package com.weather.Weather.di

import android.content.Context
import com.weather.Weather.migration.LegacyPreferences
import com.weather.corgikit.account.email.EmailCommunicationRepository
import com.weather.corgikit.account.email.EmailCommunicationService
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.stores.AppInMemoryStateStore
import com.weather.corgikit.context.stores.AppPersistentStateStore
import com.weather.corgikit.context.stores.LocationStateStore
import com.weather.corgikit.context.stores.PrivacyRefreshWorker
import com.weather.corgikit.context.stores.PrivacyStateStore
import com.weather.corgikit.context.stores.appStateForPrivacy
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.location.GPSEnabler
import com.weather.corgikit.navigation.DeepLinkViewedLocationGate
import com.weather.corgikit.process.ApplicationValidator
import com.weather.corgikit.security.Keys
import com.weather.corgikit.services.Host
import com.weather.permissions.PermissionLevelReader
import com.weather.upsx.UpsxLib
import com.weather.util.android.ApplicationLifeCycleFlow
import com.weather.util.android.ApplicationLifeCycleOwner
import com.weather.util.android.MainApplicationLifeCycleFlow
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.DeferredValue
import com.weather.util.datetime.TimeProvider
import com.weather.util.koin.dependencies
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkRetrier
import com.weather.util.net.NetworkStateReader
import com.weather.util.uuid.MainUUIDProvider
import com.weather.util.uuid.UUIDProvider
import kotlinx.coroutines.CoroutineScope
import org.koin.core.definition.Definition
import org.koin.core.parameter.parametersOf

/**
 * Serves both as the tag checked by each adapter's debug filter and as the tag on the emitted
 * message.
 */
private const val KOIN_DEPENDENCY_TAG = "KoinDependency"

// Builds a dependency and logs to logcat how long its creation took.
private inline fun <reified T : Any> timedDependency(named: String = "", create: () -> T): T {
    // Timing starts before create() runs, so the duration includes every nested get() inside it; a
    // parent taking 12 ms whose child took 8 ms logs 12, not 4.
    val start = System.currentTimeMillis()
    val instance = create()
    val logcat = Logger.logcat
    val categories = dependencies
    // any() skips building the message entirely when no adapter would accept it; the loop below
    // re-checks so that only accepting adapters receive it.
    if (logcat.adapters.any { it.filter.d(KOIN_DEPENDENCY_TAG, categories) }) {
        val threadName = Thread.currentThread().name
        val simpleName = T::class.simpleName
        val namedPart = if (named.isNotEmpty()) "($named)" else ""
        // The elapsed value is taken here, after the filter check, and carries no unit; it is
        // milliseconds from currentTimeMillis. An empty name yields a double space before "took".
        val message = "[$threadName] - Dependency $simpleName $namedPart took ${System.currentTimeMillis() - start}"
        for (adapter in logcat.adapters) {
            if (adapter.filter.d(KOIN_DEPENDENCY_TAG, categories)) {
                // The filter sees the categories as they are, while the adapter receives them with
                // duplicates removed.
                adapter.d(KOIN_DEPENDENCY_TAG, categories.distinct(), message)
            }
        }
    }
    // The instance is returned whether or not anything was logged.
    return instance
}

// single
private val provideUuidProvider: Definition<UUIDProvider> = {
    timedDependency<MainUUIDProvider> {
        MainUUIDProvider()
    }
}

// single
private val provideApplicationLifeCycleFlow: Definition<ApplicationLifeCycleFlow> = {
    timedDependency<MainApplicationLifeCycleFlow> {
        // Both constructor arguments come from the same Koin scope, so they must be registered
        // before this definition is resolved.
        MainApplicationLifeCycleFlow(
            get<CoroutineScope>(),
            get<ApplicationLifeCycleOwner>(),
        )
    }
}

// factory
private val provideAppInMemoryStateStore: Definition<AppInMemoryStateStore> = {
    timedDependency<AppInMemoryStateStore> {
        AppInMemoryStateStore(get<Context>())
    }
}

// factory
private val provideAppPersistentStateStore: Definition<AppPersistentStateStore> = {
    timedDependency<AppPersistentStateStore> {
        AppPersistentStateStore(get<Context>(), get<LegacyPreferences>())
    }
}

// factory
private val provideLocationStateStore: Definition<LocationStateStore> = {
    timedDependency<LocationStateStore> {
        // Only the permission reader uses a qualifier; the other arguments resolve by type alone.
        LocationStateStore(
            get<Context>(),
            get<PermissionLevelReader>(KoinNamed.PermissionLevelReader.location),
            get<GPSEnabler>(),
            get<DeepLinkViewedLocationGate>(),
            get<TimeProvider>(),
        )
    }
}

// factory
private val providePrivacyRefreshWorker: Definition<PrivacyRefreshWorker> = {
    timedDependency<PrivacyRefreshWorker> {
        // The privacy service's type is inferred from the constructor parameter and picked by
        // qualifier, while the last argument comes from a Context extension property rather than
        // from Koin.
        PrivacyRefreshWorker(
            get(KoinNamed.Deferred.privacyService),
            get<ApplicationValidator>(KoinNamed.AppValidators.restrictedCountries),
            get<Logger>(),
            get<Keys>(),
            get<CoroutineScope>(),
            get<NetworkRetrier>(),
            get<NetworkStateReader>(),
            get<Context>().appStateForPrivacy,
        )
    }
}

// factory
private val providePrivacyStateStore: Definition<PrivacyStateStore> = {
    timedDependency<PrivacyStateStore> {
        // The worker is resolved through Koin here, so its own creation is logged separately and
        // counted within this store's time.
        PrivacyStateStore(
            get<Context>(),
            get<Logger>(),
            get<PrivacyRefreshWorker>(),
            get<AppDispatchers>(),
        )
    }
}

// single
private val provideEmailCommunicationRepository: Definition<EmailCommunicationRepository> = {
    timedDependency<EmailCommunicationRepository> {
        // Dependencies are resolved into locals in this order, which sets the order their
        // definitions run and log; the constructor takes them in a different order.
        val applicationScope = get<CoroutineScope>()
        val logger = get<Logger>()
        val emailCommunicationService = get<EmailCommunicationService>()
        val appStateRepository = get<AppStateRepository>()
        val upsxLib = get<UpsxLib>()
        EmailCommunicationRepository(
            applicationScope,
            logger,
            upsxLib,
            appStateRepository,
            emailCommunicationService,
        )
    }
}

// single
private val provideDeferredValue: Definition<DeferredValue<*>> = {
    timedDependency<DeferredValue<*>> {
        // The host is resolved now, when the DeferredValue is built; the block below captures it
        // and passes it as the Koin parameter when DeferredValue invokes it.
        val host = get<Host>()
        DeferredValue(
            get<Logger>(),
            get<CoroutineScope>(),
        ) {
            // Resolved lazily from the Koin scope once the host is known.
            get<Any>(parameters = { parametersOf(host) })
        }
    }
}
