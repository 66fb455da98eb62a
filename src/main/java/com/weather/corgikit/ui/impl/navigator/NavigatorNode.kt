package com.weather.corgikit.ui.impl.navigator

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.IntRect
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.ui.stateless.navigator.LocalNavigatorRegistry
import com.weather.corgikit.ui.stateless.navigator.NavigatorRegistry
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.debounce
import org.koin.core.context.GlobalContext
import kotlin.time.Duration.Companion.milliseconds

private const val READY_DEBOUNCE_MS = 150L

private const val TAG = "Navigator"

private const val META_TAG = "navigator"

/**
 * Wires up a per-node [NavigatorRegistry], emits debug logs when the registered targets
 * change or the node leaves composition, and provides the registry to descendants via
 * [LocalNavigatorRegistry].
 *
 * Gated by `android.util.Log.isLoggable("navigator", DEBUG)`, read once at first composition.
 * When it is not loggable, [content] is rendered directly without a registry, snapshot
 * subscription or effects.
 *
 * Owns:
 * - A [NavigatorRegistry] remembered against [id] so recompositions reuse the same instance.
 * - A debounced snapshot collector that logs one `ready ...` line whenever the
 *   registered targets change.
 * - A disposable effect hook that logs a `gone ...` line.
 * - The [CompositionLocalProvider] that makes the registry available to descendants.
 *
 * @param id Identifier of this node, used as the `id` token in the log line and as the key
 *   for `remember`.
 * @param kind Whether this node is a screen or an overlay.
 * @param content Composable content rendered inside the provider.
 */
@Composable
fun NavigatorNode(
    id: String,
    kind: NavigatorKind,
    content: @Composable () -> Unit,
) {
    // If isLoggable throws, logging is treated as off. The result is remembered, so a later
    // log-level change only applies to a new composition.
    val enabled = remember { runCatching { Log.isLoggable(META_TAG, Log.DEBUG) }.getOrDefault(false) }
    if (!enabled) {
        content()
        return
    }

    val logger: Logger = remember { GlobalContext.get().get() }
    val registry = remember(id) { NavigatorRegistry() }
    // A one-element array lets the effects bump a shared counter without causing recomposition.
    // Ready and gone lines share this sequence, and it restarts when id changes.
    val seq = remember(id) { intArrayOf(0) }

    LaunchedEffect(registry) {
        // Copying into a list gives the debounce a fixed value to emit.
        snapshotFlow {
            registry.targets.values.toList()
        }
            .debounce(READY_DEBOUNCE_MS.milliseconds)
            .collect { targets ->
                seq[0]++
                val line = formatReady(kind, id, seq[0], targets)
                logger.d(TAG, LoggingMetaTags.navigator) { line }
            }
    }

    // onDispose keeps the id and counter it captured, so an id change logs gone for the old id.
    DisposableEffect(registry) {
        onDispose {
            seq[0]++
            val line = formatGone(kind, id, seq[0])
            logger.d(TAG, LoggingMetaTags.navigator) { line }
        }
    }

    CompositionLocalProvider(LocalNavigatorRegistry provides registry, content = content)
}

fun formatReady(
    kind: NavigatorKind,
    id: String,
    seq: Int,
    targets: List<Pair<String, IntRect>>,
): String {
    // Keys that occur more than once get #0, #1, ... suffixes in top/left order.
    val grouped = targets.groupBy { it.first }
    // Example: a(top 10), a(top 5), b become a#0 = top 5, a#1 = top 10, and b.
    val expanded = grouped.entries.flatMap { (key, pairs) ->
        if (pairs.size == 1) {
            listOf(key to pairs[0].second)
        } else {
            pairs
                .sortedWith(compareBy({ it.second.top }, { it.second.left }))
                .mapIndexed { idx, (_, rect) -> "$key#$idx" to rect }
        }
    }
    // This is a plain string sort, so a#10 comes before a#2. No targets gives an empty list after
    // targets=.
    val list = expanded
        .sortedBy { it.first }
        .joinToString(";") { (key, rect) ->
            "$key:[${rect.left},${rect.top}][${rect.right},${rect.bottom}]"
        }
    return "ready ${kind.key}=$id seq=$seq targets=$list"
}

fun formatGone(
    kind: NavigatorKind,
    id: String,
    seq: Int,
): String = "gone ${kind.key}=$id seq=$seq"
