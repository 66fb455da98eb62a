/*
 * Collects cleanup callbacks for resources used by coroutine work and runs them when closed. All
 * state lives in one AtomicReference holding an immutable State; close, install and remove each
 * read it, build a replacement and retry compareAndSet until no other thread has changed it in
 * between. Once closed, the state stays closed, so later installs are cleaned at once instead of
 * being kept.
 */
package com.weather.pangea.core.coroutines

import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element that holds resources used by work and cleans the resources up
 * once it is closed.
 */
internal class ResourceCleaner: AbstractCoroutineContextElement(ResourceCleaner), AutoCloseable {
    /**
     * Companion key lets the cleaner be placed in, and read from, a CoroutineContext by type.
     */
    companion object Key: CoroutineContext.Key<ResourceCleaner>

    /**
     * Resource holder that triggers a callback on closure
     *
     * @param TypeT The type of resource held
     * @param resource Resource to close
     * @param onClose Callback on closure
     */
    internal class Resource<TypeT>(internal val resource: TypeT, private val onClose: (TypeT) -> Unit) {
        /**
         * A throwing callback is caught and logged at Warn to every configured writer when the
         * minimum severity allows it, so one failing cleanup doesn't stop the rest in close.
         */
        internal fun close() {
            try {
                onClose.invoke(resource)
            } catch (e: Exception) {
                val severity = Severity.Warn
                val config = PangeaLogConfig
                if (config.minSeverity <= severity) {
                    val tag = "${config.tag}: ResourceCleaner"
                    for (writer in config.logWriterList) {
                        writer.log(severity, "Unable to cleanup resource", tag, e)
                    }
                }
            }
        }
    }

    /**
     * State of the resource holder
     *
     * @param closed Whether the holder has closed
     * @param resources The added resources
     */
    internal data class State(val closed: Boolean, val resources: List<Resource<*>>)

    private val resources = AtomicReference(State(closed = false, resources = emptyList()))

    /**
     * Trigger closure by closing each resource
     */
    override fun close() {
        while (true) {
            val state = resources.get()
            val newState = State(closed = true, resources = emptyList())
            // The swap succeeds only against the exact state that was read; only the call that
            // moves the state from open to closed runs the callbacks, so each resource is closed
            // at most once.
            if (resources.compareAndSet(state, newState)) {
                if (!state.closed) {
                    state.resources.forEach { resource ->
                        resource.close()
                    }
                }
                break
            }
        }
    }

    /**
     * Install a resource with its cleanup closure
     *
     * @param TypeT The type of resource
     * @param resource The resource
     * @param onClose How to cleanup resource
     */
    public fun <TypeT> install(resource: TypeT, onClose: (TypeT) -> Unit) {
        val newResource = Resource(resource, onClose)
        while (true) {
            val state = resources.get()
            if (state.closed) {
                newResource.close()
                return
            } else {
                val newState = state.copy(resources = state.resources + newResource)
                if (resources.compareAndSet(state, newState)) {
                    break
                }
            }
        }
    }

    /**
     * Remove a resource
     *
     * @param resource The resource to remove
     */
    public fun remove(resource: Any?) {
        while (true) {
            val state = resources.get()
            if (state.closed) {
                break
            } else {
                // Matches by identity (===), not equals, and removes only the first match;
                // installing the same object twice and removing it once leaves one entry.
                val removeResource = state.resources.firstOrNull { it.resource === resource }
                if (removeResource == null) {
                    // Nothing to do
                    return
                } else {
                    val newState = state.copy(resources = state.resources - removeResource)
                    if (resources.compareAndSet(state, newState)) {
                        // The callback runs only after the swap succeeds, so a resource caught
                        // between remove and close is cleaned exactly once by whichever wins.
                        removeResource.close()
                        // Resource removed without closing all resources
                        return
                    }
                }
            }
        }
    }
}
