package com.weather.experiments

/**
 * Inspect which `user_id` / `device_id` the experiments SDK uses for
 * bucketing, and which variant it currently serves for each flag.
 */
interface ExperimentsDiagnostics {
    /**
     * Snapshot of the `user_id` / `device_id` used for bucketing, or `null`
     * when none is available.
     */
    fun evaluatedIds(): ExperimentIds?

    /** Suspend until evaluated ids are available. */
    suspend fun awaitEvaluatedIds(): ExperimentIds?

    /**
     * Re-evaluate the flags, optionally for the given [userId].
     */
    suspend fun refetch(userId: String? = null): Boolean

    /**
     * Flag key → the variant the SDK currently serves.
     */
    fun servedVariants(): Map<String, ServedVariant>
}
