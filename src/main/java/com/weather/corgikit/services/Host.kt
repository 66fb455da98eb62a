/*
 * Turns the Loki data into an environment and host URL for each backend service, with one
 * DeferredValueWithDefault per service. Each producer that reads data suspends on the shared scope
 * until the repository emits its first non-null value. It then takes that service's section and
 * picks an env key from, in order, the section, the dev-environment flag or the Prod key. It
 * matches that key against Env without regard to case and maps the env to a fixed URL or to the
 * section's manual URL. staticAssetsUrl then joins a HostData with an asset path.
 */
package com.weather.corgikit.services

import com.weather.corgikit.LokiConfig
import com.weather.corgikit.diagnostics.LokiDataRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.DeferredValueWithDefault
import com.weather.util.coroutines.createScope
import com.weather.util.enums.EnumConverter
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent

/**
 * Resolves the host of each backend service from the Loki data.
 */
class Host(
    private val lokiDataRepository: LokiDataRepository,
    private val lokiConfig: LokiConfig,
    private val logger: Logger,
    dispatcher: AppDispatchers
) : KoinComponent {
    /**
     * Shared by every DeferredValueWithDefault below and named with TAG. It must stay declared
     * above them, because property initializers run in order and those fields pass scope while
     * they are built; declared lower, it would still be null at that point.
     */
    private val scope: CoroutineScope = createScope(TAG, dispatcher = dispatcher.default)

    /**
     * Resolves the sdui host. Example: with no sdui section and useDevEnvironment true, envKey is
     * "dev", so the Dev URL is produced. A section env of "STAGE" matches Stage because both sides
     * are lowercased. An empty or unknown env matches nothing and becomes Prod. Only the first
     * non-null emission is read, so later Loki updates do not change what this producer computes.
     */
    var sdui: DeferredValueWithDefault<HostData> =
        DeferredValueWithDefault(
            logger = logger,
            scope = scope,
            default = HostData(Env.Prod, "https://site.example/"),
            producer = {
                val sduiEndpoint = lokiDataRepository.data.filterNotNull().first().sduiEndpoint
                val envKey: String = sduiEndpoint?.env ?: if (lokiConfig.useDevEnvironment) {
                    // Used only when the section or its env is null; an env given by the section
                    // always wins over the flag.
                    Env.Dev.key
                } else {
                    Env.Prod.key
                }
                // An unknown key falls back to the enum's default
                val env = Env.entries.firstOrNull { it.key.lowercase() == envKey.lowercase() }
                    ?: Env.Prod
                val url = when (env) {
                    // Each listed env maps to a fixed host; any env not listed reaches the else
                    // branch and yields a null URL.
                    Env.Prod -> "https://site.example/"
                    Env.QA -> "https://qat.site.example/"
                    Env.Stage -> "https://stage.site.example/"
                    Env.Dev -> "https://dev.site.example/"
                    Env.Performance -> "https://perf.site.example/"
                    Env.Stormbreaker -> "https://preview.example/"

                    // A Manual env with no section or no manual URL returns null here, before the
                    // log line, so that case is not logged. Any other unmapped env logs a null URL
                    // and returns null below.
                    Env.Manual -> sduiEndpoint?.manual ?: return@DeferredValueWithDefault null
                    else -> null
                }
                logger.d(TAG, LoggingMetaTags.startup) { "Host used for sdui = $url" }

                if (url == null) return@DeferredValueWithDefault null

                HostData(env, url)
            }
        )

    /**
     * Resolves the translations host with the same fallback as sdui, but only Prod, Stage, Dev and
     * Manual have URLs. The default carries the "twc-flagship" segment, while a produced HostData
     * carries no initial path segments.
     */
    var translations: DeferredValueWithDefault<HostData> =
        DeferredValueWithDefault(
            logger = logger,
            scope = scope,
            default = HostData(Env.Prod, "https://s.assets.example/", listOf("twc-flagship")),
            producer = {
                val translations = lokiDataRepository.data.filterNotNull().first().translations
                val envKey: String = translations?.env ?: if (lokiConfig.useDevEnvironment) {
                    Env.Dev.key
                } else {
                    Env.Prod.key
                }
                val env = Env.entries.firstOrNull { it.key.lowercase() == envKey.lowercase() }
                    ?: Env.Prod
                val url = when (env) {
                    // These three hosts are the same ones staticAssets uses for the same envs.
                    Env.Prod -> "https://s.assets.example/"
                    Env.Stage -> "https://s-stg.assets.example/"
                    Env.Dev -> "https://s-dev.assets.example/"

                    Env.Manual -> translations?.manual ?: return@DeferredValueWithDefault null
                    else -> null
                }
                logger.d(TAG, LoggingMetaTags.startup) { "Host used for translations = $url" }

                if (url == null) return@DeferredValueWithDefault null

                HostData(env, url)
            }
        )

    /**
     * Resolves the static assets host. It ignores useDevEnvironment, so a missing section or env
     * always falls to the Prod key. Every value this producer returns starts its segments with
     * "twc-flagship".
     */
    var staticAssets: DeferredValueWithDefault<HostData> =
        DeferredValueWithDefault(
            logger = logger,
            scope = scope,
            default = HostData(Env.Prod, "https://s.assets.example/", listOf("twc-flagship")),
            producer = {
                val staticAssets = lokiDataRepository.data.filterNotNull().first().staticAssets
                val envKey: String = staticAssets?.env ?: Env.Prod.key
                val env = Env.entries.firstOrNull { it.key.lowercase() == envKey.lowercase() }
                    ?: Env.Prod
                val url = when (env) {
                    Env.Prod -> "https://s.assets.example/"
                    Env.Stage -> "https://s-stg.assets.example/"
                    Env.Dev -> "https://s-dev.assets.example/"
                    // Randomizer is mapped by this service alone.
                    Env.Randomizer -> "https://preview.example/api/"

                    Env.Manual -> staticAssets?.manual ?: return@DeferredValueWithDefault null
                    // PR needs the section's pr value. When it is present, the Dev assets host is
                    // used and the pr value becomes an extra path segment below. When it is
                    // absent, the producer returns null without logging.
                    Env.PR -> if (staticAssets?.pr == null) return@DeferredValueWithDefault null else "https://s-dev.assets.example/"
                    else -> null
                }
                val initialSegment = when (env) {
                    // Example: pr = 42 gives "PR-42", so initialSegments is ["twc-flagship",
                    // "PR-42"] and initialPath is "twc-flagship/PR-42". For every other env this
                    // is null and listOfNotNull drops it, leaving ["twc-flagship"].
                    Env.PR -> staticAssets?.pr?.let { "PR-$it" }
                    else -> null
                }
                val initialSegments = listOf("twc-flagship") + listOfNotNull(initialSegment)
                logger.d(TAG, LoggingMetaTags.startup) { "Host used for staticAssets = $url" }

                if (url == null) return@DeferredValueWithDefault null

                HostData(env, url, initialSegments)
            }
        )

    /**
     * Resolves the mew host with the same fallback as sdui. It maps Prod, QA, Stage, Dev,
     * Performance and Manual, and Stormbreaker yields null here.
     */
    var mew: DeferredValueWithDefault<HostData> =
        DeferredValueWithDefault(
            logger = logger,
            scope = scope,
            default = HostData(Env.Prod, "https://site.example/"),
            producer = {
                val mew = lokiDataRepository.data.filterNotNull().first().mew
                val envKey: String = mew?.env ?: if (lokiConfig.useDevEnvironment) {
                    Env.Dev.key
                } else {
                    Env.Prod.key
                }
                val env = Env.entries.firstOrNull { it.key.lowercase() == envKey.lowercase() }
                    ?: Env.Prod
                val url = when (env) {
                    Env.Prod -> "https://site.example/"
                    Env.QA -> "https://qat.site.example/"
                    Env.Stage -> "https://stage.site.example/"
                    Env.Dev -> "https://dev.site.example/"
                    Env.Performance -> "https://perf.site.example/"

                    Env.Manual -> mew?.manual ?: return@DeferredValueWithDefault null
                    else -> null
                }
                logger.d(TAG, LoggingMetaTags.startup) { "Host used for mew = $url" }

                if (url == null) return@DeferredValueWithDefault null

                HostData(env, url)
            }
        )

    /**
     * Resolves the trust host, which has its own host for each env. Performance is not mapped
     * here, so it yields null.
     */
    var trust: DeferredValueWithDefault<HostData> =
        DeferredValueWithDefault(
            logger = logger,
            scope = scope,
            default = HostData(Env.Prod, "https://trust.site.example/"),
            producer = {
                val trust = lokiDataRepository.data.filterNotNull().first().trust
                val envKey: String = trust?.env ?: if (lokiConfig.useDevEnvironment) {
                    Env.Dev.key
                } else {
                    Env.Prod.key
                }
                val env = Env.entries.firstOrNull { it.key.lowercase() == envKey.lowercase() }
                    ?: Env.Prod
                val url = when (env) {
                    Env.Prod -> "https://trust.site.example/"
                    Env.QA -> "https://trust-qat.site.example/"
                    Env.Stage -> "https://trust-stg.site.example/"
                    Env.Dev -> "https://trust-dev.site.example/"

                    Env.Manual -> trust?.manual ?: return@DeferredValueWithDefault null
                    else -> null
                }
                logger.d(TAG, LoggingMetaTags.startup) { "Host used for trust = $url" }

                if (url == null) return@DeferredValueWithDefault null

                HostData(env, url)
            }
        )

    /**
     * Resolves the emailCommunications host, mapping Prod, Stage, Dev, QA and Manual.
     */
    var emailCommunications: DeferredValueWithDefault<HostData> =
        DeferredValueWithDefault(
            logger = logger,
            scope = scope,
            default = HostData(Env.Prod, "https://site.example/"),
            producer = {
                val emailCommunications = lokiDataRepository.data.filterNotNull().first().emailCommunications
                val envKey: String = emailCommunications?.env ?: if (lokiConfig.useDevEnvironment) {
                    Env.Dev.key
                } else {
                    Env.Prod.key
                }
                val env = Env.entries.firstOrNull { it.key.lowercase() == envKey.lowercase() }
                    ?: Env.Prod
                val url = when (env) {
                    Env.Prod -> "https://site.example/"
                    Env.Stage -> "https://stage.site.example/"
                    Env.Dev -> "https://dev.site.example/"
                    Env.QA -> "https://qat.site.example/"

                    Env.Manual -> emailCommunications?.manual ?: return@DeferredValueWithDefault null
                    else -> null
                }
                logger.d(TAG, LoggingMetaTags.startup) { "Host used for emailCommunications = $url" }

                if (url == null) return@DeferredValueWithDefault null

                HostData(env, url)
            }
        )

    /**
     * Resolves the supportExternalReference host, mapping only Prod, Stage, Dev and Manual; a QA
     * key therefore yields null.
     */
    var supportExternalReference: DeferredValueWithDefault<HostData> =
        DeferredValueWithDefault(
            logger = logger,
            scope = scope,
            default = HostData(Env.Prod, "https://site.example/"),
            producer = {
                val supportExternalReference = lokiDataRepository.data.filterNotNull().first().supportExternalReference
                val envKey: String = supportExternalReference?.env ?: if (lokiConfig.useDevEnvironment) {
                    Env.Dev.key
                } else {
                    Env.Prod.key
                }
                val env = Env.entries.firstOrNull { it.key.lowercase() == envKey.lowercase() }
                    ?: Env.Prod
                val url = when (env) {
                    Env.Prod -> "https://site.example/"
                    Env.Stage -> "https://stage.site.example/"
                    Env.Dev -> "https://dev.site.example/"

                    Env.Manual -> supportExternalReference?.manual ?: return@DeferredValueWithDefault null
                    else -> null
                }
                logger.d(TAG, LoggingMetaTags.startup) { "Host used for supportExternalReference = $url" }

                if (url == null) return@DeferredValueWithDefault null

                HostData(env, url)
            }
        )

    /**
     * Resolves the dsr host, which maps the widest set of envs, including Sandbox and all ten
     * numbered development envs. Example: env "DEV007" lowercases to "dev007", matches
     * Development007 and gets its own numbered host.
     */
    var dsr: DeferredValueWithDefault<HostData> =
        DeferredValueWithDefault(
            logger = logger,
            scope = scope,
            default = HostData(Env.Prod, "https://site.example/"),
            producer = {
                val dsr = lokiDataRepository.data.filterNotNull().first().dsr
                val envKey: String = dsr?.env ?: if (lokiConfig.useDevEnvironment) {
                    Env.Dev.key
                } else {
                    Env.Prod.key
                }
                val env = Env.entries.firstOrNull { it.key.lowercase() == envKey.lowercase() }
                    ?: Env.Prod
                val url = when (env) {
                    Env.Prod -> "https://site.example/"
                    Env.QA -> "https://qat.site.example/"
                    Env.Stage -> "https://stage.site.example/"
                    Env.Sandbox -> "https://sandbox.site.example/"
                    Env.Dev -> "https://dev.site.example/"
                    Env.Performance -> "https://perf.site.example/"
                    Env.Development010 -> "https://dev-010.site.example/"
                    Env.Development001 -> "https://dev-001.site.example/"
                    Env.Development002 -> "https://dev-002.site.example/"
                    Env.Development003 -> "https://dev-003.site.example/"
                    Env.Development004 -> "https://dev-004.site.example/"
                    Env.Development005 -> "https://dev-005.site.example/"
                    Env.Development006 -> "https://dev-006.site.example/"
                    Env.Development007 -> "https://dev-007.site.example/"
                    Env.Development008 -> "https://dev-008.site.example/"
                    Env.Development009 -> "https://dev-009.site.example/"

                    Env.Manual -> dsr?.manual ?: return@DeferredValueWithDefault null
                    else -> null
                }
                logger.d(TAG, LoggingMetaTags.startup) { "Host used for dsr = $url" }

                if (url == null) return@DeferredValueWithDefault null

                HostData(env, url)
            }
        )

    /**
     * Resolves the sun host. Like staticAssets it ignores useDevEnvironment, and only Prod, QA and
     * Manual map to a URL.
     */
    var sun: DeferredValueWithDefault<HostData> =
        DeferredValueWithDefault(
            logger = logger,
            scope = scope,
            default = HostData(Env.Prod, "https://api.site.example/"),
            producer = {
                val sun = lokiDataRepository.data.filterNotNull().first().sun
                val envKey: String = sun?.env ?: Env.Prod.key
                val env = Env.entries.firstOrNull { it.key.lowercase() == envKey.lowercase() }
                    ?: Env.Prod
                val url = when (env) {
                    Env.Prod -> "https://api.site.example/"
                    Env.QA -> "https://qaapi.site.example/"

                    Env.Manual -> sun?.manual ?: return@DeferredValueWithDefault null
                    else -> null
                }
                logger.d(TAG, LoggingMetaTags.startup) { "Host used for sun = $url" }

                if (url == null) return@DeferredValueWithDefault null

                HostData(env, url)
            }
        )

    /**
     * The producer always returns null and never reads the Loki data, so no section can change
     * this host.
     */
    var amplitudeAnalytics: DeferredValueWithDefault<HostData> =
        DeferredValueWithDefault(
            logger = logger,
            scope = scope,
            default = HostData(Env.Prod, "https://api2.amplitude.com/"),
            producer = { null }
        )

    /**
     * Resolves the upsx host with the same steps as sdui, except for the dev-flag fallback below.
     */
    var upsx: DeferredValueWithDefault<HostData> =
        DeferredValueWithDefault(
            logger = logger,
            scope = scope,
            default = HostData(Env.Prod, "https://upsx.site.example/"),
            producer = {
                val upsx = lokiDataRepository.data.filterNotNull().first().upsx
                val envKey: String = upsx?.env ?: if (lokiConfig.useDevEnvironment) {
                    // Of all the services here, only upsx falls back to Stage rather than Dev when
                    // the flag is set and the section gives no env.
                    Env.Stage.key
                } else {
                    Env.Prod.key
                }
                val env = Env.entries.firstOrNull { it.key.lowercase() == envKey.lowercase() }
                    ?: Env.Prod
                val url = when (env) {
                    Env.Prod -> "https://upsx.site.example/"
                    Env.Stage -> "https://stage-upsx.site.example/"
                    Env.Dev -> "https://dev-upsx.site.example/"

                    Env.Manual -> upsx?.manual ?: return@DeferredValueWithDefault null
                    else -> null
                }
                logger.d(TAG, LoggingMetaTags.startup) { "Host used for upsx = $url" }

                if (url == null) return@DeferredValueWithDefault null

                HostData(env, url)
            }
        )

    /**
     * As with amplitudeAnalytics, the producer returns null without reading the Loki data.
     */
    var cms: DeferredValueWithDefault<HostData> =
        DeferredValueWithDefault(
            logger = logger,
            scope = scope,
            default = HostData(Env.Prod, "https://site.example/"),
            producer = { null }
        )

    /**
     * Resolves the article host. It ignores useDevEnvironment and maps only Prod, Core and Manual.
     */
    var article: DeferredValueWithDefault<HostData> =
        DeferredValueWithDefault(
            logger = logger,
            scope = scope,
            default = HostData(Env.Prod, "https://site.example/"),
            producer = {
                val article = lokiDataRepository.data.filterNotNull().first().article
                val envKey: String = article?.env ?: Env.Prod.key
                val env = Env.entries.firstOrNull { it.key.lowercase() == envKey.lowercase() }
                    ?: Env.Prod
                val url = when (env) {
                    Env.Prod -> "https://site.example/"
                    Env.Core -> "https://core.site.example/"

                    Env.Manual -> article?.manual ?: return@DeferredValueWithDefault null
                    else -> null
                }
                logger.d(TAG, LoggingMetaTags.startup) { "Host used for article = $url" }

                if (url == null) return@DeferredValueWithDefault null

                HostData(env, url)
            }
        )

    /**
     * Result of a host lookup: the chosen env, the host URL, and the path segments that
     * staticAssetsUrl places between the host and an asset path.
     */
    data class HostData(
        val env: Env,
        val url: String,
        val initialPathSegments: List<String> = listOf()
    ) {
        // Computed once at construction. An empty list gives an empty string, so staticAssetsUrl
        // joins the host and the path with a lone slash. When the host URL ends in a slash, that
        // makes a double slash, which the collapse step reduces to one.
        val initialPath: String = initialPathSegments.joinToString("/")
    }

    // Joins host URL, initial path and the given path, then collapses double slashes
    fun staticAssetsUrl(hostData: HostData, path: String): String {
        // Only the first initial segment is stripped from the path, so a path that already names
        // it is not doubled. The prefix match is by characters, not by whole segment. With
        // segments ["twc-flagship", "PR-42"], the path "/twc-flagship/a.png" becomes
        // "twc-flagship/PR-42" + "/" + "/a.png". The double slash is then collapsed, giving
        // "twc-flagship/PR-42/a.png" after the host. The replace applies to the whole joined
        // string, host included, except the "//" that follows the scheme's colon.
        return (hostData.url + hostData.initialPath + "/" + path.removePrefix("/").removePrefix(hostData.initialPathSegments.firstOrNull() ?: "")).replace(Regex("(?<!:)//"), "/")
    }

    /**
     * Enum used to identify the environments the host provides
     * The key is the environment name
     */
    enum class Env(override val key: String) : EnumConverter<Env> {
        /**
         * Prod is both the EnumConverter default and the value every producer falls back to when
         * no key matches.
         */
        Prod("prod"),
        QA("qa"),
        Stage("stage"),
        /**
         * Only dsr maps Sandbox.
         */
        Sandbox("sandbox"),
        Dev("dev"),
        /**
         * The key is "perf", so an env of "performance" does not match and falls back to Prod.
         */
        Performance("perf"),
        /**
         * Manual takes its URL from the section's manual field instead of a fixed host.
         */
        Manual("manual"),
        /**
         * Only staticAssets maps PR.
         */
        PR("pr"),
        /**
         * Only sdui maps Stormbreaker.
         */
        Stormbreaker("stormbreaker"),
        Randomizer("randomizer"),
        /**
         * Only article maps Core.
         */
        Core("core"),
        /**
         * Development001 to Development010 are mapped by dsr alone. Their keys have no hyphen, so
         * an env of "dev-001" would not match and would fall back to Prod.
         */
        Development001("dev001"),
        Development002("dev002"),
        Development003("dev003"),
        Development004("dev004"),
        Development005("dev005"),
        Development006("dev006"),
        Development007("dev007"),
        Development008("dev008"),
        Development009("dev009"),
        Development010("dev010"),
        ;

        /**
         * Fixed to Prod; the producers in Host name Env.Prod directly rather than reading this.
         */
        override val default: Env
            get() = Prod
    }

    companion object {
        /**
         * Names the coroutine scope and tags every startup log entry.
         */
        private const val TAG = "Host"
    }
}
