/*
 * Draws gridded data tiles as contour lines and filled bands by running a contour fragment shader
 * over one textured quad. Float tile data is uploaded as a floating-point texture, and the contour
 * style is packed into fixed-size vec4 arrays. Each draw binds the program, pushes those arrays
 * together with the per-tile scale and offset as uniforms, and draws the quad as a triangle strip.
 * style() must run before drawing because it builds the program lazily; until then every render
 * call does nothing. Every GL binding changed during setup or drawing is put back afterwards,
 * except the current program.
 */
package com.weather.pangea.internal.graphics.grid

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
import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.internal.graphics.TextureDetails
import com.weather.pangea.internal.graphics.glActiveTexture
import com.weather.pangea.internal.graphics.glBindBuffer
import com.weather.pangea.internal.graphics.glBindTexture
import com.weather.pangea.internal.graphics.glBindVertexArray
import com.weather.pangea.internal.graphics.glDrawArrays
import com.weather.pangea.internal.graphics.glGetInteger
import com.weather.pangea.internal.graphics.glUseProgram
import com.weather.pangea.internal.graphics.toFloatingPointTexture
import com.weather.pangea.internal.graphics.shaders.buildContourGridFragmentShader
import com.weather.pangea.visual.GridContourStyle
import com.weather.pangea.visual.a
import com.weather.pangea.visual.b
import com.weather.pangea.visual.g
import com.weather.pangea.visual.r

internal class GLContourGridRenderer : GridRenderer<GridContourStyle> {
    /**
     * Four vertices of five floats each, an xyz clip-space position followed by a uv texture
     * coordinate. They cover the whole viewport from -1 to 1 with uv 0 to 1, ordered so a
     * four-vertex triangle strip fills the quad.
     */
    private val vbo: GLArrayBuffer = GLArrayBuffer.create(
        -1f, -1f, 0f, 0f, 0f,
        -1f, 1f, 0f, 0f, 1f,
        1f, -1f, 0f, 1f, 0f,
        1f, 1f, 0f, 1f, 1f
    )
    private val vao: GLVertexArray
    /**
     * Stays null until style() compiles the shaders, and again if compilation returns null;
     * renderWithTexture skips drawing while it is null.
     */
    private var program: GLProgram? = null

    /**
     * These locations keep NULL until createProgram succeeds, then hold the lookups for the
     * current program.
     */
    private var scaleLocation: GLUniformLocation = GLUniformLocation.NULL
    private var offsetLocation: GLUniformLocation = GLUniformLocation.NULL
    private var textureLocation: GLUniformLocation = GLUniformLocation.NULL
    private var opacityLocation: GLUniformLocation = GLUniformLocation.NULL
    private var resolutionLocation: GLUniformLocation = GLUniformLocation.NULL
    private var thicknessMultiplierLocation: GLUniformLocation = GLUniformLocation.NULL
    private var baseCellSizeLocation: GLUniformLocation = GLUniformLocation.NULL

    // Uniforms for style attributes
    private var isoLineCountLocation: GLUniformLocation = GLUniformLocation.NULL
    private var isoBandCountLocation: GLUniformLocation = GLUniformLocation.NULL
    private var isoLineParamsLocation: GLUniformLocation = GLUniformLocation.NULL
    private var isoLineColorsLocation: GLUniformLocation = GLUniformLocation.NULL
    private var isoBandRangesLocation: GLUniformLocation = GLUniformLocation.NULL
    private var isoBandColorsLocation: GLUniformLocation = GLUniformLocation.NULL

    // Arrays to hold style data before sending to shader
    private val isoLineParams = FloatArray(MAX_STYLES * FLOATS_PER_VEC4)
    /**
     * Each array holds MAX_STYLES vec4 slots (128 floats) and is sent whole on every draw; slots
     * past the active count stay zeroed.
     */
    private val isoLineColors = FloatArray(MAX_STYLES * FLOATS_PER_VEC4)
    private val isoBandRanges = FloatArray(MAX_STYLES * FLOATS_PER_VEC4)
    private val isoBandColors = FloatArray(MAX_STYLES * FLOATS_PER_VEC4)

    /**
     * Number of valid vec4 slots in the arrays above, capped at MAX_STYLES, so the shader knows
     * how many entries to read.
     */
    private var isoLineCount = 0
    private var isoBandCount = 0

    init {
        // The VBO must be bound while the attribute pointers are set, because each pointer records
        // the buffer bound at that moment into the VAO; the previous binding is saved so it can be
        // restored.
        val prevBuffer = glGetInteger(34964) // GL_ARRAY_BUFFER_BINDING
        glBindBuffer(34962, vbo.id[0]) // GL_ARRAY_BUFFER
        try {
            vao = GLVertexArray.create()

            val prevVAO = glGetInteger(34229) // GL_VERTEX_ARRAY_BINDING
            glBindVertexArray(vao.id[0])
            try {
                // Stride is 5 floats (20 bytes): attribute 0 reads 3 position floats at byte 0,
                // and attribute 1 reads 2 texcoord floats at byte 12.
                vao.floatAttribPointer(0, 3, false, 5 * 4, 0)
                vao.floatAttribPointer(1, 2, false, 5 * 4, 3 * 4)
                vao.enableAttribArray(0)
                vao.enableAttribArray(1)
            } finally {
                // Both finally blocks restore the caller's VAO and buffer bindings even if
                // attribute setup throws.
                glBindVertexArray(prevVAO)
            }
        } finally {
            glBindBuffer(34962, prevBuffer) // GL_ARRAY_BUFFER
        }
    }

    /**
     * A standalone texture fills the quad directly: scale 1 and offset 0 keep the texcoords at
     * 0..1.
     */
    override fun renderTile(
        texture: Texture,
        opacity: Float,
        commandEncoder: CommandEncoder
    ) {
        renderWithTexture(texture, 1.0, 0.0, 0.0, opacity)
    }

    /**
     * Draws the start tile's texture with its scale and offset.
     */
    override fun tweenTile(
        tweenStartTexture: TextureDetails,
        tweenEndTexture: TextureDetails,
        tweenRatio: Double,
        opacity: Float,
        commandEncoder: CommandEncoder
    ) {
        renderWithTexture(
            tweenStartTexture.texture,
            tweenStartTexture.scale,
            tweenStartTexture.offsetX,
            tweenStartTexture.offsetY,
            opacity
        )
    }
    /**
     * Draws only the center texture of the neighborhood, mapped by that entry's own scale and
     * offset.
     */
    override fun renderTile(
        texture: NeighboringTextureDetails,
        opacity: Float,
        commandEncoder: CommandEncoder
    ) {
        with(texture.center) {
            renderWithTexture(this.texture, scale, offsetX, offsetY, opacity)
        }
    }

    override fun tweenTile(
        tweenStartTexture: NeighboringTextureDetails,
        tweenEndTexture: NeighboringTextureDetails,
        tweenRatio: Double,
        opacity: Float,
        commandEncoder: CommandEncoder
    ) {
        with(tweenStartTexture.center) {
            renderWithTexture(this.texture, scale, offsetX, offsetY, opacity)
        }
    }

    /**
     * Sets every uniform, binds the texture on unit 0 and the VAO, and draws the quad, restoring
     * the texture unit, texture and VAO bindings in reverse order afterwards.
     */
    private fun renderWithTexture(
        texture: Texture,
        scale: Double,
        offsetX: Double,
        offsetY: Double,
        opacity: Float
    ) {
        program?.let { program ->
            glUseProgram(program.id)
            try {
                // The vertex shader computes texcoord = uv * scale + offset; for example scale 0.5
                // with offset (0.5, 0) samples u 0.5..1 and v 0..0.5, one quarter of the texture.
                scaleLocation.setUniform2f(scale.toFloat(), scale.toFloat())
                offsetLocation.setUniform2f(offsetX.toFloat(), offsetY.toFloat())
                // Sampler 0 matches the texture unit made active below.
                textureLocation.setUniform1(0)
                opacityLocation.setUniform1(opacity)
                // Resolution comes from the last style packed, and base cell size from the last
                // texture created, not from this particular texture.
                resolutionLocation.setUniform1(currentResolution)
                thicknessMultiplierLocation.setUniform1(THICKNESS_MULTIPLIER)
                baseCellSizeLocation.setUniform1(currentBaseCellSize)

                isoLineCountLocation.setUniform1(isoLineCount)
                isoBandCountLocation.setUniform1(isoBandCount)
                // Each call uploads the full 32-element array starting at element [0].
                isoLineParamsLocation.setUniform4v(isoLineParams)
                isoLineColorsLocation.setUniform4v(isoLineColors)
                isoBandRangesLocation.setUniform4v(isoBandRanges)
                isoBandColorsLocation.setUniform4v(isoBandColors)

                // The previous active unit and unit-0 binding are saved so the finally block can
                // put them back.
                val prevActiveTexture = glGetInteger(34016) // GL_ACTIVE_TEXTURE
                glActiveTexture(33984) // GL_TEXTURE0
                val prevTexture = glGetInteger(32873) // GL_TEXTURE_BINDING_2D
                glBindTexture(3553, texture.id[0]) // GL_TEXTURE_2D
                try {
                    val vao = vao
                    val prevVAO = glGetInteger(34229) // GL_VERTEX_ARRAY_BINDING
                    glBindVertexArray(vao.id[0])
                    try {
                        glDrawArrays(5, 0, 4) // GL_TRIANGLE_STRIP
                    } finally {
                        glBindVertexArray(prevVAO)
                    }
                } finally {
                    // Unit 0 is made active again first so that the restored binding lands on unit
                    // 0 before the caller's active unit is reinstated.
                    glActiveTexture(33984)
                    glBindTexture(3553, prevTexture)
                    glActiveTexture(prevActiveTexture)
                }
            } finally {
                // Unbinds the program rather than restoring any earlier one.
                glUseProgram(0)
            }
        }
    }

    private var currentResolution: Float = 1f
    /**
     * Shared by all tiles: createTexture overwrites it for every new texture.
     */
    private var currentBaseCellSize: Float = BASE_CELL_SIZE_SMALL_TILE

    override fun createTexture(tileSize: Size, data: FloatArray): Texture {
        // Width above 256 selects the smaller cell size; for example a 512-wide tile gets
        // 0.75/1000 and a 256-wide tile gets 1.5/1000.
        currentBaseCellSize = if (tileSize.width > SMALL_TILE_WIDTH) {
            BASE_CELL_SIZE_LARGE_TILE
        } else {
            BASE_CELL_SIZE_SMALL_TILE
        }
        // Uses platform byte order so the GPU reads the floats as written.
        return data.toDataBuffer(platformEndianness).toFloatingPointTexture(tileSize)
    }

    override fun setFilter(filter: List<DoubleRange>) {
        // Unsupported
    }

    /**
     * The program may be null if style() was never called or compilation failed, hence the safe
     * call.
     */
    override fun destroy() {
        vao.destroy()
        vbo.destroy()
        program?.destroy()
        program = null
    }

    /**
     * Compiles the pass-through vertex shader with the generated contour fragment shader and, only
     * on success, caches all uniform locations. Array uniforms are looked up by their [0] element
     * so one vector upload can fill the whole array.
     */
    private fun createProgram(): GLProgram? {
        return GLProgram.create(
            """
                #version 300 es
                layout(location = 0) in vec4 vPosition;
                layout(location = 1) in vec2 vTexCoord;
                uniform vec2 u_scale;
                uniform vec2 u_offset;
                out vec2 v_texcoord;
                void main() {
                    v_texcoord = vTexCoord * u_scale + u_offset;
                    gl_Position = vPosition;
                }
            """.trimIndent(),
            buildContourGridFragmentShader()
        )?.also { prog ->
            scaleLocation = prog.getUniformLocation("u_scale")
            offsetLocation = prog.getUniformLocation("u_offset")
            textureLocation = prog.getUniformLocation("u_texture")
            opacityLocation = prog.getUniformLocation("u_opacity")
            resolutionLocation = prog.getUniformLocation("u_resolution")
            thicknessMultiplierLocation = prog.getUniformLocation("u_thickness_multiplier")
            baseCellSizeLocation = prog.getUniformLocation("u_base_cell_size")

            isoLineCountLocation = prog.getUniformLocation("u_iso_line_count")
            isoBandCountLocation = prog.getUniformLocation("u_iso_band_count")
            isoLineParamsLocation = prog.getUniformLocation("u_iso_line_params[0]")
            isoLineColorsLocation = prog.getUniformLocation("u_iso_line_colors[0]")
            isoBandRangesLocation = prog.getUniformLocation("u_iso_band_ranges[0]")
            isoBandColorsLocation = prog.getUniformLocation("u_iso_band_colors[0]")
        }
    }

    /**
     * Starts null, so the first style() call always packs the style data.
     */
    private var currentStyle: GridContourStyle? = null

    override fun style(style: GridContourStyle) {
        // Retried on each call while creation keeps returning null.
        if (program == null) {
            program = createProgram()
        }
        // Uses equality, so restyling with an equal style skips repacking.
        if (style != currentStyle) {
            currentStyle = style
            updateStyleData(style)
        }
    }

    private fun updateStyleData(style: GridContourStyle) {
        currentResolution = style.resolution.toFloat()

        // Populate IsoLine data
        isoLineCount = style.isolines.size.coerceAtMost(MAX_STYLES)
        // Arrays are cleared first so that slots left over from a previous, longer style do not
        // stay visible to the shader.
        isoLineParams.fill(0f)
        isoLineColors.fill(0f)
        // Entries beyond MAX_STYLES are dropped. Each slot holds the level and the line width,
        // then two unused floats.
        style.isolines.take(MAX_STYLES).forEachIndexed { index, (level, lineStyle) ->
            val i = index * FLOATS_PER_VEC4
            isoLineParams[i] = level.toFloat()
            isoLineParams[i + 1] = lineStyle.width.toFloat()
            // isoLineParams[i + 2] and isoLineParams[i + 3] are padding
            isoLineColors[i] = lineStyle.color.r / COLOR_CHANNEL_MAX
            // Red, green and blue are divided by 255 to give 0..1, so 255 becomes 1.0 and 128
            // about 0.502; alpha is converted without scaling.
            isoLineColors[i + 1] = lineStyle.color.g / COLOR_CHANNEL_MAX
            isoLineColors[i + 2] = lineStyle.color.b / COLOR_CHANNEL_MAX
            isoLineColors[i + 3] = lineStyle.color.a.toFloat()
        }

        // Populate IsoBand data
        isoBandCount = style.isobands.size.coerceAtMost(MAX_STYLES)
        isoBandRanges.fill(0f)
        isoBandColors.fill(0f)
        style.isobands.take(MAX_STYLES).forEachIndexed { index, (range, areaStyle) ->
            val i = index * FLOATS_PER_VEC4
            // Each band slot stores the first and last ends of its range in x and y.
            isoBandRanges[i] = range.first.toFloat()
            isoBandRanges[i + 1] = range.last.toFloat()
            // isoBandRanges[i + 2] and isoBandRanges[i + 3] are padding
            isoBandColors[i] = areaStyle.color.r / COLOR_CHANNEL_MAX
            isoBandColors[i + 1] = areaStyle.color.g / COLOR_CHANNEL_MAX
            isoBandColors[i + 2] = areaStyle.color.b / COLOR_CHANNEL_MAX
            isoBandColors[i + 3] = areaStyle.color.a.toFloat()
        }
    }

    companion object {
        /**
         * Must agree with the array sizes the fragment shader declares, because the full arrays
         * are uploaded.
         */
        private const val MAX_STYLES = 32
        private const val FLOATS_PER_VEC4 = 4
        private const val THICKNESS_MULTIPLIER = 4.0f
        private const val SMALL_TILE_WIDTH = 256.0

        /**
         * Cell sizes are expressed in thousandths; the large-tile value is half the small-tile
         * one.
         */
        private const val BASE_CELL_SIZE_SMALL_TILE = 1.5f / 1000f
        private const val BASE_CELL_SIZE_LARGE_TILE = 0.75f / 1000f
        private const val COLOR_CHANNEL_MAX = 255f
    }
}
