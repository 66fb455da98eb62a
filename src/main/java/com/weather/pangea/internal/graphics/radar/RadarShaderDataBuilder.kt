/*
 * Turns prepared radar data into a RadarShaderData in two GL steps: it creates the data texture
 * first, then the quad buffers. It then copies geometry and product parameters across. It returns
 * null as soon as either step fails, so a non-null result always carries a non-zero texture id and
 * created buffers.
 */
package com.weather.pangea.internal.graphics.radar

internal class RadarShaderDataBuilder {
    private val textureBuilder = TextureBuilder()
    private val bufferFactory = BufferFactory()

    internal fun build(prepared: RadarProcessedData): RadarShaderData? {
        // Create OpenGL resources
        val texId = textureBuilder.createDataTexture(
            prepared.dataTextureBytes,
            prepared.bytesPerPixel,
            prepared.numberOfGates,
            prepared.numberOfRadials
        )
        // Zero is TextureBuilder's failure value, and nothing else has been allocated yet at this
        // point.
        if (texId == 0) return null

        val buffers = bufferFactory.createQuadBuffers(prepared.quadVertices, prepared.quadIndices)
        // A null result reaches RadarRenderRepresentation.build, which caches it, so the next
        // build call tries again.
        if (buffers == null) return null

        // metersPerWorld is computed here from the center's latitude. indexCount is the full quad
        // index count. isR16Format is true exactly when bytesPerPixel is 2, the case
        // TextureBuilder uploads as normalized floats.
        return RadarShaderData(
            centerMercator = prepared.centerMercator,
            metersPerWorld = RadarGeometryCalculator.calculateMetersPerWorld(prepared.center.latitude),
            firstGateInMeters = prepared.firstGateInMeters,
            gateSizeInMeters = prepared.gateSizeInMeters,
            maxRangeInMeters = prepared.maxRangeMeters,
            numberOfGates = prepared.numberOfGates,
            numberOfRadials = prepared.numberOfRadials,
            vao = buffers.vao,
            vertexBufferId = buffers.vbo,
            indexBufferId = buffers.ibo,
            indexCount = prepared.quadIndices.size,
            dataTextureId = texId,
            productScale = prepared.productScale,
            productOffset = prepared.productOffset,
            centerLngLat = prepared.center,
            isR16Format = prepared.bytesPerPixel == 2
        )
    }
}
