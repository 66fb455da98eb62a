/*
 * Draws gridded data tiles as a palette-colored full-screen quad through one OpenGL ES 3 program,
 * whose fragment shader is built from the interpolation mode and the radar flag. style() must run
 * first: it compiles the program, caches its uniform locations and builds the palette texture.
 * Until then every draw call does nothing, because program is still null. Each draw uploads
 * uniforms, binds its textures to fixed units, draws the quad from the vertex array built at
 * construction, then restores the previous texture, unit and vertex array bindings. The overloads
 * differ in whether a second tile is blended in for tweening and whether neighboring tiles are
 * bound for sampling across edges.
 */
package com.weather.pangea.internal.graphics.grid

import android.opengl.GLES20.GL_ACTIVE_TEXTURE
import android.opengl.GLES20.GL_ARRAY_BUFFER
import android.opengl.GLES20.GL_ARRAY_BUFFER_BINDING
import android.opengl.GLES20.GL_LINEAR
import android.opengl.GLES20.GL_TEXTURE0
import android.opengl.GLES20.GL_TEXTURE1
import android.opengl.GLES20.GL_TEXTURE10
import android.opengl.GLES20.GL_TEXTURE11
import android.opengl.GLES20.GL_TEXTURE2
import android.opengl.GLES20.GL_TEXTURE3
import android.opengl.GLES20.GL_TEXTURE4
import android.opengl.GLES20.GL_TEXTURE5
import android.opengl.GLES20.GL_TEXTURE6
import android.opengl.GLES20.GL_TEXTURE7
import android.opengl.GLES20.GL_TEXTURE8
import android.opengl.GLES20.GL_TEXTURE9
import android.opengl.GLES20.GL_TEXTURE_2D
import android.opengl.GLES20.GL_TEXTURE_BINDING_2D
import android.opengl.GLES20.GL_TRIANGLE_STRIP
import android.opengl.GLES30.GL_VERTEX_ARRAY_BINDING
import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.Size
import com.weather.pangea.core.platformEndianness
import com.weather.pangea.core.toDataBuffer
import com.weather.pangea.internal.graphics.CommandEncoder
import com.weather.pangea.internal.graphics.GLArrayBuffer
import com.weather.pangea.internal.graphics.GLProgram
import com.weather.pangea.internal.graphics.GLUniformLocation
import com.weather.pangea.internal.graphics.GLVertexArray
import com.weather.pangea.internal.graphics.NeighboringTextureDetails
import com.weather.pangea.internal.graphics.PaletteTexture
import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.internal.graphics.TextureDetails
import com.weather.pangea.internal.graphics.glActiveTexture
import com.weather.pangea.internal.graphics.glBindBuffer
import com.weather.pangea.internal.graphics.glBindTexture
import com.weather.pangea.internal.graphics.glBindVertexArray
import com.weather.pangea.internal.graphics.glDrawArrays
import com.weather.pangea.internal.graphics.glGetInteger
import com.weather.pangea.internal.graphics.glUseProgram
import com.weather.pangea.internal.graphics.ignoreGLError
import com.weather.pangea.internal.graphics.toFilterTexture
import com.weather.pangea.internal.graphics.toFloatingPointTexture
import com.weather.pangea.internal.graphics.toRgbaTexture
import com.weather.pangea.internal.graphics.toTexture
import com.weather.pangea.internal.graphics.shaders.buildRasterGridFragmentShader
import com.weather.pangea.visual.GridRasterStyle
import com.weather.pangea.visual.Interpolation
import com.weather.pangea.visual.Palette

/**
 * Implements GridRenderer for raster styles. isRadar goes to the fragment shader builder each time
 * the program is rebuilt, so it fixes the shader variant for the renderer's whole lifetime.
 * Construction creates a GL buffer and vertex array, so it needs a current GL context.
 */
internal class GLRasterGridRenderer(
    private val isRadar: Boolean
) : GridRenderer<GridRasterStyle> {

    /**
     * Interpolation the current program was built for; null until the first style() call, which
     * therefore always builds a program.
     */
    private var currentInterpolation: Interpolation? = null
    /**
     * Palette that paletteTexture was built from; style() compares against it to decide whether
     * the texture must be rebuilt.
     */
    private lateinit var palette: Palette
    /**
     * Null before style() and also if GLProgram.create returned null; every render path checks it
     * and draws nothing when it is null.
     */
    private var program: GLProgram? = null
    /**
     * Holds the palette's color texture plus its minimum step, maximum step and step count, which
     * are uploaded as uniforms on each draw.
     */
    private lateinit var paletteTexture: PaletteTexture

    // Full-screen quad drawn as a triangle strip; each vertex is x, y, z, u, v
    private val vbo = GLArrayBuffer.create(
        -1f, -1f, 0f, 0f, 0f,
        -1f, 1f, 0f, 0f, 1f,
        1f, -1f, 0f, 1f, 0f,
        1f, 1f, 0f, 1f, 1f
    )

    /**
     * Records the quad's layout in a vertex array. The current buffer binding and vertex array
     * binding are saved, replaced while the attributes are set up, and restored in finally blocks,
     * so construction leaves the caller's GL state as it found it. The lambda parameter vbo
     * shadows the field and holds the saved buffer id, hence this.vbo for the quad buffer.
     */
    private val vao: GLVertexArray = glGetInteger(GL_ARRAY_BUFFER_BINDING).let { vbo ->
        glBindBuffer(GL_ARRAY_BUFFER, this.vbo.id[0])
        try {
            GLVertexArray.create().also { vao ->
                glGetInteger(GL_VERTEX_ARRAY_BINDING).let { array ->
                    glBindVertexArray(vao.id[0])
                    try {
                        // The stride of 20 bytes is five 4-byte floats. Attribute 0 is the 3-float
                        // position at byte 0 and attribute 1 is the 2-float texture coordinate at
                        // byte 12, after three floats. These match layout locations 0 and 1 in the
                        // vertex shader.
                        vao.floatAttribPointer(0, 3, false, 20, 0)
                        vao.floatAttribPointer(1, 2, false, 20, 12)
                        vao.enableAttribArray(0)
                        vao.enableAttribArray(1)
                    } finally {
                        // Puts back the previously bound vertex array even if attribute setup
                        // throws.
                        glBindVertexArray(array)
                    }
                }
            }
        } finally {
            glBindBuffer(GL_ARRAY_BUFFER, vbo)
        }
    }
    /**
     * These stay NULL until createProgram fills them from the compiled program; locations belong
     * to that program and are fetched again whenever it is rebuilt.
     */
    private var scale1Location = GLUniformLocation.NULL
    private var offset1Location = GLUniformLocation.NULL
    private var scale2Location = GLUniformLocation.NULL
    private var offset2Location = GLUniformLocation.NULL
    private var textureLocation = GLUniformLocation.NULL
    private var paletteTextureLocation = GLUniformLocation.NULL
    private var nextTextureLocation = GLUniformLocation.NULL
    private var opacityUniformLocation = GLUniformLocation.NULL
    private var tweenRatioUniformLocation = GLUniformLocation.NULL
    private var tweenEnabledUniformLocation = GLUniformLocation.NULL
    private var extendMinimumUniformLocation = GLUniformLocation.NULL
    private var extendMaximumUniformLocation = GLUniformLocation.NULL
    private var paletteMinimumStepLocation = GLUniformLocation.NULL
    private var paletteMaximumStepLocation = GLUniformLocation.NULL
    private var paletteSizeLocation = GLUniformLocation.NULL
    private var filterTextureLocation = GLUniformLocation.NULL
    private var filterCountLocation = GLUniformLocation.NULL
    private var filterSizeLocation = GLUniformLocation.NULL
    /**
     * Last ranges passed to setFilter, kept so style() can rebuild filterTexture after a palette
     * change.
     */
    private var filter: List<DoubleRange> = emptyList()

    /**
     * Number of filter ranges sent to the shader, never below 1; filterSize is always twice this
     * value. The defaults match an empty filter: count 1, size 2.
     */
    private var filterCount: Int = 1
    private var filterSize: Int = 2
    /**
     * Starts as Texture.NULL and is replaced by setFilter or by a palette change in style(); the
     * previous texture is destroyed before each replacement.
     */
    private var filterTexture: Texture = Texture.NULL

    /**
     * Reused by the single-texture renderTile across calls; its texture is set only for the
     * duration of one call.
     */
    private val singleRenderDetails = TextureDetails(Texture.NULL)
    /**
     * Always carries Texture.NULL; it fills the end-tile slot when tweening is off.
     */
    private val emptyDetails = TextureDetails(Texture.NULL)

    // Neighbor sampling uniform locations
    private var topTexLoc = GLUniformLocation.NULL
    private var bottomTexLoc = GLUniformLocation.NULL
    private var leftTexLoc = GLUniformLocation.NULL
    private var rightTexLoc = GLUniformLocation.NULL
    private var neighborAvailLoc = GLUniformLocation.NULL

    /**
     * Locations for the end tile's neighbors, set only by the neighbor-aware tweenTile, which
     * binds them to units 8 to 11.
     */
    private var topNextTexLoc = GLUniformLocation.NULL
    private var bottomNextTexLoc = GLUniformLocation.NULL
    private var leftNextTexLoc = GLUniformLocation.NULL
    private var rightNextTexLoc = GLUniformLocation.NULL
    private var neighborAvailNextLoc = GLUniformLocation.NULL

    companion object {
        /**
         * Palette colors use linear filtering for both minification and magnification.
         */
        private fun createRgbaTexture(colorData: Buffer, width: Int, height: Int): Texture {
            return colorData.toRgbaTexture(width, height, GL_LINEAR, GL_LINEAR)
        }

        /**
         * Turns flags into 0 or 1 for int uniforms such as the extended-minimum and
         * extended-maximum switches.
         */
        private fun Boolean.booleanToInt(): Int {
            return if (this) 1 else 0
        }
    }

    /**
     * Sends all-false neighbor flags for both the start and the end tile, used when no neighbor
     * textures are bound.
     */
    private fun clearNeighborMetadata() {
        clearNeighborMetadata(neighborAvailLoc)
        clearNeighborMetadata(neighborAvailNextLoc)
    }

    /**
     * Sends four flags in the order top, bottom, left, right, each from that neighbor's
     * isValidNeighbor check against the center tile's scale. isNext picks the end tile's uniform
     * instead of the start tile's. The program must be in use when this is called.
     */
    private fun setupNeighborMetadata(details: NeighboringTextureDetails, isNext: Boolean) {
        val loc = if (!isNext) neighborAvailLoc else neighborAvailNextLoc
        val scale = details.center.scale
        loc.setUniform4b(
            details.top.isValidNeighbor(scale),
            details.bottom.isValidNeighbor(scale),
            details.left.isValidNeighbor(scale),
            details.right.isValidNeighbor(scale)
        )
    }

    private fun clearNeighborMetadata(availableLocation: GLUniformLocation) {
        availableLocation.setUniform4b(false, false, false, false)
    }

    /**
     * Converts the float samples to a data buffer in the platform's byte order, then builds a
     * floating-point texture of tileSize from it.
     */
    override fun createTexture(tileSize: Size, data: FloatArray): Texture {
        return data.toDataBuffer(platformEndianness).toFloatingPointTexture(tileSize)
    }

    /**
     * paletteTexture is lateinit, so it is destroyed only if style() has built one; program may be
     * null if no style was applied or compilation failed.
     */
    override fun destroy() {
        vao.destroy()
        vbo.destroy()

        if (this::paletteTexture.isInitialized) {
            paletteTexture.texture.destroy()
        }

        filterTexture.destroy()
        program?.destroy()
    }

    override fun prerender() {
        super.prerender()
    }

    /**
     * Draws one tile without tweening: the end slot gets emptyDetails and the ratio is 0. The
     * texture is cleared from the shared details afterward, so the renderer keeps no reference to
     * the caller's texture.
     */
    override fun renderTile(texture: Texture, opacity: Float, commandEncoder: CommandEncoder) {
        singleRenderDetails.texture = texture
        renderTile(singleRenderDetails, emptyDetails, 0.0, opacity, isTweenEnabled = false)
        singleRenderDetails.texture = Texture.NULL
    }

    /**
     * The old filter texture is destroyed before the new one is built. For example, three ranges
     * give filterCount 3 and filterSize 6, while an empty list gives 1 and 2 because of the
     * minimum of 1.
     */
    override fun setFilter(filter: List<DoubleRange>) {
        filterTexture.destroy()
        this.filter = filter
        filterTexture = filter.toFilterTexture()
        filterCount = filter.size.coerceAtLeast(1)
        filterSize = filterCount * 2
    }

    /**
     * Blends two whole tiles without neighbor sampling. Both tile textures, with their scales and
     * offsets, go to the shared private renderTile with tweening on.
     */
    override fun tweenTile(
        tweenStartTexture: TextureDetails,
        tweenEndTexture: TextureDetails,
        tweenRatio: Double,
        opacity: Float,
        commandEncoder: CommandEncoder
    ) {
        renderTile(tweenStartTexture, tweenEndTexture, tweenRatio, opacity, isTweenEnabled = true)
    }

    /**
     * Rebuilds only what changed, so calling it every frame with the same style does no GL work
     * beyond the comparisons.
     */
    override fun style(style: GridRasterStyle) {
        // The program is recompiled only when the interpolation changes; the shader variant
        // depends on whether the mode is LINEAR.
        if (style.interpolation != currentInterpolation) {
            program?.destroy()
            program = createProgram(style.interpolation == Interpolation.LINEAR)
            currentInterpolation = style.interpolation
        }

        // The first call always takes this branch because palette is still uninitialized; after
        // that it runs only when the new palette is not equal to the stored one.
        if (!this::palette.isInitialized || style.palette != palette) {
            palette = style.palette
            if (this::paletteTexture.isInitialized) {
                paletteTexture.texture.destroy()
            }
            paletteTexture = style.palette.toTexture { colorData, width, height ->
                createRgbaTexture(colorData, width, height)
            }
            // Whenever the palette changes, the filter texture is rebuilt from the stored ranges.
            filterTexture.destroy()
            filterTexture = filter.toFilterTexture()
        }
    }

    /**
     * Blends a start tile and an end tile, each with up to four neighbors, so the shader can
     * sample across tile edges. The texture units are fixed. Units 0 and 1 hold the two center
     * tiles, 2 the palette and 3 the filter. Units 4 to 7 hold the start tile's top, bottom, left
     * and right neighbors, and units 8 to 11 the end tile's neighbors in the same order.
     */
    override fun tweenTile(
        tweenStartTexture: NeighboringTextureDetails,
        tweenEndTexture: NeighboringTextureDetails,
        tweenRatio: Double,
        opacity: Float,
        commandEncoder: CommandEncoder
    ) {
        ignoreGLError()

        program?.let { program ->
            glUseProgram(program.id)
            try {
                // Each tile's scale and offset map the quad's 0-to-1 coordinates into that tile's
                // texture, because the vertex shader computes texcoord * scale + offset. For
                // example, scale 0.5 with offset (0.5, 0) samples u from 0.5 to 1.0.
                scale1Location.setUniform2f(
                    tweenStartTexture.center.scale.toFloat(),
                    tweenStartTexture.center.scale.toFloat()
                )
                offset1Location.setUniform2f(
                    tweenStartTexture.center.offsetX.toFloat(),
                    tweenStartTexture.center.offsetY.toFloat()
                )
                scale2Location.setUniform2f(
                    tweenEndTexture.center.scale.toFloat(),
                    tweenEndTexture.center.scale.toFloat()
                )
                offset2Location.setUniform2f(
                    tweenEndTexture.center.offsetX.toFloat(),
                    tweenEndTexture.center.offsetY.toFloat()
                )

                // Start and end neighbor flags go to separate uniforms, so each tile's edges are
                // judged against its own center scale.
                setupNeighborMetadata(tweenStartTexture, false)
                setupNeighborMetadata(tweenEndTexture, true)

                tweenRatioUniformLocation.setUniform1(tweenRatio.toFloat())
                // Tweening is always on in this overload; the shader blends the two center tiles
                // by tweenRatio.
                tweenEnabledUniformLocation.setUniform1(1)
                opacityUniformLocation.setUniform1(opacity)
                extendMaximumUniformLocation.setUniform1(palette.maximumExtended.booleanToInt())
                extendMinimumUniformLocation.setUniform1(palette.minimumExtended.booleanToInt())
                paletteMaximumStepLocation.setUniform1(paletteTexture.maximumStep.toFloat())
                paletteMinimumStepLocation.setUniform1(paletteTexture.minimumStep.toFloat())
                paletteSizeLocation.setUniform1(paletteTexture.steps.toFloat())
                filterCountLocation.setUniform1(filterCount)
                filterSizeLocation.setUniform1(filterSize)
                // Sampler uniforms take unit indices, which must match the positions in the units
                // and textures arrays below.
                textureLocation.setUniform1(0)
                nextTextureLocation.setUniform1(1)
                paletteTextureLocation.setUniform1(2)
                filterTextureLocation.setUniform1(3)

                topTexLoc.setUniform1(4)
                bottomTexLoc.setUniform1(5)
                leftTexLoc.setUniform1(6)
                rightTexLoc.setUniform1(7)

                topNextTexLoc.setUniform1(8)
                bottomNextTexLoc.setUniform1(9)
                leftNextTexLoc.setUniform1(10)
                rightNextTexLoc.setUniform1(11)

                val units = intArrayOf(
                    GL_TEXTURE0, GL_TEXTURE1, GL_TEXTURE2, GL_TEXTURE3,
                    GL_TEXTURE4, GL_TEXTURE5, GL_TEXTURE6, GL_TEXTURE7,
                    GL_TEXTURE8, GL_TEXTURE9, GL_TEXTURE10, GL_TEXTURE11
                )
                // A missing neighbor yields null here, which binds texture 0 on its unit.
                val textures = arrayOf(
                    tweenStartTexture.center.texture,
                    tweenEndTexture.center.texture,
                    paletteTexture.texture,
                    filterTexture,
                    tweenStartTexture.top?.texture,
                    tweenStartTexture.bottom?.texture,
                    tweenStartTexture.left?.texture,
                    tweenStartTexture.right?.texture,
                    tweenEndTexture.top?.texture,
                    tweenEndTexture.bottom?.texture,
                    tweenEndTexture.left?.texture,
                    tweenEndTexture.right?.texture
                )

                // The active unit and each unit's 2D binding are saved before rebinding, so the
                // finally block can put them back and leave the shared GL state as it was.
                val prevUnit = glGetInteger(GL_ACTIVE_TEXTURE)
                val prevBindings = IntArray(12)
                for (i in units.indices) {
                    glActiveTexture(units[i])
                    prevBindings[i] = glGetInteger(GL_TEXTURE_BINDING_2D)
                    glBindTexture(GL_TEXTURE_2D, textures[i]?.id?.get(0) ?: 0)
                }

                try {
                    val prevVAO = glGetInteger(GL_VERTEX_ARRAY_BINDING)
                    glBindVertexArray(vao.id[0])
                    try {
                        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)
                    } finally {
                        glBindVertexArray(prevVAO)
                    }
                } finally {
                    // Restoration runs even if the draw throws. The active unit is restored last
                    // because the loop keeps changing it.
                    for (i in units.indices) {
                        glActiveTexture(units[i])
                        glBindTexture(GL_TEXTURE_2D, prevBindings[i])
                    }
                    glActiveTexture(prevUnit)
                }
            } finally {
                // Program 0 is left bound afterward, not whatever program was current on entry.
                glUseProgram(0)
            }
        }
    }

    /**
     * Draws one tile with its neighbors and no tweening. It uses units 0 and 2 to 7, and binds 0
     * on unit 1 because there is no end tile.
     */
    override fun renderTile(
        texture: NeighboringTextureDetails,
        opacity: Float,
        commandEncoder: CommandEncoder
    ) {
        ignoreGLError()

        program?.let { program ->
            glUseProgram(program.id)
            try {
                val c = texture.center
                scale1Location.setUniform2f(c.scale.toFloat(), c.scale.toFloat())
                offset1Location.setUniform2f(c.offsetX.toFloat(), c.offsetY.toFloat())

                setupNeighborMetadata(texture, false)
                // There is no end tile, so its neighbor flags are all cleared.
                neighborAvailNextLoc.setUniform4b(false, false, false, false)

                textureLocation.setUniform1(0)
                paletteTextureLocation.setUniform1(2)
                filterTextureLocation.setUniform1(3)
                topTexLoc.setUniform1(4)
                bottomTexLoc.setUniform1(5)
                leftTexLoc.setUniform1(6)
                rightTexLoc.setUniform1(7)

                opacityUniformLocation.setUniform1(opacity)
                tweenEnabledUniformLocation.setUniform1(0)
                extendMaximumUniformLocation.setUniform1(palette.maximumExtended.booleanToInt())
                extendMinimumUniformLocation.setUniform1(palette.minimumExtended.booleanToInt())
                paletteMaximumStepLocation.setUniform1(paletteTexture.maximumStep.toFloat())
                paletteMinimumStepLocation.setUniform1(paletteTexture.minimumStep.toFloat())
                paletteSizeLocation.setUniform1(paletteTexture.steps.toFloat())
                filterCountLocation.setUniform1(filterCount)
                filterSizeLocation.setUniform1(filterSize)

                val units = intArrayOf(
                    GL_TEXTURE0, GL_TEXTURE1, GL_TEXTURE2, GL_TEXTURE3,
                    GL_TEXTURE4, GL_TEXTURE5, GL_TEXTURE6, GL_TEXTURE7
                )
                // Index 1 is null so the loop unbinds unit 1 while keeping the same unit numbering
                // as the tweening overload.
                val textures = arrayOf<Texture?>(
                    c.texture,
                    null,
                    paletteTexture.texture,
                    filterTexture,
                    texture.top?.texture,
                    texture.bottom?.texture,
                    texture.left?.texture,
                    texture.right?.texture
                )

                val prevUnit = glGetInteger(GL_ACTIVE_TEXTURE)
                val prevBindings = IntArray(8)
                for (i in units.indices) {
                    glActiveTexture(units[i])
                    prevBindings[i] = glGetInteger(GL_TEXTURE_BINDING_2D)
                    glBindTexture(GL_TEXTURE_2D, textures[i]?.id?.get(0) ?: 0)
                }

                try {
                    val prevVAO = glGetInteger(GL_VERTEX_ARRAY_BINDING)
                    glBindVertexArray(vao.id[0])
                    try {
                        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)
                    } finally {
                        glBindVertexArray(prevVAO)
                    }
                } finally {
                    for (i in units.indices) {
                        glActiveTexture(units[i])
                        glBindTexture(GL_TEXTURE_2D, prevBindings[i])
                    }
                    glActiveTexture(prevUnit)
                }
            } finally {
                glUseProgram(0)
            }
        }
    }

    /**
     * Shared path for the overloads without neighbors, using units 0 to 3 only: start tile, end
     * tile, palette and filter.
     */
    private fun renderTile(
        tweenStartTexture: TextureDetails,
        tweenEndTexture: TextureDetails,
        tweenRatio: Double,
        opacity: Float,
        isTweenEnabled: Boolean
    ) {
        ignoreGLError()

        program?.let { program ->
            glUseProgram(program.id)
            try {
                scale1Location.setUniform2f(
                    tweenStartTexture.scale.toFloat(),
                    tweenStartTexture.scale.toFloat()
                )
                offset1Location.setUniform2f(
                    tweenStartTexture.offsetX.toFloat(),
                    tweenStartTexture.offsetY.toFloat()
                )
                scale2Location.setUniform2f(
                    tweenEndTexture.scale.toFloat(),
                    tweenEndTexture.scale.toFloat()
                )
                offset2Location.setUniform2f(
                    tweenEndTexture.offsetX.toFloat(),
                    tweenEndTexture.offsetY.toFloat()
                )

                tweenRatioUniformLocation.setUniform1(tweenRatio.toFloat())
                // When called from the single-tile renderTile, the ratio is 0 and the end slot
                // holds emptyDetails.
                tweenEnabledUniformLocation.setUniform1(if (isTweenEnabled) 1 else 0)
                textureLocation.setUniform1(0)
                nextTextureLocation.setUniform1(1)
                paletteTextureLocation.setUniform1(2)
                filterTextureLocation.setUniform1(3)

                opacityUniformLocation.setUniform1(opacity)
                extendMaximumUniformLocation.setUniform1(palette.maximumExtended.booleanToInt())
                extendMinimumUniformLocation.setUniform1(palette.minimumExtended.booleanToInt())
                paletteMaximumStepLocation.setUniform1(paletteTexture.maximumStep.toFloat())
                paletteMinimumStepLocation.setUniform1(paletteTexture.minimumStep.toFloat())
                paletteSizeLocation.setUniform1(paletteTexture.steps.toFloat())
                filterCountLocation.setUniform1(filterCount)
                filterSizeLocation.setUniform1(filterSize)
                // Neighbor flags are cleared because no neighbor textures are bound on this path.
                clearNeighborMetadata()

                // Here the vertex array is bound before the textures and restored after them, the
                // reverse of the neighbor overloads; either way every binding is restored in a
                // finally block.
                val prevVAO = glGetInteger(GL_VERTEX_ARRAY_BINDING)
                glBindVertexArray(vao.id[0])
                try {
                    val units = intArrayOf(GL_TEXTURE0, GL_TEXTURE1, GL_TEXTURE2, GL_TEXTURE3)
                    val textures = arrayOf(
                        tweenStartTexture.texture,
                        tweenEndTexture.texture,
                        paletteTexture.texture,
                        filterTexture
                    )
                    val prevUnit = glGetInteger(GL_ACTIVE_TEXTURE)
                    val prevBindings = IntArray(4)
                    for (i in units.indices) {
                        glActiveTexture(units[i])
                        prevBindings[i] = glGetInteger(GL_TEXTURE_BINDING_2D)
                        glBindTexture(GL_TEXTURE_2D, textures[i]?.id?.get(0) ?: 0)
                    }

                    try {
                        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)
                    } finally {
                        for (i in units.indices) {
                            glActiveTexture(units[i])
                            glBindTexture(GL_TEXTURE_2D, prevBindings[i])
                        }
                        glActiveTexture(prevUnit)
                    }
                } finally {
                    glBindVertexArray(prevVAO)
                }
            } finally {
                glUseProgram(0)
            }
        }
    }

    /**
     * Compiles the shared vertex shader together with a fragment shader built from the
     * interpolation flag and isRadar, then caches every uniform location the draw methods set.
     * Returns whatever GLProgram.create returns, including null.
     */
    private fun createProgram(bicubic: Boolean): GLProgram? {
        // The vertex shader passes positions through unchanged and computes two texture
        // coordinates, one per tile, each from its own scale and offset uniforms.
        val program = GLProgram.create(
            """#version 300 es
                |layout(location = 0) in vec4 vPosition;
                |layout(location = 1) in vec2 vTexCoord;
                |
                |uniform vec2  u_scale_1;
                |uniform vec2  u_offset_1;
                |
                |uniform vec2  u_scale_2;
                |uniform vec2  u_offset_2;
                |
                |out vec2 v_texcoord;
                |out vec2 v_texcoord_2;
                |void main() {
                |    v_texcoord = vTexCoord * u_scale_1 + u_offset_1;
                |    v_texcoord_2 = vTexCoord * u_scale_2 + u_offset_2;
                |    gl_Position = vPosition;
                |}
                |""".trimMargin(),
            buildRasterGridFragmentShader(bicubic, isRadar)
        )

        // Locations are looked up only for a program that was created; each draw then reuses them
        // rather than querying by name.
        if (program != null) {
            scale1Location = program.getUniformLocation("u_scale_1")
            offset1Location = program.getUniformLocation("u_offset_1")
            scale2Location = program.getUniformLocation("u_scale_2")
            offset2Location = program.getUniformLocation("u_offset_2")
            textureLocation = program.getUniformLocation("u_texture")
            nextTextureLocation = program.getUniformLocation("u_texture_next")
            paletteTextureLocation = program.getUniformLocation("u_palette_texture")
            opacityUniformLocation = program.getUniformLocation("u_opacity")
            tweenRatioUniformLocation = program.getUniformLocation("u_tweening_ratio")
            tweenEnabledUniformLocation = program.getUniformLocation("u_tweening_enabled")
            extendMinimumUniformLocation = program.getUniformLocation("u_extended_min")
            extendMaximumUniformLocation = program.getUniformLocation("u_extended_max")
            paletteMinimumStepLocation = program.getUniformLocation("u_palette_min_step")
            paletteMaximumStepLocation = program.getUniformLocation("u_palette_max_step")
            paletteSizeLocation = program.getUniformLocation("u_palette_size")
            filterTextureLocation = program.getUniformLocation("u_filter_texture")
            filterCountLocation = program.getUniformLocation("u_filter_count")
            filterSizeLocation = program.getUniformLocation("u_filter_size")

            topTexLoc = program.getUniformLocation("u_tex_top")
            bottomTexLoc = program.getUniformLocation("u_tex_bottom")
            leftTexLoc = program.getUniformLocation("u_tex_left")
            rightTexLoc = program.getUniformLocation("u_tex_right")
            neighborAvailLoc = program.getUniformLocation("u_neighbors_available")

            topNextTexLoc = program.getUniformLocation("u_tex_top_next")
            bottomNextTexLoc = program.getUniformLocation("u_tex_bottom_next")
            leftNextTexLoc = program.getUniformLocation("u_tex_left_next")
            rightNextTexLoc = program.getUniformLocation("u_tex_right_next")
            neighborAvailNextLoc = program.getUniformLocation("u_neighbors_available_next")
        }
        return program
    }
}
