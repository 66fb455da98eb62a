/*
 * Wraps another snapshot source so a cache tracks live values and stands in for the delegate when
 * it can't answer. snapshot() decides everything: it samples readiness, reads the delegate, then
 * writes, touches, removes or reads the cache. observe() ignores emitted values and re-runs
 * snapshot() on any delegate or cache emission, so both paths agree.
 */
package com.weather.corgikit.features

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

/**
 * The caching decorator over a [FeatureSnapshotSource]: on each resolution, write-through when the
 * delegate is loaded and the feature is present and on, drop the cached value when it is disabled,
 * and serve a stale cached value rather than nothing while the delegate isn't loaded or fails.
 *
 * Source-agnostic: [source] is taken from the wrapped provider. See [FeatureCache] for the
 * keying/semantics.
 */
public class CachingFeatureSnapshotSource(
    private val delegate: FeatureSnapshotSource,
    private val cache: FeatureCache,
    private val logger: Logger,
) : FeatureSnapshotSource {

    /**
     * Taken from the wrapped provider and used as the source half of every cache lookup below.
     */
    override val source: FeatureSource = delegate.source

    // Forward readiness to the delegate.
    override suspend fun awaitReady() = delegate.awaitReady()

    /**
     * Mirrors the delegate's readiness.
     */
    override fun isLoaded(): Boolean = delegate.isLoaded()

    override fun observe(name: String): Flow<FeatureSnapshot> {
        // Merge the live observation with any cache write for this name, then re-resolve through
        // snapshot(). That re-read lets an observer on an empty cache upgrade mid-stream once a
        // value lands, with the same value snapshot() would return.
        val live = delegate.observe(name).map {}
        return merge(
            live,
            cache.observe(name, source).map {},
        ).map { snapshot(name) }
            .onStart { cache.awaitHydrated(); emit(snapshot(name)) }
            .distinctUntilChanged() // a no-op re-read is the same snapshot → suppressed
    }

    override fun snapshot(name: String): FeatureSnapshot {
        // Readiness is sampled before the live read, so a delegate that finishes loading during
        // this call is still treated as not ready.
        val ready = delegate.isLoaded()
        val live = try {
            delegate.snapshot(name)
        } catch (e: CancellationException) {
            // Rethrown so cancellation still propagates instead of being caught below as a
            // delegate failure.
            throw e
        } catch (t: Throwable) {
            logger.e("FeatureProvider", LoggingMetaTags.features, t) { "$source.snapshot('$name') threw; degrading rather than propagating" }
            null
        }
        // A failed read becomes absent here, but live stays null, so the disabled branch skips it
        // and the stale path runs.
        val effective = live ?: FeatureSnapshot.absent(source)

        // Write-through when READY and the live value is present and on. The write happens only
        // when the value changed; otherwise [FeatureCache.touch] refreshes the cached entry.
        if (ready && effective.present && effective.isOn) {
            if (cache.cached(name, source) != effective) {
                logger.d("FeatureProvider", LoggingMetaTags.features) { "[cache/$source] snapshot('$name'): live present -> write-through (isOn=${effective.isOn})" }
                cache.put(name, effective)
            } else {
                cache.touch(name, source)
                logger.d("FeatureProvider", LoggingMetaTags.features) { "[cache/$source] snapshot('$name'): live present -> unchanged, cache hit (isOn=${effective.isOn})" }
            }
            return effective
        }

        // Disabled or absent while ready: drop the cached value so it can't be served as a fallback.
        if (live != null && ready) {
            logger.d("FeatureProvider", LoggingMetaTags.features) { "[cache/$source] snapshot('$name'): disabled (present=${effective.present})" }
            cache.remove(name, source)
            return effective
        }

        // Not-loaded/failed: serve stale rather than absent.
        val stale = cache.cached(name, source)
        logger.d("FeatureProvider", LoggingMetaTags.features) {
            "[cache/$source] snapshot('$name'): not loaded (present=${effective.present}) -> " +
                (stale?.let { "serving stale (isOn=${it.isOn})" } ?: "no cached value")
        }
        // Example: with the delegate not loaded and an on snapshot cached, that stale entry is
        // returned instead of absent.
        return stale ?: effective
    }
}
