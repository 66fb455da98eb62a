/*
 * Renders one ad slot in Compose from its AdUiState. While a size estimate is pending it reserves
 * space. Once shown, a native ad is drawn in Compose and a banner's FrameLayout is hosted in an
 * AndroidView. For banners, createGmaAdFrame, updateAdFrame and onAdFrameRelease all read or
 * replace the AdViewModel's adContainer, which is the state they share. The two inline log helpers
 * build their message only when some adapter accepts it.
 */
package com.weather.helios.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.viewinterop.AndroidView
import com.weather.corgikit.context.testTagConcat
import com.weather.helios.AdParameters
import com.weather.helios.AdUiState
import com.weather.helios.PremiumAdEvent
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.utils.DetailAdError
import com.weather.util.logging.Logger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * The ad is composed for AdShow, and also when needsIntervention holds, so a view that is still
 * attached or filled is not dropped from the tree during a pause.
 */
@Composable
private fun renderAdContent(
    uiState: AdUiState,
    logger: Logger,
    adSize: MutableState<DpSize>,
    isHidden: State<Boolean>,
    isPauseVisible: State<Boolean>,
    containerState: State<AdContainer?>,
    parameters: AdParameters,
    alignment: Alignment,
    model: AdViewModel
) {
    if (uiState is AdUiState.Error) {
        logAdDebug(logger) { "ad error happened" }
    } else if (uiState is AdUiState.AdSizeEstimateReady) {
        // A zero or hidden size reserves nothing. Otherwise an empty Box of the estimate, e.g.
        // 320x50 dp, holds the layout until the ad shows.
        if (adSize.value == DpSize.Zero || isAdSizeHidden(isHidden)) {
            Unit
        } else {
            Box(modifier = Modifier.size(adSize.value))
        }
    }

    // A view that is still attached or filled has to stay on screen, e.g. while the ad is paused
    val needsIntervention =
        (isAdViewActive(isPauseVisible) || uiState is AdUiState.Pause) &&
            currentAdContainer(containerState)?.view?.let { adView ->
                adView.parent != null || adView.childCount != 0
            } == true

    if (uiState is AdUiState.AdShow || needsIntervention) {
        logAdDebug(logger) { "${parameters.adUnit.slotName} alignment: ${alignment}" }
        Box(
            modifier = Modifier.fillMaxWidth()) {
            val container = currentAdContainer(containerState)
            // native ads are drawn in compose, banners are hosted in an AndroidView
            if (container is AdContainer.Native) {
                logAdDebug(logger) {
                    "[${parameters.adUnit.slotName}] Rendering native ad ${container.nativeAd.hashCode()}"
                }
                // The native ad reports its measured size through the trailing callback, which
                // stores it on the model as text.
                NativeAdCompose(
                    container.nativeAd,
                    parameters.isSticky ?: false,
                    testTagConcat(
                        parameters.adUnit.slotName,
                        "_nativeAdContent",
                        Modifier.align(alignment)
                            .heightIn(max = model.adSizeHeight),
                    ),
                    { width, height -> setNativeAdSize(model, width, height) })
            }
            else if (container is AdContainer.Banner) {
                // Compose calls factory when the view is created, update on recomposition and
                // onRelease when the view leaves the tree.
                AndroidView(factory = { context ->
                    val adContainerLayout =
                        createGmaAdFrame(
                            logger,
                            model,
                            parameters,
                            adSize,
                            context,
                        )
                    adContainerLayout
                }, modifier =
                    testTagConcat(
                        parameters.adUnit.slotName,
                        "_adContent",
                        Modifier.align(alignment)
                            .heightIn(max = model.adSizeHeight),
                    ),
                    onRelease = {
                        onAdFrameRelease(model, container, logger, parameters, it)
                    },
                    update = {
                        updateAdFrame(logger=logger, model=model, parameters=parameters, state1=containerState, container=it)
                    })
            }
        }
    }
}

private fun setNativeAdSize(model: AdViewModel, width: Int, height: Int) {
    // For example, a width of 300 and a height of 250 give "300x250".
    model.adModel.nativeAdSizeString = "${width}x$height"
}

/**
 * The returned view must have no parent, because AndroidView adds it to its own layout and Android
 * rejects a view that already has one. The model's current view is detached first, and the
 * container is destroyed and replaced only if the view is still attached.
 */
private fun createGmaAdFrame(
    logger: Logger,
    model: AdViewModel,
    parameters: AdParameters,
    state1: MutableState<DpSize>,
    it: Context,
): FrameLayout {
    logAdDebug(logger) {
        "[${parameters.adUnit.slotName}] (AndroidView::factory) 【adSize】= $state1 "
    }

    var adViewContainerLayout = model.adContainer.view
    if (adViewContainerLayout.parent != null && adViewContainerLayout.parent is ViewGroup) {
        try {
            if (adViewContainerLayout.hasFocus()) {
                adViewContainerLayout.clearFocus()
            }
            (adViewContainerLayout.parent as ViewGroup).removeView(adViewContainerLayout)
        } catch (e: NullPointerException) {
            // The NPE is logged and not rethrown. The parent check below then decides whether the
            // container must be replaced.
            logAdError(logger) {
                "[${parameters.adUnit.slotName}] NPE removing adViewContainerLayout from parent: ${e.message}"
            }
        }
    }

    // Still attached somewhere else: replace it with a fresh container
    if (adViewContainerLayout.parent != null) {
        val oldContainer = model.adContainer
        // A failed destroy is only logged, so a new container is still created.
        try {
            model.destroyAdContainer(oldContainer)
        } catch (e: Exception) {
            logAdError(logger) {
                "[${parameters.adUnit.slotName}] Error destroying old container: ${e.message}"
            }
        }
        // The new container is stored on the model before its view is returned, so later update
        // and release calls compare against it.
        model.adContainer = model.getAdContainer(it)
        adViewContainerLayout = model.adContainer.view
    }
    return adViewContainerLayout
}

/**
 * Clears focus, then destroys the container captured at composition, but only when the model now
 * holds a different one (compared by identity). A container that is still current survives
 * release, so a later factory call can reattach its view.
 */
private fun onAdFrameRelease(
    model: AdViewModel,
    container1: AdContainer,
    logger: Logger,
    parameters: AdParameters,
    container: FrameLayout,
) {
    if (container.hasFocus()) {
        container.clearFocus()
    }
    if (model.adContainer !== container1) {
        try {
            model.destroyAdContainer(container1)

        } catch (e: Exception) {
            logAdError(logger) {
                "[${parameters.adUnit.slotName}] Error destroying released container: ${e.message}"
            }
        }
    }
}

/**
 * The model's container is replaced when the model has an ad view that is not the same instance as
 * the banner view in the state. A non-banner state yields a null view, so any model ad view then
 * triggers replacement. The hosted FrameLayout itself is left unchanged.
 */
private fun updateAdFrame(
    logger: Logger,
    model: AdViewModel,
    parameters: AdParameters,
    state1: State<AdContainer?>,
    container: FrameLayout
) {
    logAdDebug(logger) { "(AndroidView::update) call ${parameters.adUnit.slotName}" }
    val theAbroscope = model.adModel.adView
    val container1 = currentAdContainer(state1)
    val container2 = container1 as? AdContainer.Banner
    val view1 = container2?.adView

    if (theAbroscope != null && theAbroscope !== view1) {
        model.adContainer = model.getAdContainer(container.context)
    }
}

private fun onAdViewError(it: DetailAdError) {
    // errors are ignored by default
}

/**
 * Packs the values in this order for Koin, passing the application context rather than the given
 * context.
 */
private fun createParameters(
    parameters: AdParameters,
    event: PremiumAdEvent,
    context: Context,
): ParametersHolder = parametersOf(parameters, event, context.applicationContext)

// Debug log to every adapter whose filter accepts the ads tags
private inline fun logAdDebug(logger: Logger, message: () -> String) {
    val ads = LoggingMetaTags.ads
    // Adapters are checked before the lambda runs, so the text is built at most once and only if
    // some adapter accepts debug output. Each accepting adapter receives the deduplicated tags.
    if (logger.adapters.any { it.filter.d("AdViewCompose", ads) }) {
        val text = message()
        for (adapter in logger.adapters) {
            if (adapter.filter.d("AdViewCompose", ads)) {
                adapter.d("AdViewCompose", ads.distinct(), text)
            }
        }
    }
}

// Error log without a throwable to every adapter whose filter accepts the ads tags
private inline fun logAdError(logger: Logger, message: () -> String) {
    val ads = LoggingMetaTags.ads
    // This uses the same gating as logAdDebug, but with the error filter. Each accepting adapter
    // receives a null throwable.
    if (logger.adapters.any { it.filter.e("AdViewCompose", ads) }) {
        val text = message()
        for (adapter in logger.adapters) {
            if (adapter.filter.e("AdViewCompose", ads)) {
                adapter.e("AdViewCompose", ads.distinct(), null, text)
            }
        }
    }
}
