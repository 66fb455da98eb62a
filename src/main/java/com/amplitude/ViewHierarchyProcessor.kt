/*
 * Performs one step of a queue-driven walk over a view hierarchy. Each call removes the oldest
 * continuation, hands it to the handler for its kind, appends the continuations that handler
 * returns to the back of the queue and returns the produced node. Repeated calls therefore visit
 * nodes breadth-first until the queue is empty.
 */
package com.amplitude

import java.lang.reflect.InvocationTargetException
import kotlin.collections.ArrayDeque
import org.json.JSONException

class ViewHierarchyProcessor(
    val logger: DelegatingLogger,
    val viewCache: ViewCache,
    val webViewManager: WebViewManager,
    val flutterViewManager: FlutterViewManager,
    val enabled: Boolean,
) {
    val defaultHandler: Lazy<PalatteDataCache> = lazy(KFactory.instance)

    /**
     * Handlers are created on first use, and each is given this processor.
     */
    val stateHandler: Lazy<EditPlacesModalLayoutRecompose> = lazy(
        CopyConfigProvider(
            viewHierarchyProcessor = this,
        )
    )

    val viewHandler: Lazy<ComposeNodeTreeMapper> = lazy(
        SessionConfigProvider(
            viewHierarchyProcessor = this,
        )
    )

    @Throws(IllegalAccessException::class, InvocationTargetException::class, JSONException::class)
    fun processNextAction(
        queue: ArrayDeque<ScanContinuation>,
    ): ViewNode {
        // Throws NoSuchElementException on an empty queue, so callers must check before calling.
        val existingQueue: ScanContinuation = queue.removeFirst()
        val (node, newQueue) = when (existingQueue) {

            is MenuItemClickAction -> {
                stateHandler
                    .value
                    .processMenuItemClick(
                        continuation = existingQueue,
                    )
            }

            is ComposeScanContinuation -> {
                viewHandler
                    .value
                    .toNodeAndChildren(
                        continuation = existingQueue,
                    )
            }
        }

        queue.addAll(elements = newQueue)
        return node
    }
}
