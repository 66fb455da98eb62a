package com.weather.pangea.internal.graphics.radar

import com.weather.pangea.core.Point
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.internal.graphics.glDeleteBuffers
import com.weather.pangea.internal.graphics.glDeleteTextures
import com.weather.pangea.internal.graphics.glDeleteVertexArrays

/**
 * Holds the OpenGL resources and parameters needed to render radar data.
 * All fields are internal to this module.
 */
class RadarShaderData internal constructor(
    internal val centerMercator: Point,
    internal val metersPerWorld: Float,
    internal val firstGateInMeters: Float,
    internal val gateSizeInMeters: Float,
    internal val maxRangeInMeters: Float,
    internal val numberOfGates: Int,
    internal val numberOfRadials: Int,
    internal val vao: Int,
    internal val vertexBufferId: Int,
    internal val indexBufferId: Int,
    internal val indexCount: Int,
    internal val dataTextureId: Int,
    internal val productScale: Float,
    internal val productOffset: Float,
    internal val centerLngLat: GeoPoint,
    internal val isR16Format: Boolean
) {
    /**
     * Destroy all OpenGL resources held by this data object.
     * This must be called on the GL thread.
     */
    internal fun destroy() {
        // Delete texture
        glDeleteTextures(intArrayOf(dataTextureId))

        // Delete buffers
        glDeleteBuffers(intArrayOf(vertexBufferId, indexBufferId))

        // Delete VAO
        glDeleteVertexArrays(intArrayOf(vao))
    }
}
