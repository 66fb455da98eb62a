/*
 * Decodes fetched feature control payloads, merges them into existing ones, and loads cached
 * assets into state flows. `update` reads an in-memory asset, maps it to the state type and
 * publishes it. Start and completion are always logged, and a failed read or mapping leaves the
 * flow's previous value in place.
 */
package com.weather.corgikit.staticassets

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.staticassets.features.ErrorFeature
import com.weather.corgikit.staticassets.features.Feature
import com.weather.corgikit.staticassets.features.FeatureControl
import com.weather.corgikit.staticassets.serialization.decodeFeatureControlSafely
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.ResponseBody

/**
 * `string()` reads the whole body as text, and `getOrThrow` rethrows any failure recorded by the
 * safe decoder.
 */
internal fun ResponseBody.decodeFeatureControl(): FeatureControl {
    return decodeFeatureControlSafely(string())
        .getOrThrow()
}

// Incoming features replace existing ones with the same dedupe key; error features are dropped.
fun mergeFeatureControls(
    existing: FeatureControl,
    new: FeatureControl
): FeatureControl {
    // `associateBy` keeps the last value for each key, so incoming features win because they come
    // after existing ones, while each key keeps its first position; for example existing [A1, B]
    // with new [A2] gives [A2, B].
    val incomingFeatures = new.features.filterNot { it is ErrorFeature }
    val mergedFeatures = (existing.features + incomingFeatures)
        .associateBy { feature: Feature<out Feature.ConfigData> -> feature.dedupeKey }
        .values
        .toList()

    return FeatureControl(mergedFeatures)
}

private suspend fun <StateType : Any, AssetType> update(
    assetName: String,
    state: MutableStateFlow<StateType>,
    asset: InMemoryAsset<AssetType>,
    logger: Logger,
    mapper: (AssetType) -> StateType
) {
    logger.d(
        tag = "MainStaticAssetsRepository",
        metaTags = LoggingMetaTags.staticAssets,
    ) {
        "start loading asset $assetName"
    }

    try {
        // If reading or mapping throws, the exception is only logged and the state value stays
        // unchanged.
        state.value = mapper(asset.read())
    } catch (e: Exception) {
        logger.d(
            tag = "MainStaticAssetsRepository",
            metaTags = LoggingMetaTags.staticAssets,
        ) {
            "exception decoding cached asset=${assetName}, exception=$e"
        }
    }

    logger.d(
        tag = "MainStaticAssetsRepository",
        metaTags = LoggingMetaTags.staticAssets,
    ) {
        "completed loading asset $assetName"
    }
}
