/*
 * Holds one frame's camera values and matrices, and derives two combined transforms from them when
 * read.
 */
package com.weather.pangea.internal.graphics

import com.weather.pangea.core.InternalPangeaApi

/**
 * Camera and projection parameters of a rendered map frame.
 */
@InternalPangeaApi
class MapScene(
    val fieldOfView: Double,
    val width: Double,
    val height: Double,
    val latitude: Double,
    val longitude: Double,
    val bearing: Double,
    val pitch: Double,
    val zoomLevel: Double,
    val projectionMatrix: FloatArray,
    val modelMatrix: FloatArray,
    val transitionMatrix: FloatArray,
    val transitionPhase: Double,
    val depthRangeMinimum: Float,
    val depthRangeMaximum: Float,
) {
    /**
     * Each read builds a new array. Read column-major, as GL takes it, this is projection × model.
     */
    internal val globeWorldViewProjection: FloatArray
        get() = multiplyMatrices(modelMatrix, projectionMatrix)

    /**
     * Same order, with transitionMatrix in place of modelMatrix.
     */
    internal val mercatorWorldViewProjection: FloatArray
        get() = multiplyMatrices(transitionMatrix, projectionMatrix)
}
