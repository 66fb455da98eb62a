/*
 * Contract for listing experiments and for assigning or clearing a variant for a key. Those three
 * calls return Result instead of throwing, and writes report a BucketingOutcome.
 */
package com.weather.corgikit.diagnostics.repository

import com.weather.corgikit.diagnostics.api.BucketingExperiment
import com.weather.experiments.ExperimentIds

interface ExperimentBucketingRepository {
    suspend fun lane(): String?
    suspend fun isAvailable(): Boolean
    suspend fun experiments(ids: ExperimentIds): Result<List<BucketingExperiment>>
    suspend fun bucket(key: String, variant: String, ids: ExperimentIds): Result<BucketingOutcome>
    suspend fun unbucket(key: String?, ids: ExperimentIds): Result<BucketingOutcome>
}
