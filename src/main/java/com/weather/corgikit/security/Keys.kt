/*
 * Holds one API key per external service and hands it to readers through replaying shared flows.
 * cacheKeys suspends until the first non-null Loki data arrives. For each service it then picks a
 * key from the matching ApiKeys map, using an environment name taken from that data. It emits that
 * key, which may be null, into the service's flow in inMemoryCache, then emits once into
 * cacheKeysCompleted. The public KeyProvider properties are built from this instance and a
 * Service, and some services fall back to the dev environment when Loki gives none.
 */
package com.weather.corgikit.security

import com.weather.corgikit.LokiConfig
import com.weather.corgikit.diagnostics.LokiDataRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.security.ApiKeys.AmplitudeExperiments
import com.weather.corgikit.security.ApiKeys.AppsflyerKey
import com.weather.corgikit.security.ApiKeys.ComscoreKey
import com.weather.corgikit.security.ApiKeys.ExperimentBucketingKey
import com.weather.corgikit.security.ApiKeys.FlightAwareKey
import com.weather.corgikit.security.ApiKeys.FlightExtractionKey
import com.weather.corgikit.security.ApiKeys.HightouchKey
import com.weather.corgikit.security.ApiKeys.MParticleKey
import com.weather.corgikit.security.ApiKeys.MapBoxKey
import com.weather.corgikit.security.ApiKeys.MewKey
import com.weather.corgikit.security.ApiKeys.NewRelicKey
import com.weather.corgikit.security.ApiKeys.RevenueKey
import com.weather.corgikit.security.ApiKeys.SunKey
import com.weather.corgikit.security.ApiKeys.UpsxKey
import com.weather.util.enums.EnumConverter
import com.weather.util.logging.Logger
import com.weather.util.security.KeyProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class Keys(
    private val logger: Logger,
    private val lokiDataRepository: LokiDataRepository,
    private val lokiConfig: LokiConfig,
    private val isReleaseBuild: Boolean = false
) {

    /**
     * With replay = 1, a collector that subscribes after cacheKeys has finished still receives the
     * completion signal, and each later call replays the newest one.
     */
    private val cacheKeysCompleted = MutableSharedFlow<Unit>(replay = 1)

    /***
     * New values are distributed to all Flows here when keys are cached
     */
    private var inMemoryCache: Map<String, MutableSharedFlow<ApiKey?>> =
        Service.entries.associate {
            // Each Service key, including UNKNOWN, gets its own flow whose replay of 1 hands late
            // collectors the most recent key; cacheKeys skips UNKNOWN, so its flow never receives
            // a value.
            it.key to MutableSharedFlow(replay = 1)
        }

    /***
     * Keys used for identifying a service
     */
    enum class Service(override val key: String) : EnumConverter<Service> {
        /**
         * cacheKeys has no branch for PRIVACY, so it goes to the else branch and a null key is
         * emitted for it.
         */
        PRIVACY("privacy"),

        // External data services
        MEW("mew"),
        UPSX("upsx"),
        SUN("sun"),
        MAP_BOX("mapbox"),
        AMPLITUDE_EXPERIMENTS("amplitudeExperiments"),

        // Feature specific
        M_PARTICLE("mParticleKey"),
        APPSFLYER("appsflyer"),
        COMSCORE("comscore"),
        REVENUECAT("revenueCat"),
        NEW_RELIC("newRelic"),
        HIGHTOUCH("hightouch"),
        FLIGHT_AWARE("flightAware"),
        FLIGHT_EXTRACTION("flightExtraction"),
        EXPERIMENT_BUCKETING("experimentBucketing"),

        /**
         * UNKNOWN is what getDefault returns and is filtered out before keys are cached.
         */
        UNKNOWN("unknown"), ; // Ignored

        override val default: Service get() = UNKNOWN
    }

    class KeyFetchException(message: String) : Exception(message)

    /**
     * Reads the service's flow in inMemoryCache: waits for the key that cacheKeys emits for the
     * service (the latest one, as the flow replays it) and fails with KeyFetchException when that
     * key is null.
     */
    private class KeyProviderImpl<KeyType : ApiKey>(
        private val keys: Keys,
        private val service: Service,
    ) : KeyProvider<KeyType> {
        override suspend fun key(): Result<KeyType> {
            val flow = keys.inMemoryCache[service.key]
                ?: return Result.failure(KeyFetchException("No key flow for service=${service.key}"))
            @Suppress("UNCHECKED_CAST")
            val key = flow.first() as KeyType?
            return if (key != null) {
                Result.success(key)
            } else {
                Result.failure(KeyFetchException("No key for service=${service.key}"))
            }
        }
    }

    /**
     * Each provider is a KeyProviderImpl bound to this Keys instance and one Service; the KeyType
     * comes from the declared type of the property it is assigned to.
     */
    private fun <KeyType : ApiKey> createKey(service: Service): KeyProvider<KeyType> = KeyProviderImpl(this, service)

    val mew: KeyProvider<MewKey> = createKey(Service.MEW)
    val upsx: KeyProvider<UpsxKey> = createKey(Service.UPSX)
    val sun: KeyProvider<SunKey> = createKey(Service.SUN)
    val mapBox: KeyProvider<MapBoxKey> = createKey(Service.MAP_BOX)
    val amplitudeExperiments: KeyProvider<AmplitudeExperiments> = createKey(Service.AMPLITUDE_EXPERIMENTS)
    val mParticleKey: KeyProvider<MParticleKey> = createKey(Service.M_PARTICLE)
    val appsflyer: KeyProvider<AppsflyerKey> = createKey(Service.APPSFLYER)
    val comscore: KeyProvider<ComscoreKey> = createKey(Service.COMSCORE)
    val revenueCat: KeyProvider<RevenueKey> = createKey(Service.REVENUECAT)
    val newRelic: KeyProvider<NewRelicKey> = createKey(Service.NEW_RELIC)
    val hightouch: KeyProvider<HightouchKey> = createKey(Service.HIGHTOUCH)
    val flightAware: KeyProvider<FlightAwareKey> = createKey(Service.FLIGHT_AWARE)
    val flightExtraction: KeyProvider<FlightExtractionKey> = createKey(Service.FLIGHT_EXTRACTION)
    val experimentBucketing: KeyProvider<ExperimentBucketingKey> = createKey(Service.EXPERIMENT_BUCKETING)

    /**
     * Returns the entry for env if it is present, otherwise the entry for "default", otherwise
     * null. For example, env "dev" with {"dev": B, "default": A} gives B, but with only
     * {"default": A} gives A.
     */
    private fun <KeyType> key(map: Map<String, KeyType>, env: String? = null): KeyType? {
        val keys = Pair(env ?: "", "default")
        return keys.toList().firstNotNullOfOrNull { map[it] }
    }

    /**
     * Every call emits a fresh value into every service flow, so calling it again replaces what
     * providers replay.
     */
    suspend fun cacheKeys(apiKeys: ApiKeys) {
        val metaTags = LoggingMetaTags.keys
        // The message is built only if at least one adapter's debug filter accepts TAG and these
        // meta tags, and only those accepting adapters receive it.
        if (logger.adapters.any { it.filter.d(TAG, metaTags) }) {
            val message = "Api keys=$apiKeys"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, metaTags)) {
                    adapter.d(TAG, metaTags.distinct(), message)
                }
            }
        }
        // Suspends until the repository yields non-null data, so no service flow receives a key
        // before then.
        val data = lokiDataRepository.data.filterNotNull().first()

        Service.entries.filterNot { it == Service.UNKNOWN }.forEach { service ->
            val key: ApiKey? = when (service) {
                Service.SUN -> key(apiKeys.sun, data.sun?.env)
                Service.MAP_BOX -> key(apiKeys.mapbox)
                Service.AMPLITUDE_EXPERIMENTS -> key(
                    apiKeys.amplitudeExperiments,
                    data.amplitudeExperiments?.env
                )
                // A Loki env wins; otherwise "dev" is used when lokiConfig.useDevEnvironment is
                // set, and with neither, key is called with a null env and falls back to
                // "default".
                Service.M_PARTICLE -> key(
                    apiKeys.mParticle,
                    data.mParticle?.env ?: if (lokiConfig.useDevEnvironment) DEV_ENV else null
                )
                Service.APPSFLYER -> key(
                    apiKeys.appsflyer,
                    data.appsflyer?.env ?: if (lokiConfig.useDevEnvironment) DEV_ENV else null
                )
                // mapbox, comscore, revenueCat and flightAware are always looked up without an
                // env, so they resolve through the "default" fallback.
                Service.COMSCORE -> key(apiKeys.comscore)
                Service.MEW -> key(apiKeys.mew, data.mew?.env)
                Service.UPSX -> key(apiKeys.upsx, data.upsx?.env)
                Service.REVENUECAT -> key(apiKeys.revenueCat)
                Service.NEW_RELIC -> {
                    // With no Loki env and a non-release build, env becomes "dev" and is read
                    // straight from the map with no "default" fallback, so a missing "dev" entry
                    // emits null. A release build with no env passes null to key.
                    val env = newRelicEnv(data.newRelic?.env, isReleaseBuild)

                    if (env == DEV_ENV) {
                        apiKeys.newRelic[DEV_ENV]
                    } else {
                        key(
                            apiKeys.newRelic,
                            env
                        )
                    }
                }

                Service.HIGHTOUCH -> key(
                    apiKeys.hightouch,
                    data.hightouch?.env
                )
                Service.FLIGHT_AWARE -> key(apiKeys.flightAware)
                // This service reads the amplitudeExperiments env: when it is "dev", only the dev
                // entry is used, and otherwise the key is looked up without an env.
                Service.FLIGHT_EXTRACTION -> if (data.amplitudeExperiments?.env == DEV_ENV) {
                    apiKeys.flightExtraction[DEV_ENV]
                } else {
                    key(apiKeys.flightExtraction)
                }
                Service.EXPERIMENT_BUCKETING -> {
                    val env = data.amplitudeExperiments?.env
                    // A key that isUsable rejects becomes null, so providers see no key rather
                    // than an unusable one.
                    val bucketingKey = key(apiKeys.experimentBucketing, env)
                    // Only return the key if it's not a placeholder
                    bucketingKey?.takeIf { it.isUsable }
                }
                else -> null
            }
            // Runs once per service, after its key is resolved and before it is emitted.
            if (logger.adapters.any { it.filter.d(TAG, metaTags) }) {
                val message = "Api key=$key for service=$service"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, metaTags)) {
                        adapter.d(TAG, metaTags.distinct(), message)
                    }
                }
            }

            // Populate KeyProvider data source
            inMemoryCache[service.key]?.emit(key)
        }

        // Signals that all keys have been cached
        cacheKeysCompleted.emit(Unit)
    }

    companion object {
        private const val DEV_ENV = "dev"
        private const val TAG = "Keys"

        // The New Relic env is calculated based on LoKi.
        // If LoKi passes the env, it will be used.
        // If LoKi does not pass the env AND this is a release build, no env code will be returned.
        // If LoKi does not pass the env AND this is NOT a release build, the dev env code will be used.
        // The LoKi env of "staging" is mapped to the New Relic env of "prod", not "staging".
        fun isNewRelicProdEnv(env: String?): Boolean {
            // Only "dev" counts as non-prod, so null and every other string, such as "staging",
            // return true.
            return env != DEV_ENV
        }

        /**
         * (null, false) gives "dev", (null, true) gives null, and ("staging", either) gives
         * "staging" unchanged.
         */
        fun newRelicEnv(lokiEnv: String?, isReleaseBuild: Boolean): String? = if (lokiEnv == null && isReleaseBuild == false) {
            DEV_ENV
        } else {
            lokiEnv
        }
    }
}
