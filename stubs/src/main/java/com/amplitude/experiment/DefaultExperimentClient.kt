/*
 * Stand-in for the Amplitude Experiment SDK's client (see Experiment.kt): no server, no flags. start
 * and fetch complete at once; every flag is served an empty variant (no value), and exposures of
 * flags without a value are not tracked, as in the SDK.
 */
package com.amplitude.experiment

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

class DefaultExperimentClient(
    private val apiKey: String,
    private val config: ExperimentConfig,
) : ExperimentClient {

    @Volatile
    private var user: ExperimentUser? = null

    private val variants: Map<String, Variant> = emptyMap()

    override fun start(user: ExperimentUser?): Future<ExperimentClient> {
        if (user != null) this.user = user
        return CompletableFuture.completedFuture(this)
    }

    override fun fetch(user: ExperimentUser?): Future<ExperimentClient> {
        if (user != null) this.user = user
        return CompletableFuture.completedFuture(this)
    }

    override fun variant(key: String): Variant = variant(key, null)

    override fun variant(key: String, fallback: Variant?): Variant =
        variants[key] ?: fallback ?: Variant()

    override fun all(): Map<String, Variant> = variants

    override fun exposure(key: String) {
        val variant = variants[key] ?: return
        config.exposureTrackingProvider?.track(
            Exposure(flagKey = key, variant = variant.value, experimentKey = variant.expKey, metadata = variant.metadata),
        )
    }

    override fun setUser(user: ExperimentUser?) {
        this.user = user
    }

    override fun getUser(): ExperimentUser? = user

    override fun clear() = Unit

    override fun stop() = Unit
}
