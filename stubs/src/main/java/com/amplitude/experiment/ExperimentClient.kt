/*
 * Stand-in for the Amplitude Experiment SDK's client interface (see Experiment.kt).
 */
package com.amplitude.experiment

import java.util.concurrent.Future

interface ExperimentClient {
    fun start(user: ExperimentUser?): Future<ExperimentClient>
    fun fetch(user: ExperimentUser?): Future<ExperimentClient>
    fun variant(key: String): Variant
    fun variant(key: String, fallback: Variant?): Variant
    fun all(): Map<String, Variant>
    fun exposure(key: String)
    fun setUser(user: ExperimentUser?)
    fun getUser(): ExperimentUser?
    fun clear()
    fun stop()
}
