package com.weather.corgikit.identity

import com.weather.corgikit.analytics.analytics.AnalyticsIdentifierProvider
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.TwcIdResolution
import com.weather.upsx.model.UserChangedEvent
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.createScope
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.NonFatalLogger
import com.weather.util.net.NetworkStateReader
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

/**
 * Uses the shared upsx library to fetch the twcid, then caches it for future calls.
 * Handles both the cached and fresh lookups, and a background refresh.
 */
class MainTwcIdProvider(
    private val upsxLib: UpsxLib,
    private val analyticsIdentifierProvider: AnalyticsIdentifierProvider,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val timeProvider: TimeProvider,
    private val networkStateReader: NetworkStateReader,
    private val nonFatalLogger: NonFatalLogger,
    dispatchers: AppDispatchers,
) : TwcIdProvider {

    private val scope = createScope("MainTwcIdProvider", dispatcher = dispatchers.io)

    /**
     * Starts as Loading; only a non-Loading result releases `settled`.
     */
    private val _twcId = MutableStateFlow<TwcIdResult>(TwcIdResult.Loading)

    /** A running fetching coroutine that can be left running or cancelled depending on trigger. */
    class Attempt(val job: Deferred<Unit>, val settled: Deferred<Unit>)

    /** The most recently triggered attempt. */
    private var inFlight: Attempt? = null

    /** Last time the latest attempt failed. Used to respect a cooldown period. */
    @Volatile
    private var lastFailureAtMillis: Long? = null

    /** The registered state of the user when the last successful twcId was published. */
    @Volatile
    private var publishedIsRegistered: Boolean? = null

    init {
        // Runs for the lifetime of `scope`.
        scope.launch {
            upsxLib.userChangesFlow.collect { event ->
                when (event) {
                    is UserChangedEvent.LoggedIn,
                    is UserChangedEvent.Registered -> onUserChanged(isRegistered = true)
                    is UserChangedEvent.LoggedOut -> onUserChanged(isRegistered = false)
                    else -> Unit
                }
            }
        }
    }

    private fun enqueue(forceRefresh: Boolean): Attempt = synchronized(this) {
        // A finished attempt is never reused, so each non-forced call after completion runs a new
        // `lookUp`.
        val current = inFlight?.takeIf { it.job.isActive }
        if (current != null && !forceRefresh) return current

        // A forced refresh cancels the attempt that is still running before resolving again.
        val settled = CompletableDeferred<Unit>()
        val job = scope.async {
            try {
                // Joining here waits until the old attempt has fully stopped, so it cannot publish
                // after this one starts.
                if (forceRefresh) current?.job?.cancelAndJoin()
                resolve(forceRefresh, onSettled = { settled.complete(Unit) })
            } finally {
                // Covers cancellation before anything is published; otherwise `twcId` collectors
                // awaiting `settled` would hang.
                settled.complete(Unit) // Must be satisfied regardless of result
            }
        }
        Attempt(job, settled).also { inFlight = it }
    }

    /**
     * When [forceRefresh] is true, the failure cooldown is ignored.
     */
    private suspend fun fetch(
        forceRefresh: Boolean,
        installationId: String,
        held: HeldId,
        publish: (TwcIdResult) -> Unit,
    ): TwcIdResult {
        // Respect the cooldown after a failure to prevent a busy retry loop.
        if (!forceRefresh && isCoolingDown()) return failure(held.value)

        // Pause here (even if there's a held value) until the network is reported online. We do not
        // start fetching while offline. This publishes failure() first so a late subscriber
        // immediately knows the state rather than hanging on silence.
        if (networkStateReader.state.value is NetworkStateReader.State.OffLine) {
            // Because `publish` settles on failure, subscribers get this result while the device
            // is offline instead of waiting.
            publish(failure(held.value))
            networkStateReader.awaitOnlineState()
        }

        // Publish the held value if there is one, otherwise loading.
        publish(held.value?.let { TwcIdResult.Success(it) } ?: TwcIdResult.Loading)

        // Pending is only published on a slow resolve when there is no held value to fall back to.
        val settleAsPending = held.value == null
        // A success clears the cooldown; any failure restarts it from now.
        return resolveBounded(
            installationId = installationId,
            settleAsPending = settleAsPending,
            publish = publish,
        ).also { lastFailureAtMillis = if (it.isSuccess) null else timeProvider.millis }
            .fold(
                onSuccess = { TwcIdResult.Success(it.twcId) },
                onFailure = {
                    failure(held.value).also { _ ->
                        logFailure(nonFatalLogger, forceRefresh, it)
                    }
                },
            )
    }

    /** Whether the last failure happened within the cooldown period. */
    private fun isCoolingDown(): Boolean {
        val last = lastFailureAtMillis ?: return false
        // Example: a failure at 100_000 ms blocks non-forced fetches at 120_000 ms (20_000 <
        // 30_000) and allows them from 130_000 ms.
        return timeProvider.millis - last < FAILURE_COOLDOWN_MS
    }

    /**
     * Reads state on entry, then decides whether to suspend for a network resolve based on
     * [forceRefresh] and freshness. If no resolve is attempted, the fresh cached value is
     * returned as is.
     */
    private suspend fun lookUp(
        forceRefresh: Boolean,
        held: HeldId,
        publish: (TwcIdResult) -> Unit,
    ): TwcIdResult {
        // When disabled, returns Failed without touching the cooldown or the held id.
        if (!featureFlagsRepository.config.first().isTwcIdResolveEnabled) return TwcIdResult.Failed

        val installationId = analyticsIdentifierProvider.getAirlyticsId()
        // If cookies cannot be read, the user is treated as not registered.
        val isRegistered = upsxLib.getCookies().getOrNull()
            ?.twcRegisteredCookie.isNullOrEmpty().not()
        val cachedTwcId = upsxLib.getCachedTwcId()

        // Set before any publish so that `publishedIsRegistered` matches the state this request
        // was made for.
        held.isRegistered = isRegistered

        // Prefer the previously published id if and only if it is valid to the current request.
        // twcId reuse should NEVER mix registration states, so the enqueuing forceRefresh must
        // have put it in Loading to stop late subscribers from using the wrong twcId.
        // Otherwise fall back to the cached id if it matches the current installation and state.
        held.value = (_twcId.value as? TwcIdResult.Success)?.twcId
            ?.takeIf { publishedIsRegistered == isRegistered }
            ?: cachedTwcId
                ?.takeIf { it.installationId == installationId && it.isRegistered == isRegistered }
                ?.twcId

        if (!forceRefresh && cachedTwcId.isFreshFor(installationId, isRegistered, timeProvider.millis)) {
            // `checkNotNull` throws if the cached id is null. `resolve` catches that and turns it
            // into a failure.
            return TwcIdResult.Success(checkNotNull(cachedTwcId).twcId)
        }
        return fetch(forceRefresh, installationId, held, publish)
    }

    /**
     * Forces a new resolve after the user changed.
     */
    private fun onUserChanged(isRegistered: Boolean) {
        // If the user is changing state, scrap any published value to ensure we never use it
        // regardless of anything that may or may not happen while the fetch is running, so that
        // late subscribers never pick up an outdated twcId.
        if (publishedIsRegistered != isRegistered) _twcId.value = TwcIdResult.Loading
        // Forces a resolve on every event, even when the registration state is unchanged.
        enqueue(forceRefresh = true)
    }

    private suspend fun resolve(
        forceRefresh: Boolean,
        onSettled: () -> Unit,
    ) {
        // Only an attempt that is still active may publish its results.
        val job = coroutineContext.job
        // Created fresh for each attempt, so held values are never shared between attempts.
        val held = HeldId()

        fun publish(result: TwcIdResult) {
            // A superseded attempt keeps running until cancellation reaches a suspension point.
            // This guard stops it from overwriting the state published by the newer attempt.
            if (job.isActive) {
                _twcId.value = result
                if (result is TwcIdResult.Success) publishedIsRegistered = held.isRegistered
            }
            // Any non-Loading result releases waiting subscribers, even from a cancelled attempt.
            // Completing `settled` again after the first time has no effect.
            if (result !is TwcIdResult.Loading) onSettled()
        }

        val result = try {
            lookUp(forceRefresh, held, ::publish)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // An unexpected exception starts the cooldown just like a failed resolve.
            lastFailureAtMillis = timeProvider.millis
            logFailure(nonFatalLogger, forceRefresh, e)
            failure(held.value)
        }
        publish(result)
    }

    /**
     * Resolves the twcId through UPSX. When [settleAsPending] is true, Pending is published if the
     * resolve has not finished within [SETTLE_TIMEOUT_MS].
     */
    private suspend fun resolveBounded(
        installationId: String,
        settleAsPending: Boolean,
        publish: (TwcIdResult) -> Unit,
    ): Result<TwcIdResolution> = coroutineScope {
        val pending = if (settleAsPending) {
            launch { delay(SETTLE_TIMEOUT_MS); publish(TwcIdResult.Pending) }
        } else { null }
        try {
            upsxLib.resolveTwcId(installationId)
        } finally {
            // `coroutineScope` waits for its children, so without this cancel every resolve would
            // last the full 3 s delay. It also keeps Pending from appearing after the result.
            pending?.cancel()
        }
    }

    override suspend fun isResolveEnabled() =
        featureFlagsRepository.config.first().isTwcIdResolveEnabled

    /**
     * Each new collection enqueues, or joins the running attempt.
     */
    override val twcId: Flow<TwcIdResult> = flow {
        // Starts a resolve (or joins the running one) and awaits its settle point before emitting.
        // Await `settled` rather than `job` so consumers are not blocked until the resolve finishes.
        enqueue(forceRefresh = false).settled.await()
        // `_twcId` never completes, so this flow runs until the collector cancels it.
        emitAll(_twcId)
    }

    override suspend fun refresh() {
        // Throws CancellationException if a later forced refresh cancels this attempt.
        enqueue(forceRefresh = true).job.await()
    }

    class HeldId(
        var value: String? = null,
        var isRegistered: Boolean? = null,
    )

    private companion object {
        /** Delay until Loading is replaced by Pending if a response has not been received. */
        const val SETTLE_TIMEOUT_MS = 3_000L
        /** Time after a failure during which a non-forced fetch is not attempted again. */
        const val FAILURE_COOLDOWN_MS = 30_000L
    }
}
