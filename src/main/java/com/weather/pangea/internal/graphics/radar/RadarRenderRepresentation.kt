package com.weather.pangea.internal.graphics.radar

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.RefCountSupport
import com.weather.pangea.core.RefCounted

/**
 * An opaque representation of radar data that can be rendered on the map.
 *
 * Instances of this class are reference-counted. When the last reference is released,
 * the GL resources are handed to the cleanup handler to be destroyed.
 */
@InternalPangeaApi
class RadarRenderRepresentation internal constructor(
    private val preparedData: RadarProcessedData?,
    private val cleanupHandler: (() -> Unit) -> Unit,
    private val contextGeneration: ContextGeneration
) : RefCounted {

    // Creates a representation without prepared data; build() then yields nothing
    internal constructor(
        cleanupHandler: (() -> Unit) -> Unit,
        contextGeneration: ContextGeneration
    ) : this(null, cleanupHandler, contextGeneration)

    private var cachedShaderData: RadarShaderData? = null
    /**
     * Generation the cached data was built in. It is compared with the current generation to
     * detect that the GL context has changed.
     */
    private var cachedGeneration: Int = -1

    private val count = RefCountSupport()

    // GL resources are only deleted if they were created in the still-current context
    private fun destroy() {
        cleanupHandler {
            if (cachedGeneration == contextGeneration.current()) {
                cachedShaderData?.destroy()
            }
            // The cache is cleared even when nothing was deleted, so handles from an older context
            // are never reused.
            cachedShaderData = null
        }
    }

    /**
     * Ensures that all OpenGL resources associated with this representation
     * are built and ready for rendering.
     * This method must be called on the renderer thread.
     */
    internal fun build(): RadarShaderData? {
        val generation = contextGeneration.current()
        // Cached data from an earlier context generation is dropped without being deleted. It is
        // then rebuilt in the current context.
        if (cachedShaderData != null && cachedGeneration != generation) {
            cachedShaderData = null
        }
        
        cachedShaderData?.let { return it }
        
        // With no prepared data, every call returns null and nothing is cached.
        val data = preparedData ?: return null
        val builder = RadarShaderDataBuilder()
        // A null result is not cached, so the next build() tries again.
        val shaderData = builder.build(data)
        cachedShaderData = shaderData
        cachedGeneration = generation
        return shaderData
    }

    override fun retain() = count.retain()

    override fun release() {
        // destroy() runs only when count.release() returns true.
        if (count.release()) {
            destroy()
        }
    }
}
