/*
 * Runs feature processing work for one layer and passes the resulting features and clusters to the
 * display callback. Each request becomes a work value, and a request equal to the last one is
 * ignored. Small feature sets are processed inline. Large ones run in a coroutine on the
 * background context, and each new request cancels the previous job. Once jobs have kept replacing
 * each other past a time limit without a display, new work is queued and run only after the
 * current job finishes.
 */
package com.weather.pangea.layer.feature

import com.weather.pangea.core.internal.Logger
import com.weather.pangea.data.Feature
import com.weather.pangea.data.FeatureClusterer
import com.weather.pangea.data.FeatureGroup
import com.weather.pangea.data.PointFeature
import com.weather.pangea.geography.Declutterer
import com.weather.pangea.map.MapRegion
import com.weather.pangea.time.currentTime
import com.weather.pangea.time.timeSpanFrom
import kotlin.coroutines.CoroutineContext
import kotlin.math.floor
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * backgroundThreshold is the feature count at or above which processing moves to the background
 * context.
 */
internal class FeatureProcessPipeline(
    private val scope: CoroutineScope,
    private var backgroundThreshold: Int,
    private val backgroundContext: CoroutineContext,
    private val layerId: String,
    private val displayFeatures: (Collection<Feature>, Set<FeatureGroup<PointFeature>>) -> Unit
) {

    /**
     * The last work accepted by filter; an equal request returns without processing or displaying
     * anything.
     */
    private var lastWork: FeatureProcessWork? = null

    private var featureProcessJob: Job? = null

    /**
     * The newest work held back while a long-running job finishes; each later request overwrites
     * it.
     */
    private var pendingWork: FeatureProcessWork? = null

    /**
     * When the current series of background jobs began. It is cleared whenever results are
     * displayed, so it measures time since the display last changed.
     */
    private var currentProcessStart: Instant? = null

    /**
     * Called on each path that displays results, so an older background job is cancelled and
     * cannot later display outdated output.
     */
    private fun completeFeatureProcessing() {
        featureProcessJob?.cancel()
        pendingWork = null
        currentProcessStart = null
    }

    private fun filter(work: FeatureProcessWork) {
        if (lastWork == work) {
            Logger.verbose(TAG) { "\"$layerId\": Skipping filtering and rendering because nothing changed" }
            return
        } else {
            // lastWork is set before any branch, including the branch that only queues the work.
            lastWork = work
        }

        if (!work.requiresProcessing) {
            Logger.verbose(TAG) { "\"$layerId\": Skipping filtering because the layer doesn't require it" }
            completeFeatureProcessing()
            displayFeatures(work.features, emptySet())
            return
        }

        // With a threshold of 500, a set of 500 features goes to the background and 499 are
        // processed inline.
        if (work.features.size >= backgroundThreshold) {
            Logger.verbose(TAG) { "\"$layerId\": Doing filtering work on background thread due to number of features being ${work.features.size}" }
            val now = currentTime
            val processStart = currentProcessStart ?: now.also { currentProcessStart = it }
            // Past the limit, the running job is left alone so that something reaches the display.
            if (now.timeSpanFrom(processStart) > LONG_FILTER_THRESHOLD) {
                Logger.verbose(TAG) { "\"$layerId\": Queueing the filter work because we've canceled too many and have not updated the display" }
                pendingWork = work
                return
            }
            if (featureProcessJob?.isActive == true) {
                Logger.verbose(TAG) { "\"$layerId\": Canceling active filter work to start new work" }
            }
            featureProcessJob?.cancel()
            // A freshly launched job covers the latest request, so older queued work is dropped.
            pendingWork = null
            featureProcessJob = scope.launch {
                val (features, clusters) = withContext(backgroundContext) {
                    // Processing stops early once this background scope is cancelled
                    work.processFeatures { !isActive }
                }
                Logger.verbose(TAG) { "\"$layerId\": Filtering changed from ${work.features.size} features to ${features.size} features with ${clusters.size} clusters" }
                displayFeatures(features, clusters)
                // Queued work is read before completeFeatureProcessing clears it.
                val nextPending = pendingWork
                completeFeatureProcessing()
                if (nextPending != null) {
                    Logger.verbose(TAG) { "\"$layerId\": Filtering pending work" }
                    // lastWork already equals the queued work, set when it was queued, so without
                    // this reset the recursive call would skip it.
                    lastWork = null
                    filter(nextPending)
                }
            }
        } else {
            if (featureProcessJob?.isActive == true) {
                Logger.verbose(TAG) { "\"$layerId\": Canceling active filter work to start new work" }
            }
            completeFeatureProcessing()
            val (featureList, clusters) = work.processFeatures()
            Logger.verbose(TAG) { "\"$layerId\": Filtering changed from ${work.features.size} features to ${featureList.size} features with ${clusters.size} clusters" }
            displayFeatures(featureList, clusters)
        }
    }

    internal fun filter(
        features: Set<Feature>,
        region: MapRegion,
        featureFilterer: FeatureFilterer?,
        featureComparator: Comparator<Feature>?,
        featureDeclutterer: Declutterer?,
        clusterer: FeatureClusterer?,
        clusterMinimumPoints: Int
    ) {
        // The zoom is floored, so zoom levels 5.3 and 5.8 both become 5.0 and otherwise identical
        // requests can compare equal and be skipped.
        filter(
            FeatureProcessWork(
                features,
                floor(region.zoomLevel),
                featureFilterer,
                featureComparator,
                featureDeclutterer,
                clusterer,
                clusterMinimumPoints
            )
        )
    }
}
