/*
 * Holds the per-frame projection state that particle drawing needs and packs it into one flat
 * float array of uniforms. The secondary constructor builds the two combined matrices from raw
 * projection, model and transition matrices, narrows the double inputs to Float and fills in a
 * default depth range. asUniformArray then writes the matrices, camera position and scalars into
 * fixed slots.
 */
package com.weather.pangea.internal.graphics.particle

import com.weather.pangea.internal.graphics.multiplyMatrices

internal class ProjectionInfo(

    internal var mercatorMatrix: FloatArray,
    internal var ecefMatrix: FloatArray,
    internal var cameraEcefX: Float,
    internal var cameraEcefY: Float,
    internal var cameraEcefZ: Float,
    internal var transition: Float,
    internal var worldSize: Float,
    internal var mapZoom: Float,
    internal var depthMin: Float = 0f,
    internal var depthMax: Float = 1f
) {

    /**
     * Each combined matrix is the projection matrix passed through multiplyMatrices with the
     * transition or model matrix; a null depthRange falls back to 0 to 1.
     */
    constructor(
        projectionMatrix: FloatArray,
        modelMatrix: FloatArray,
        transitionMatrix: FloatArray,
        transitionPhase: Double,
        mapZoom: Double,
        worldSize: Double,
        depthRange: Pair<Float, Float>?,
        cameraEcefX: Float,
        cameraEcefY: Float,
        cameraEcefZ: Float
    ) : this(
        multiplyMatrices(transitionMatrix, projectionMatrix),
        multiplyMatrices(modelMatrix, projectionMatrix),
        cameraEcefX,
        cameraEcefY,
        cameraEcefZ,
        transitionPhase.toFloat(),
        worldSize.toFloat(),
        mapZoom.toFloat(),
        depthRange?.first ?: 0f,
        depthRange?.second ?: 1f
    )

    /**
     * Builds 40 floats: indices 0–15 mercator matrix, 16–31 ECEF matrix, 32–34 camera, 35 zero,
     * 36–39 scalars; mapZoom is not written. Both matrices must hold at least 16 values or
     * copyInto throws.
     */
    internal fun asUniformArray(): FloatArray {
        // Map projection matrix, ECEF projection matrix, camera ECEF position, pad, transition phase, world size,
        // depth min and depth max
        val uniforms = FloatArray(16 + 16 + 4 + 4)
        mercatorMatrix.copyInto(uniforms, 0, 0, 16)
        ecefMatrix.copyInto(uniforms, 16, 0, 16)
        val offset = 32
        uniforms[offset + 0] = cameraEcefX
        uniforms[offset + 1] = cameraEcefY
        uniforms[offset + 2] = cameraEcefZ
        // The zero pad fills the camera's fourth slot, so transition starts at index 36.
        uniforms[offset + 3] = 0f
        uniforms[offset + 4] = transition
        uniforms[offset + 5] = worldSize
        uniforms[offset + 6] = depthMin
        uniforms[offset + 7] = depthMax
        return uniforms
    }
}
