/*
 * Turns incoming deep-link intents into navigation data and rewrites legacy deep-link URLs into
 * the param map the newer routing expects. The legacy conversion runs three stages in order:
 * global regex matchers over host and path, the first matching route mapping (param renames, fixed
 * params, per-route regex matchers), then case-insensitive conditional transforms over the merged
 * map. handleCommand passes an experimentBucketing query value to an injected callback. parse runs
 * the injected parsing on the default dispatcher, then settles the viewed-location gate if it is
 * still pending, sometimes resetting the viewed location to the current one first.
 */
package com.weather.corgikit.navigation

import android.content.Intent
import com.weather.corgikit.analytics.util.AnalyticsDeepLinkParamsHandler
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.usecases.location.ResetViewedLocationToCurrentUseCase
import com.weather.corgikit.filterNotNull
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.serialization.Adapters
import com.weather.corgikit.staticassets.features.DeepLinkMappingsFeature
import com.weather.upsx.UpsxLib
import com.weather.util.logging.Logger
import com.weather.util.operators.And
import com.weather.util.operators.Or
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * isFirstCallToParse defaults to a fresh true flag, so each instance starts as if no parse has
 * happened unless a shared flag is passed in.
 */
class MainDeepLinkConverter(
    private val logger: Logger,
    private val resetViewedLocationToCurrentUseCase: ResetViewedLocationToCurrentUseCase,
    private val deepLinkViewedLocationGate: DeepLinkViewedLocationGate,
    private val adapters: Adapters,
    // Analytics
    private val deepLinkCampaignPartnerHandler: AnalyticsDeepLinkParamsHandler,
    val upsxLib: UpsxLib,
    private val handleExperimentBucketingIntent: (String, Intent) -> Unit,
    private val isFirstCallToParse: AtomicBoolean = AtomicBoolean(true),
) : DeepLinkConverter {

    /**
     * String representation of all deeplink param enums
     * See [DeeplinkParams]
     */
    override val deeplinkParams get() = DeeplinkParams.values().map { it.name }

    /**
     * Absent keys reach the analytics handler as null, so a link carrying only utmSource still
     * forwards that one value.
     */
    internal fun setAnalyticsUtmParams(params: Map<NavigationParam, String>) {

        val utmSource = params[DeeplinkParams.UtmSource]
        val utmMedium = params[DeeplinkParams.UtmMedium]
        val utmCampaign = params[DeeplinkParams.UtmCampaign]

        deepLinkCampaignPartnerHandler.handle(
            utmSource = utmSource,
            utmMedium = utmMedium,
            utmCampaign = utmCampaign,
        )
    }

    /**
     * Represents the possible query params that are extracted from deeplink urls
     */
    enum class DeeplinkParams(override val key: String) :
        EnumConverter<DeeplinkParams>, NavigationParam {
        Command("command"),
        ExperimentBucketing("experimentBucketing"),
        UtmMedium("utmMedium"),
        UtmSource("utmSource"),
        UtmCampaign("utmCampaign"),
        Bycm("bycm"), // ignored
        Cuid("cuid")  // ignored
    }

    /**
     * Converts legacy deeplink urls to use Thor structure
     * @return converted query params
     * */
    fun convertLegacyDeeplinkToThorDeeplink(
        host: String,
        path: String,
        query: Map<String, String>,
        deeplinkMappings: DeepLinkMappingsFeature.DeeplinkMappings,
    ): MutableMap<String, String> {
        // Only route matching uses the lowercase host and path; the regex matchers run against
        // hostAndPath in its original case.
        val lowerCasePath = path.lowercase()
        val lowerCaseHost = host.lowercase()
        // Collapses a doubled slash, e.g. host "weather.com" with path "/radar" gives
        // "weather.com//radar", which becomes "weather.com/radar".
        val hostAndPath = "$host/$path".replace("//", "/")

        // First, extract any global param patterns that apply to all deeplinks
        val globalParams = deeplinkMappings.globalParamMatcher.mapNotNull { paramMatcherConfig ->
            logger.d("MainDeepLinkConverter", LoggingMetaTags.deeplink) { "paramMatcher=${paramMatcherConfig}" }
            val regex = paramMatcherConfig.regex.toRegex()
            // matchEntire must cover the whole host/path string, so a regex meant as a partial
            // match needs wildcards at both ends.
            val matchResult = regex.matchEntire(hostAndPath)
            // getOrNull skips a group index past the regex's group count, but an optional group
            // that matched nothing still yields an empty string, so the key is then set to "".
            val matchResultTerm = matchResult?.groupValues?.getOrNull(paramMatcherConfig.group)
            if (matchResultTerm != null) {
                paramMatcherConfig.key to matchResultTerm
            } else null
        }.toMap()

        val paramMappings = try {
            // Routes are tried in list order and the first match wins; firstNotNullOf throws
            // NoSuchElementException when none match, which the catch below turns into the raw
            // query.
            val nonNull = deeplinkMappings.pathsToNavParams.firstNotNullOf {

                val lowerCasePaths = it.paths.map { s -> s.lowercase() }
                val lowerCaseHosts = it.hosts.map { s -> s.lowercase() }
                // With matchHostAndPaths the And operator combines the path and host membership
                // checks, otherwise Or does.
                val pathMatcher = if (it.matchHostAndPaths) And() else Or()
                val matchHostAndPath = pathMatcher.calculate(
                    l = { lowerCasePath in lowerCasePaths },
                    r = { lowerCaseHost in lowerCaseHosts },
                )
                if (matchHostAndPath) {
                    // Keys listed in paramSubstitution are renamed and others kept; if two keys
                    // end up with one name, the later entry wins. Each plus overrides earlier
                    // keys, so route params beat query values and regex matches beat both.
                    query
                        .mapKeys { sub -> it.paramSubstitution[sub.key] ?: sub.key }
                        .filterNotNull()

                        // This match is specific to each route
                        .plus(it.navigationParam)
                        // plus paramMatchers
                        .plus(it.paramMatcher.mapNotNull { paramMatcherConfig ->
                            logger.d("MainDeepLinkConverter", LoggingMetaTags.deeplink) {
                                "paramMatcher=${paramMatcherConfig}"
                            }
                            val regex = paramMatcherConfig.regex.toRegex()
                            val matchResult = regex.matchEntire(hostAndPath)
                            val matchResultTerm =
                                matchResult?.groupValues?.getOrNull(paramMatcherConfig.group)
                            if (matchResultTerm != null) {
                                paramMatcherConfig.key to matchResultTerm
                            } else null
                        }.toMap())
                } else null
            }
            nonNull
        } catch (ex: NoSuchElementException) {
            // Return the original deeplinks query params to keep compatibility
            query
        }.toMutableMap()

        // Merge paramMatchers (from pathsToNavParams) with global params (globalParamMatcher)
        // Global params take precedence if there are conflicts
        val mergedParams = (paramMappings + globalParams).toMutableMap()

        // Transforms apply in list order on the same map, so a later one can match on a value set
        // by an earlier one. E.g. matchKey "page" with matchValues ["Radar"] matches a current
        // value "radar".
        deeplinkMappings.conditionalParamTransforms.forEach { conditionalTransform ->
            val currentValue = mergedParams[conditionalTransform.matchKey]
            if (currentValue != null && conditionalTransform.matchValues.any { matchValue ->
                    matchValue.equals(currentValue, ignoreCase = true)
                }) {
                logger.d("MainDeepLinkConverter", LoggingMetaTags.deeplink) {
                    "conditionalTransform matched: ${conditionalTransform.matchKey}=$currentValue"
                }
                // A null value in transformParams deletes that key, and any other value adds or
                // overwrites it.
                conditionalTransform.transformParams.forEach { (key, value) ->
                    when (value) {
                        null -> {
                            mergedParams.remove(key)
                        }

                        else -> {
                            mergedParams[key] = value
                        }
                    }
                }
            }
        }

        return mergedParams
    }

    /**
     * Returns true only when the URI is hierarchical and carries experimentBucketing; the Unit
     * result of the callback makes let non-null. The isHierarchical check comes first because
     * Android's getQueryParameter throws on opaque URIs.
     */
    override fun handleCommand(intent: Intent): Boolean {

        return intent.data?.takeIf {
            it.isHierarchical
        }?.getQueryParameter("experimentBucketing")?.let {
            handleExperimentBucketingIntent(it, intent)
        } != null
    }

    override suspend fun parse(
        intent: Intent,
        allowModals: Boolean,
        updateLaunchSource: Boolean,
    ): MainNavigation.NavigationData = withContext<MainNavigation.NavigationData>(Dispatchers.Default) {
        // Captured before parsing, so the reset decision uses the flag value seen on entry.
        val isFirst = isFirstCallToParse.get()
        // Set to true only if parseInternal invokes the onClaimViewedLocation callback during this
        // call.
        var hasClaimedViewedLocation = false
        try {
            parseInternal(
                intent = intent,
                allowModals = allowModals,
                updateLaunchSource = updateLaunchSource,
                onClaimViewedLocation = {
                    hasClaimedViewedLocation = true
                },
            )
        } finally {
            // Only resolve a still pending gate while the coroutine is active;
            // a cancelled parse leaves the pending state in place.
            if (isActive && deepLinkViewedLocationGate.state.value == DeepLinkViewedLocationGate.State.Pending) {
                // The gate is marked resolved whether or not the reset runs, so anything waiting
                // on it is released either way.
                if (shouldResetViewedLocationToCurrent(isFirst, hasClaimedViewedLocation)) {
                    resetViewedLocationToCurrentUseCase()
                }
                deepLinkViewedLocationGate.markResolved()
            }
        }
    }

}
