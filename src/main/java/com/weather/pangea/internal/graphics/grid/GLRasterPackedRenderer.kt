/*
 * Draws packed raster grid tiles with OpenGL ES 3.0 as one screen-covering quad, either plain or
 * blended between two time steps. The constructor builds the quad's vertex buffer and vertex
 * array. Until style() runs, program is null and rendering draws nothing. style() builds the
 * shader program for the chosen interpolation and the palette texture that the draw reads.
 * createTexture turns one time slice of packed values into a tile texture using the filter mode
 * from the last style() call. Both public draw calls go through the private renderTile, which sets
 * uniforms, binds twelve texture units, draws, and then restores the bindings it changed.
 */
package com.weather.pangea.internal.graphics.grid

import android.opengl.GLES20.GL_ACTIVE_TEXTURE
import android.opengl.GLES20.GL_ARRAY_BUFFER
import android.opengl.GLES20.GL_ARRAY_BUFFER_BINDING
import android.opengl.GLES20.GL_CULL_FACE
import android.opengl.GLES20.GL_LINEAR
import android.opengl.GLES20.GL_NEAREST
import android.opengl.GLES20.GL_TEXTURE0
import android.opengl.GLES20.GL_TEXTURE_2D
import android.opengl.GLES20.GL_TEXTURE_BINDING_2D
import android.opengl.GLES20.GL_TRIANGLE_STRIP
import android.opengl.GLES30.GL_VERTEX_ARRAY_BINDING
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.Size
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.data.SunPackedFormat
import com.weather.pangea.internal.graphics.CommandEncoder
import com.weather.pangea.internal.graphics.GLArrayBuffer
import com.weather.pangea.internal.graphics.GLProgram
import com.weather.pangea.internal.graphics.GLUniformLocation
import com.weather.pangea.internal.graphics.GLVertexArray
import com.weather.pangea.internal.graphics.NeighboringTextureDetails
import com.weather.pangea.internal.graphics.PaletteTexture
import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.internal.graphics.glActiveTexture
import com.weather.pangea.internal.graphics.glBindBuffer
import com.weather.pangea.internal.graphics.glBindTexture
import com.weather.pangea.internal.graphics.glBindVertexArray
import com.weather.pangea.internal.graphics.glDisable
import com.weather.pangea.internal.graphics.glDrawArrays
import com.weather.pangea.internal.graphics.glGetInteger
import com.weather.pangea.internal.graphics.glIsEnabled
import com.weather.pangea.internal.graphics.glUseProgram
import com.weather.pangea.internal.graphics.ignoreGLError
import com.weather.pangea.internal.graphics.shaders.buildRasterPackedFragmentShader
import com.weather.pangea.internal.graphics.toByteTexture
import com.weather.pangea.internal.graphics.toFilterTexture
import com.weather.pangea.internal.graphics.toRgbaTexture
import com.weather.pangea.internal.graphics.toTexture
import com.weather.pangea.visual.GridRasterStyle
import com.weather.pangea.visual.Interpolation
import com.weather.pangea.visual.Palette

/**
 * packedFormat supplies the bit layout, NaN marker, scale and offset sent to the shader on every
 * draw. isRadar selects the fragment shader variant each time the program is rebuilt.
 */
internal class GLRasterPackedRenderer(
    private val packedFormat: SunPackedFormat,
    private val isRadar: Boolean
) : PackedRenderer<GridRasterStyle> {

    /**
     * Stays null until style() succeeds. It is also null when GLProgram.create returns null, and
     * then renderTile skips drawing.
     */
    private var program: GLProgram? = null
    /**
     * Four interleaved vertices of x, y, z, u, v that span clip space from -1 to 1 with texture
     * coordinates from 0 to 1. They are ordered for a four-vertex GL_TRIANGLE_STRIP.
     */
    private val vbo = GLArrayBuffer.create(
        -1f, -1f, 0f, 0f, 0f,
        -1f, 1f, 0f, 0f, 1f,
        1f, -1f, 0f, 1f, 0f,
        1f, 1f, 0f, 1f, 1f
    )
    /**
     * Assigned inside init, where it records the attribute layout of vbo.
     */
    private val vao: GLVertexArray
    /**
     * Set only together with paletteTexture in style(). The draw reads both, and it is reachable
     * only after style() has also created a program.
     */
    private lateinit var palette: Palette
    private lateinit var paletteTexture: PaletteTexture
    /**
     * Starts null, so the first style() call always builds a program, since any interpolation
     * differs from null.
     */
    private var currentInterpolation: Interpolation? = null

    /**
     * Every location from here down is refreshed by createProgram whenever a program is created.
     * Each stays NULL until then.
     */
    private var scale1Location: GLUniformLocation = GLUniformLocation.NULL
    private var offset1Location: GLUniformLocation = GLUniformLocation.NULL
    private var scale2Location: GLUniformLocation = GLUniformLocation.NULL
    private var offset2Location: GLUniformLocation = GLUniformLocation.NULL
    private var textureLocation: GLUniformLocation = GLUniformLocation.NULL
    private var textureTopLocation: GLUniformLocation = GLUniformLocation.NULL
    private var textureBottomLocation: GLUniformLocation = GLUniformLocation.NULL
    private var textureLeftLocation: GLUniformLocation = GLUniformLocation.NULL
    private var nextTextureTopLocation: GLUniformLocation = GLUniformLocation.NULL
    private var nextTextureBottomLocation: GLUniformLocation = GLUniformLocation.NULL
    private var nextTextureLeftLocation: GLUniformLocation = GLUniformLocation.NULL
    private var nextTextureRightLocation: GLUniformLocation = GLUniformLocation.NULL
    private var textureRightLocation: GLUniformLocation = GLUniformLocation.NULL
    private var paletteTextureLocation: GLUniformLocation = GLUniformLocation.NULL
    private var nextTextureLocation: GLUniformLocation = GLUniformLocation.NULL
    private var opacityUniformLocation: GLUniformLocation = GLUniformLocation.NULL
    private var tweenRatioUniformLocation: GLUniformLocation = GLUniformLocation.NULL
    private var tweenEnabledUniformLocation: GLUniformLocation = GLUniformLocation.NULL
    private var extendMinimumUniformLocation: GLUniformLocation = GLUniformLocation.NULL
    private var extendMaximumUniformLocation: GLUniformLocation = GLUniformLocation.NULL
    private var paletteMinimumStepLocation: GLUniformLocation = GLUniformLocation.NULL
    private var paletteMaximumStepLocation: GLUniformLocation = GLUniformLocation.NULL
    private var paletteSizeLocation: GLUniformLocation = GLUniformLocation.NULL
    private var filterTextureLocation: GLUniformLocation = GLUniformLocation.NULL
    private var filterCountLocation: GLUniformLocation = GLUniformLocation.NULL
    private var filterSizeLocation: GLUniformLocation = GLUniformLocation.NULL

    /**
     * Min and mag filter for tiles made by createTexture. style() updates it, but textures created
     * earlier keep the filter they were built with.
     */
    private var tileTextureFilter = GL_LINEAR

    /**
     * Filled from packedFormat on each draw so the shader can unpack primary values from the tile
     * bytes.
     */
    private var packedPrimaryBits: GLUniformLocation = GLUniformLocation.NULL
    private var packedPrimaryBitOffset: GLUniformLocation = GLUniformLocation.NULL
    private var packedPrimaryNanValue: GLUniformLocation = GLUniformLocation.NULL
    private var packedPrimaryScale: GLUniformLocation = GLUniformLocation.NULL
    private var packedPrimaryOffset: GLUniformLocation = GLUniformLocation.NULL

    // Tile mask uniforms
    private var neighborsTop: GLUniformLocation = GLUniformLocation.NULL
    private var neighborsBottom: GLUniformLocation = GLUniformLocation.NULL
    private var neighborsLeft: GLUniformLocation = GLUniformLocation.NULL
    private var neighborsRight: GLUniformLocation = GLUniformLocation.NULL

    /**
     * Kept so style() can rebuild filterTexture when the palette changes.
     */
    private var filter: List<DoubleRange> = emptyList()
    /**
     * Never below 1, even for an empty filter, and filterSize is always twice filterCount. The
     * defaults match what setFilter yields for an empty list.
     */
    private var filterCount: Int = 1
    private var filterSize: Int = 2
    private var filterTexture = Texture.NULL

    /**
     * Passed as the tween end for non-tweened draws. Its center texture is Texture.NULL, so unit 1
     * gets that texture's id.
     */
    private val emptyDetails: NeighboringTextureDetails =
        NeighboringTextureDetails().apply {
            center.texture = Texture.NULL
        }

    init {
        // Preserve original binding state around buffer creation.
        val prevArrayBuffer = glGetInteger(GL_ARRAY_BUFFER_BINDING)
        glBindBuffer(GL_ARRAY_BUFFER, vbo.id[0])
        try {
            // Create VAO and set up vertex attribute bindings.
            vao = GLVertexArray.create()
            // Ensure attribute state changes don't affect the current VAO. We don't know
            // or want this VAO to be the current VAO.
            val prevVao = glGetInteger(GL_VERTEX_ARRAY_BINDING)
            glBindVertexArray(vao.id[0])
            try {
                // Stride is 5 floats × 4 bytes = 20. Attribute 0 reads 3 floats at byte 0 and
                // attribute 1 reads 2 floats at byte 12. These locations must match
                // layout(location = 0/1) in the vertex shader.
                vao.floatAttribPointer(0, 3, false, 5 * 4, 0)
                vao.floatAttribPointer(1, 2, false, 5 * 4, 3 * 4)
                vao.enableAttribArray(0)
                vao.enableAttribArray(1)
            } finally {
                glBindVertexArray(prevVao)
            }
        } finally {
            glBindBuffer(GL_ARRAY_BUFFER, prevArrayBuffer)
        }
    }

    /**
     * Compiles the vertex shader below with the packed fragment shader, where bicubic is true when
     * style() asks for LINEAR interpolation. In the vertex shader, each texcoord set is vTexCoord
     * * scale + offset; for example, scale 0.5 with offset (0.5, 0) maps 0..1 to the right half
     * horizontally and the lower half vertically. The two sets address the tween start and end
     * textures.
     */
    private fun createProgram(bicubic: Boolean): GLProgram? {
        val program = GLProgram.create(
            """#version 300 es
layout(location = 0) in vec4 vPosition;
layout(location = 1) in vec2 vTexCoord;

uniform vec2  u_scale_1;
uniform vec2  u_offset_1;

uniform vec2  u_scale_2;
uniform vec2  u_offset_2;

out vec2 v_texcoord;
out vec2 v_texcoord_2;
void main() {
    v_texcoord = vTexCoord * u_scale_1 + u_offset_1;
    v_texcoord_2 = vTexCoord * u_scale_2 + u_offset_2;
    gl_Position = vPosition;
}
""",
            buildRasterPackedFragmentShader(bicubic, radar = isRadar)
        )
        // On failure, null is returned and the cached locations keep their earlier values. These
        // are harmless because renderTile draws nothing without a program.
        if (program != null) {
            scale1Location = program.getUniformLocation("u_scale_1")
            offset1Location = program.getUniformLocation("u_offset_1")
            scale2Location = program.getUniformLocation("u_scale_2")
            offset2Location = program.getUniformLocation("u_offset_2")
            textureLocation = program.getUniformLocation("u_texture")
            // These sampler names receive units 4 to 7 in renderTile, holding the tween start
            // tile's neighbors.
            textureTopLocation = program.getUniformLocation("top")
            textureBottomLocation = program.getUniformLocation("bottom")
            textureLeftLocation = program.getUniformLocation("left")
            textureRightLocation = program.getUniformLocation("right")
            nextTextureTopLocation = program.getUniformLocation("u_texture_next_top")
            nextTextureBottomLocation = program.getUniformLocation("u_texture_next_bottom")
            nextTextureLeftLocation = program.getUniformLocation("u_texture_next_left")
            nextTextureRightLocation = program.getUniformLocation("u_texture_next_right")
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

            // Packed data uniforms
            packedPrimaryBits = program.getUniformLocation("packedParameters.u_primary_bits")
            packedPrimaryBitOffset = program.getUniformLocation("packedParameters.u_primary_bit_offset")

            // Primary packed params
            packedPrimaryNanValue = program.getUniformLocation("packedParameters.u_primary_nan_value")
            packedPrimaryScale = program.getUniformLocation("packedParameters.u_primary_scale")
            packedPrimaryOffset = program.getUniformLocation("packedParameters.u_primary_offset")

            // Neighbor uniform locations
            neighborsTop = program.getUniformLocation("neighbors.top")
            neighborsBottom = program.getUniformLocation("neighbors.bottom")
            neighborsLeft = program.getUniformLocation("neighbors.left")
            neighborsRight = program.getUniformLocation("neighbors.right")
        }
        return program
    }

    /**
     * Assumes one packed value per pixel for each time step stored back to back. For a 256 × 256
     * tile and timeIndex 2, the offset is 65536 × 2 = 131072. With no times, the offset is 0
     * whatever timeIndex is.
     */
    override fun createTexture(tileSize: Size, data: SunPackedData, timeIndex: Int): Texture {
        val pixelSize = tileSize.width.toInt() * tileSize.height.toInt()
        val offset = if (data.times.isEmpty()) 0 else pixelSize * timeIndex
        return data.data.toByteTexture(tileSize, offset, tileTextureFilter, tileTextureFilter)
    }

    /**
     * paletteTexture is destroyed only if style() ever created it. filterTexture and program are
     * released in whatever state they are in, and program may still be null.
     */
    override fun destroy() {
        vao.destroy()
        vbo.destroy()
        if (::paletteTexture.isInitialized) {
            paletteTexture.texture.destroy()
        }
        filterTexture.destroy()
        program?.destroy()
    }

    override fun prerender() {
        super.prerender()
    }

    private fun booleanToInt(boolean: Boolean) = if (boolean) 1 else 0

    /**
     * Non-tweened draw: the end side is emptyDetails, the ratio is 0 and tweening is off.
     */
    override fun renderTile(
        texture: NeighboringTextureDetails,
        opacity: Float,
        commandEncoder: CommandEncoder
    ) {
        renderTile(texture, emptyDetails, 0.0, opacity, false)
    }

    /**
     * Frees the old filter texture before building its replacement. An empty list gives count 1
     * and size 2, while three ranges give count 3 and size 6.
     */
    override fun setFilter(filter: List<DoubleRange>) {
        filterTexture.destroy()
        this.filter = filter
        filterTexture = filter.toFilterTexture()
        filterCount = filter.size.coerceAtLeast(1)
        filterSize = filterCount * 2
    }

    /**
     * Blends start and end tiles at tweenRatio, with tweening enabled in the shader.
     */
    override fun tweenTile(
        tweenStartTexture: NeighboringTextureDetails,
        tweenEndTexture: NeighboringTextureDetails,
        tweenRatio: Double,
        opacity: Float,
        commandEncoder: CommandEncoder
    ) {
        renderTile(tweenStartTexture, tweenEndTexture, tweenRatio, opacity, true)
    }

    private fun renderTile(
        tweenStartTexture: NeighboringTextureDetails,
        tweenEndTexture: NeighboringTextureDetails,
        tweenRatio: Double,
        opacity: Float,
        isTweenEnabled: Boolean
    ) {
        ignoreGLError()
        // The whole draw depends on a program, and glUseProgram(0) in finally leaves no program
        // bound even if a step throws.
        program?.let { program ->
            glUseProgram(program.id)
            try {
                // Calculate uniform values.
                val u_scale_1 = tweenStartTexture.center.scale.toFloat()
                val u_offset_1 = tweenStartTexture.center.offsetX.toFloat()
                val v_scale_1 = tweenStartTexture.center.scale.toFloat()
                val v_offset_1 = tweenStartTexture.center.offsetY.toFloat()

                val u_scale_2 = tweenEndTexture.center.scale.toFloat()
                val u_offset_2 = tweenEndTexture.center.offsetX.toFloat()
                val v_scale_2 = tweenEndTexture.center.scale.toFloat()
                val v_offset_2 = tweenEndTexture.center.offsetY.toFloat()

                scale1Location.setUniform2f(u_scale_1, v_scale_1)
                offset1Location.setUniform2f(u_offset_1, v_offset_1)

                scale2Location.setUniform2f(u_scale_2, v_scale_2)
                offset2Location.setUniform2f(u_offset_2, v_offset_2)

                tweenRatioUniformLocation.setUniform1(tweenRatio.toFloat())
                // Sent as 1 or 0 because the uniform is an integer flag.
                tweenEnabledUniformLocation.setUniform1(1.takeIf { isTweenEnabled } ?: 0)

                // The sampler units set here must match the index order of the textures array
                // below. Unit 0 is the start center, 1 the end center, 2 the palette, 3 the
                // filter, 4 to 7 the start neighbors and 8 to 11 the end neighbors. Changing one
                // list without the other samples the wrong textures.
                textureLocation.setUniform1(0)
                nextTextureLocation.setUniform1(1)
                paletteTextureLocation.setUniform1(2)
                filterTextureLocation.setUniform1(3)

                textureTopLocation.setUniform1(4)
                textureBottomLocation.setUniform1(5)
                textureLeftLocation.setUniform1(6)
                textureRightLocation.setUniform1(7)

                nextTextureTopLocation.setUniform1(8)
                nextTextureBottomLocation.setUniform1(9)
                nextTextureLeftLocation.setUniform1(10)
                nextTextureRightLocation.setUniform1(11)

                opacityUniformLocation.setUniform1(opacity)
                // Extension flags go to the shader as 0 or 1.
                extendMaximumUniformLocation.setUniform1(booleanToInt(palette.maximumExtended))
                extendMinimumUniformLocation.setUniform1(booleanToInt(palette.minimumExtended))
                paletteMaximumStepLocation.setUniform1(paletteTexture.maximumStep.toFloat())
                paletteMinimumStepLocation.setUniform1(paletteTexture.minimumStep.toFloat())
                paletteSizeLocation.setUniform1(paletteTexture.steps.toFloat())
                filterCountLocation.setUniform1(filterCount)
                filterSizeLocation.setUniform1(filterSize)

                packedPrimaryBits.setUniform1(packedFormat.bits)
                packedPrimaryBitOffset.setUniform1(packedFormat.pixelBitsOffset)
                // -1 is sent when the format has no NaN value.
                packedPrimaryNanValue.setUniform1(packedFormat.nanValue?.toInt() ?: -1)
                packedPrimaryScale.setUniform1(packedFormat.scale.toFloat())
                packedPrimaryOffset.setUniform1(packedFormat.offset.toFloat())

                // Neighbor availability is judged against the start tile's center scale, and only
                // for the start tile's neighbors.
                val centerScale = tweenStartTexture.center.scale

                // Missing neighbor tiles fall back to the null texture
                val topStartTexture = tweenStartTexture.top?.texture ?: Texture.NULL
                val bottomStartTexture = tweenStartTexture.bottom?.texture ?: Texture.NULL
                val leftStartTexture = tweenStartTexture.left?.texture ?: Texture.NULL
                val rightStartTexture = tweenStartTexture.right?.texture ?: Texture.NULL

                // Neighbor availability checks
                neighborsTop.setUniform1(booleanToInt(tweenStartTexture.top.isValidNeighbor(centerScale)))
                neighborsBottom.setUniform1(booleanToInt(tweenStartTexture.bottom.isValidNeighbor(centerScale)))
                neighborsLeft.setUniform1(booleanToInt(tweenStartTexture.left.isValidNeighbor(centerScale)))
                neighborsRight.setUniform1(booleanToInt(tweenStartTexture.right.isValidNeighbor(centerScale)))

                // The previous VAO is saved so the caller's vertex state is untouched after the
                // draw.
                val prevVertexArrayObject = glGetInteger(GL_VERTEX_ARRAY_BINDING)
                glBindVertexArray(vao.id[0])
                try {
                    // Textures in texture unit order
                    val textures = arrayOf(
                        tweenStartTexture.center.texture,
                        tweenEndTexture.center.texture,
                        paletteTexture.texture,
                        filterTexture,
                        topStartTexture,
                        bottomStartTexture,
                        leftStartTexture,
                        rightStartTexture,
                        tweenEndTexture.top?.texture,
                        tweenEndTexture.bottom?.texture,
                        tweenEndTexture.left?.texture,
                        tweenEndTexture.right?.texture
                    )

                    // The active unit is saved separately because the loop below changes it for
                    // every unit.
                    val prevActiveTexture = glGetInteger(GL_ACTIVE_TEXTURE)

                    // Remember each unit's binding, then bind the new texture
                    val prevTextures = IntArray(textures.size) { i ->
                        glActiveTexture(GL_TEXTURE0 + i)
                        val prevTexture = glGetInteger(GL_TEXTURE_BINDING_2D)
                        glBindTexture(GL_TEXTURE_2D, textures[i]?.id?.get(0) ?: 0)
                        prevTexture
                    }

                    try {
                        // Turning culling off lets the quad draw whatever its winding. It is not
                        // turned back on afterwards.
                        if (glIsEnabled(GL_CULL_FACE)) {
                            glDisable(GL_CULL_FACE)
                        }

                        // Four strip vertices form two triangles covering the full viewport.
                        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)
                    } finally {
                        // Restore previous texture bindings
                        prevTextures.forEachIndexed { i, prevTexture ->
                            glActiveTexture(GL_TEXTURE0 + i)
                            glBindTexture(GL_TEXTURE_2D, prevTexture)
                        }
                        glActiveTexture(prevActiveTexture)
                    }
                } finally {
                    // Restore previous VAO
                    glBindVertexArray(prevVertexArrayObject)
                }
            } finally {
                glUseProgram(0)
            }
        }
    }

    /**
     * Only an interpolation change rebuilds the program, and the uniform locations are refreshed
     * with it. A palette that is not equal to the current one rebuilds the palette texture and the
     * filter texture.
     */
    override fun style(style: GridRasterStyle) {
        if (style.interpolation != currentInterpolation) {
            // Need to change the program
            program?.destroy()
            program = createProgram(style.interpolation == Interpolation.LINEAR)
            currentInterpolation = style.interpolation
        }
        // The isInitialized check makes the first call always build the palette texture.
        if (!::palette.isInitialized || style.palette != palette) {
            palette = style.palette
            if (::paletteTexture.isInitialized) {
                paletteTexture.texture.destroy()
            }
            paletteTexture = palette.toTexture { colorData, width, height ->
                colorData.toRgbaTexture(width, height, GL_LINEAR, GL_LINEAR)
            }
            // Rebuilt from the stored filter list whenever the palette changes, freeing the old
            // texture first.
            filterTexture.destroy()
            filterTexture = filter.toFilterTexture()
        }
        // Applies only to tile textures created after this call.
        tileTextureFilter = when (style.interpolation) {
            Interpolation.LINEAR -> GL_LINEAR
            Interpolation.NEAREST_NEIGHBOR -> GL_NEAREST
        }
    }
}
