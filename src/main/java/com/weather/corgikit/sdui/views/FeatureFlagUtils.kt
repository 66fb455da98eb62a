/*
 * Decides which composable UI to show based on feature flags from an injected cached config. Every
 * entry point goes through featureState, which collects the config's state flow and maps each
 * emission through a flag predicate into Compose state. Because that state starts false, gated
 * content stays hidden, or the disabled or fallback branch shows, until the first config arrives.
 */
package com.weather.corgikit.sdui.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import com.weather.corgikit.staticassets.features.repository.CachedFeatureFlagsConfig
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig
import org.koin.compose.koinInject

@Composable
inline fun FeatureContent(
    crossinline flag: (FeatureFlagsConfig) -> Boolean,
    content: @Composable () -> Unit
) {
    // Recomposes whenever a new config emission changes the predicate result, so content can
    // appear or vanish at runtime.
    val enabled by featureState { flag(this) }
    if (enabled) content()
}

@Composable
fun FeatureContent(
    flag: (FeatureFlagsConfig) -> Boolean,
    onDisabled: @Composable () -> Unit,
    onEnabled: @Composable () -> Unit
) {
    val enabled by featureState { flag(this) }
    if (enabled) onEnabled() else onDisabled()
}

@Composable
fun FeatureContentVariants(
    variantA: FFVariant,
    variantB: FFVariant? = null,
    variantC: FFVariant? = null,
    variantD: FFVariant? = null,
    variantE: FFVariant? = null,
    content: @Composable (() -> Unit)? = {}
) {
    // Variants are tried in order A to E and the first enabled one wins; for example, if B and D
    // are both on, only B renders.
    val aEnabled by featureState { variantA.flag(this) }
    if (aEnabled) {
        variantA.onEnabled()
        return
    }
    variantB?.let {
        val enabled by featureState { it.flag(this) }
        if (enabled) {
            it.onEnabled()
            return
        }
    }
    variantC?.let {
        val enabled by featureState { it.flag(this) }
        if (enabled) {
            it.onEnabled()
            return
        }
    }
    variantD?.let {
        val enabled by featureState { it.flag(this) }
        if (enabled) {
            it.onEnabled()
            return
        }
    }
    variantE?.let {
        val enabled by featureState { it.flag(this) }
        if (enabled) {
            it.onEnabled()
            return
        }
    }
    // Shown only when no variant is enabled; passing null shows nothing.
    content?.invoke()
}

/**
 * Observes the cached feature flags config and exposes the result of [flag] as state,
 * starting as false until the first config arrives.
 */
@Composable
fun featureState(
    flag: FeatureFlagsConfig.() -> Boolean
): State<Boolean> {
    val config = koinInject<CachedFeatureFlagsConfig>()
    return produceState(initialValue = false) {
        config.state.collect {
            value = it.flag()
        }
    }
}
