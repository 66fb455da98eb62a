/*
 * Renders an article ad slot by passing AdModule a slot name, ad zone, custom targeting parameters
 * and two state lambdas. The slot name, ad zone and parameters come from the arguments, the IAB
 * data and the article properties in the composition. Ads are enabled only while the app state
 * reports no subscriptions, and lazy loading is always off.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.article.LocalArticleProperties
import com.weather.corgikit.view.LocalModalStatus
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.helios.makeIabPrefixes
import com.weather.helios.Iab
import com.weather.helios.ui.AdModule
import com.weather.resources.AppColors
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import org.koin.compose.koinInject

private const val TAG = "ArticleModule"

@Composable
fun ArticleAdModule(
    _id: String,
    modifier: Modifier,
    slotName: String?,
    targeting: Map<String, String>,
    slotname: String,
    iab: Iab?,
    logger: Logger = koinInject()
) {
    // Debug log only built when at least one adapter accepts this tag
    val module = LoggingMetaTags.module
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of ArticleModule with _id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }

    val hasNoSubscription: State<Boolean> = rememberAppStateValue { !hasSubscriptions() }
    val isAppForeground: State<Boolean> = LocalModalStatus.current.isInForeground.collectAsState()
    // If the "adzone" key is missing, the zone is an empty string, never null.
    val adzone = targeting["adzone"].orEmpty()
    val iabPrefixes = iab?.makeIabPrefixes()

    val provider = LocalResourceProvider.current
    // With no slot name, a default key is resolved through the resource provider; this local value
    // shadows the parameter.
    val slotName = provider.string(slotName ?: "Weather:advertisement")
    // "iabc" is added only for non-empty prefixes, while "cf" and "cp" are always set; with a null
    // iab the map holds just those two entries.
    val customParams = mutableMapOf<String, String>().also {
        if (!iabPrefixes.isNullOrEmpty()) {
            it["iabc"] = iabPrefixes
        }
        it["cf"] = "a"
        it["cp"] = LocalArticleProperties.current.providerName
    }

    AdModule(
        modifier = modifier.background(color = appColors.adBackground),
        title = slotName,
        slotName = slotname,
        adPath = adzone,
        targeting = customParams,
        logger = logger,
        shouldShowAd = remember(hasNoSubscription) { { hasNoSubscription.value } },
        isInForeground = remember(isAppForeground) { { isAppForeground.value } },
    )
}
