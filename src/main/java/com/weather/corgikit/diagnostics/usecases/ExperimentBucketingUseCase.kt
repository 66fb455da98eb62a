package com.weather.corgikit.diagnostics.usecases

import com.weather.corgikit.diagnostics.repository.BucketingOutcome
import com.weather.corgikit.diagnostics.repository.ExperimentBucketingRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.experiments.ExperimentIds
import com.weather.experiments.ExperimentsDiagnostics
import com.weather.experiments.ServedVariant
import com.weather.util.logging.Logger
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Handles diagnostic bucket/unbucket requests for experiment keys.
 *
 * Each request carries a request id. A shared [mutex] makes sure at most one request is handled
 * at a time. The id is used for duplicate identification: a new id runs and is logged, a
 * repeated id is ignored. For a new id:
 *
 * 1) The gate and local validation may refuse the request.
 * 2) idsToBucket(); nothing evaluated → failed.
 * 3) bucket/unbucket → failed on error.
 * 4) refetch up to [CONFIRM_ATTEMPTS] times, spaced by the confirm delay, until the served
 *    snapshot shows the action took effect; otherwise failed "NotServed".
 *
 * One log line per request via [logger].
 */
class ExperimentBucketingUseCase(

    private val gate: ExperimentBucketingGate,
    private val diagnostics: ExperimentsDiagnostics,
    private val primaryUserId: suspend () -> String?,
    private val bucketing: ExperimentBucketingRepository,
    /** Application scope for [launch]. */
    private val scope: CoroutineScope,
    /** Writes the `ExperimentBucketing` diagnostics line. */
    private val logger: Logger,
    /** How long to wait for the device ids to populate before giving up. */
    private val experimentsTimeout: Duration = 45.seconds,
    /** Delay between confirm attempts and between user id polls. */
    private val confirmDelay: Duration = 2.seconds,
) {

    /** Guards the handler + duplicate identification (requests run one at a time; the id check runs under the lock). */
    private val mutex = Mutex()
    /** Request ids already handled (dedup); mutated only under [mutex]. */
    private val handled = mutableSetOf<String>()

    /**
     * Forces a refetch and verifies the action landed, up to [CONFIRM_ATTEMPTS] times spaced
     * [confirmDelay] apart; returns the served snapshot once [isServed] holds, or `null` if it
     * never does.
     */
    private suspend fun confirm(mpid: String?, isServed: (Map<String, ServedVariant>) -> Boolean): Map<String, ServedVariant>? {
        // Failed refetches also use up attempts. The delay comes only between attempts, so with
        // the defaults the waits add up to at most 4 × 2s = 8s, plus the refetch time.
        for (attempt in 0 until CONFIRM_ATTEMPTS) {
            if (attempt > 0) delay(confirmDelay)
            if (!diagnostics.refetch(mpid)) continue
            val served = diagnostics.servedVariants()
            if (isServed(served)) return served
        }
        return null
    }

    /**
     * Waits for the evaluated ids and fills in the user id from [primaryUserId], polling every
     * [confirmDelay] until one is known. If [experimentsTimeout] passes first, falls back to the
     * evaluated ids when they carry a device id; otherwise returns `null`.
     */
    private suspend fun idsToBucket(): ExperimentIds? {
        var finalIds: ExperimentIds? = null
        val result = withTimeoutOrNull(experimentsTimeout) {
            // If no ids are evaluated, this yields null while finalIds is still null, so
            // idsToBucket returns null.
            val ids = diagnostics.awaitEvaluatedIds() ?: return@withTimeoutOrNull null
                // Recorded before the user id poll, so a timeout during polling can still fall
                // back to these ids.
                finalIds = ids
                var userId = ids.userId ?: primaryUserId()
                while (userId == null) {
                    delay(confirmDelay)
                    userId = primaryUserId()
                }
                ids.copy(userId = userId)
        }
        // Fallback ids keep their own userId, which may be null. That null then goes to confirm as
        // the mpid.
        return result ?: finalIds?.takeIf { it.deviceId != null }
    }

    /** The [confirm] `isServed` predicate for [action] — what “the served snapshot shows this eval” means. */
    private fun isServed(action: String, key: String?, variant: String?, outcome: BucketingOutcome): (Map<String, ServedVariant>) -> Boolean {
        if (action == BUCKET) {
            // bucket: the key serves our variant through an individual inclusion.
            return { served ->
                val current = served[key]
                current != null && current.variant == variant && current.isIndividualInclusion
            }
        }
        // unbucket: none of the affected keys is served through an individual inclusion.
        val keys = outcome.changedKeys + listOfNotNull(key)
        return { served -> served.filterKeys { it in keys }.values.none { it.isIndividualInclusion } }
    }

    /**
     * Refusal as a result string, or null if the request is acceptable.
     * The gate runs first. Then local validation: the action is `bucket`|`unbucket`, a `bucket`
     * carries a `key` and a `variant`, and bucketing is available in the
     * [ExperimentBucketingRepository]. A refusal aborts with no request.
     */
    private suspend fun refusal(action: String, key: String?, variant: String?): String? {
        // The gate is checked first, so its refusal wins over any validation result.
        gate.refusal()?.let { return "refused $it" }
        if (action != BUCKET && action != UNBUCKET) return "refused UnknownAction"
        if (action == BUCKET && key == null) return "refused MissingKey"
        if (action == BUCKET && variant == null) return "refused MissingVariant"
        if (!bucketing.isAvailable()) return "refused BucketingUnavailable"
        return null
    }

    /**
     * Processes one request. Always a result — `ok` when the served snapshot shows the action
     * landed, `failed` when bucketing failed, the ids never arrived, or the serve never
     * confirmed, `refused` for a rejected request (no request fired).
     */
    private suspend fun run(action: String, key: String?, variant: String?): Pair<String, ExperimentIds?> {
        refusal(action, key, variant)?.let { return it to null }
        val ids = idsToBucket() ?: return "failed ExperimentsNotReady" to null

        val applied = when (action) {
            // refusal() already rejected a bucket without a key or variant, so these checks pass.
            BUCKET -> bucketing.bucket(requireNotNull(key), requireNotNull(variant), ids)
            else -> bucketing.unbucket(key, ids)
        }
        // This returns from run, so getOrThrow below only sees a success.
        applied.onFailure { return "failed ${it.message ?: it::class.simpleName}" to ids }
        val outcome = applied.getOrThrow()

        // Treat the request as served only after refetched flags show the action took effect.
        // `result` names the served variant of the targeted key.
        val refired = confirm(ids.userId, isServed(action, key, variant, outcome))
            ?: return "failed NotServed" to ids
        // An unbucket of all keys, or a key absent from the snapshot, reports "none".
        val served = key?.let { refired[it]?.variant } ?: "none"
        return "ok served=$served" to ids
    }

    /**
     * Identify, dispatch, and log the request.
     *
     * Acts under the [mutex]: a new [requestId] runs the full flow and is logged, a [requestId]
     * already seen is ignored. A null/blank [requestId] cannot be identified, so it is logged as
     * a refusal and never bucketed.
     */
    suspend operator fun invoke(action: String, requestId: String?, key: String?, variant: String?): Unit = mutex.withLock {
        val ref = "action=$action key=${key ?: "all"} variant=${variant ?: "-"}"
        // A blank id is logged but not recorded in handled.
        if (requestId.isNullOrBlank()) {
            logger.w(TAG, LoggingMetaTags.diagnostics) { "experimentBucketing id= $ref result=refused MissingRequestId" }
            return@withLock
        }
        // Duplicate identification — a repeat of a known id is ignored.
        if (!handled.add(requestId)) return@withLock

        // This runs under the mutex, so one slow request (up to the 45s id wait plus confirm
        // rounds) holds up all others.
        val (result, ids) = run(action, key, variant)
        val diaIds = ids?.withoutPlaceholders()
        val lane = bucketing.lane() ?: "-"
        logger.i(TAG, LoggingMetaTags.diagnostics) {
            "experimentBucketing id=$requestId $ref lane=$lane " +
                "mpid=${diaIds?.userId ?: "-"} deviceId=${diaIds?.deviceId ?: "-"} result=$result"
        }
    }

    /**
     * Fire-and-forget on [scope] so it outlives any caller. Blank key and variant normalize to
     * null; the request id flows through to [invoke] for the dedup/identification check.
     */
    fun launch(action: String, requestId: String?, key: String?, variant: String?): Job = scope.launch {
        // A blank key becomes null. Bucket then refuses with MissingKey, and unbucket targets all
        // keys.
        invoke(action, requestId, key?.takeIf { it.isNotBlank() }, variant?.takeIf { it.isNotBlank() })
    }

    companion object {
        const val BUCKET = "bucket"
        const val UNBUCKET = "unbucket"
        /** Log tag for the diagnostics line. */
        private const val TAG = "ExperimentBucketing"
        /** Placeholder for a missing key — a literal log token. */
        private const val ALL = "all"
        /** Number of refetch-and-check rounds in [confirm]. */
        private const val CONFIRM_ATTEMPTS = 5

    }
}
