/*
 * Draws each visible tile's particles as points into a 512x512 RGBA32F offscreen framebuffer, then
 * passes that texture through a trail renderer that fades earlier frames. Tiles are registered
 * with addPositionTile, updated by index through updateTexture, and filtered each frame against
 * the list given to setCurrentFrameTiles. render binds the framebuffer, clears it and calls
 * drawParticles. There, the vertex shader reads each particle's normalized position from the
 * tile's encoded texture and projects it for Mercator or globe. Construction runs GL calls through
 * the init block, so it needs a current GL context; destroy releases the framebuffer, texture,
 * renderbuffer and program.
 */
package com.weather.pangea.internal.graphics.particle

import android.opengl.GLES20.GL_CLAMP_TO_EDGE
import android.opengl.GLES20.GL_COLOR_ATTACHMENT0
import android.opengl.GLES20.GL_COLOR_BUFFER_BIT
import android.opengl.GLES20.GL_FLOAT
import android.opengl.GLES20.GL_FRAMEBUFFER
import android.opengl.GLES20.GL_NEAREST
import android.opengl.GLES20.GL_POINTS
import android.opengl.GLES20.GL_RENDERBUFFER
import android.opengl.GLES20.GL_RGBA
import android.opengl.GLES20.GL_TEXTURE0
import android.opengl.GLES20.GL_TEXTURE_2D
import android.opengl.GLES20.GL_TEXTURE_MAG_FILTER
import android.opengl.GLES20.GL_TEXTURE_MIN_FILTER
import android.opengl.GLES20.GL_TEXTURE_WRAP_S
import android.opengl.GLES20.GL_TEXTURE_WRAP_T
import android.opengl.GLES20.glDeleteRenderbuffers
import android.opengl.GLES30.GL_DEPTH24_STENCIL8
import android.opengl.GLES30.GL_DEPTH_STENCIL_ATTACHMENT
import android.opengl.GLES30.GL_RGBA32F
import com.weather.pangea.core.Tile
import com.weather.pangea.internal.graphics.GLProgram
import com.weather.pangea.internal.graphics.glActiveTexture
import com.weather.pangea.internal.graphics.glBindFramebuffer
import com.weather.pangea.internal.graphics.glBindRenderbuffer
import com.weather.pangea.internal.graphics.glBindTexture
import com.weather.pangea.internal.graphics.glClear
import com.weather.pangea.internal.graphics.glClearColor
import com.weather.pangea.internal.graphics.glDeleteFramebuffers
import com.weather.pangea.internal.graphics.glDeleteTextures
import com.weather.pangea.internal.graphics.glDrawArrays
import com.weather.pangea.internal.graphics.glFramebufferRenderbuffer
import com.weather.pangea.internal.graphics.glFramebufferTexture2D
import com.weather.pangea.internal.graphics.glGenFramebuffers
import com.weather.pangea.internal.graphics.glGenRenderbuffers
import com.weather.pangea.internal.graphics.glGenTextures
import com.weather.pangea.internal.graphics.glRenderbufferStorage
import com.weather.pangea.internal.graphics.glTexImage2D
import com.weather.pangea.internal.graphics.glTexParameteri
import com.weather.pangea.internal.graphics.glUseProgram
import com.weather.pangea.internal.graphics.glViewport

/**
 * This class renders particle positions to an offscreen texture, optionally passing it through a trail renderer.
 */
internal class ParticlePositionRender {

    /**
     * Both sides use the same constant, so the offscreen target is always square; the trail
     * renderer is built with these same sizes.
     */
    private val width = OFFSCREEN_TEXTURE_DIMENSION
    private val height = OFFSCREEN_TEXTURE_DIMENSION
    /**
     * GL handles stay 0 until createFBO fills them; createFBO and destroy treat 0 as "not
     * allocated".
     */
    private var fbo: Int = 0
    private var offscreenTexture: Int = 0
    private var renderBuffer: Int = 0

    // Created lazily on the first render
    private var trailRenderer: ParticleTrailRender? = null

    /**
     * Program that draws the particle positions.
     */
    private var particlePositionGLProgram: GLProgram? = null

    /**
     * Each vertex maps its gl_VertexID to a texel at (id % texWidth, id / texWidth); for texWidth
     * 32, id 70 reads texel (6, 2). Positions outside [0,1] are placed at clip coordinate -2 with
     * point size 0, so they fall outside the clip volume and draw nothing. Inside positions have y
     * flipped, are then offset into normalized EPSG:3857 space and projected flat or onto the
     * globe.
     */
    private val vertexShaderSource: String = """
            #version 300 es

            uniform sampler2D particlePositionsTexture;
            uniform int texWidth;
            uniform float worldSize;
            uniform int u_projection_type; // 0 = Mercator, 1 = Globe

            struct NormalizedEPSG3857 {
                float x;
                float y;
                float normalizedTileSize;
            };
            uniform NormalizedEPSG3857 u_offset;
            uniform mat4 u_matrix;

            flat out vec2 tileUV;

            const float PI = 3.14159265359;
            const float EXTENT = 8192.0;
            const float GLOBE_RADIUS = EXTENT / PI / 2.0;
            const float earthRadius = 6371008.8;

            float my_radians(float degrees) {
                return degrees * PI / 180.0;
            }

            float globeMetersToEcef(float d) {
                return d * GLOBE_RADIUS / earthRadius;
            }

            float latFromMercatorY(float y) {
                float y2 = 180.0 - y * 360.0;
                return 360.0 / PI * atan(exp(my_radians(y2))) - 90.0;
            }

            float lngFromMercatorX(float x) {
                return x * 360.0 - 180.0;
            }

            vec3 csLatLngToECEF(float cosLat, float sinLat, float lngDeg, float radius) {
                float lngRad = my_radians(lngDeg);
                float sx = cosLat * sin(lngRad) * radius;
                float sy = -sinLat * radius;
                float sz = cosLat * cos(lngRad) * radius;
                return vec3(sx, sy, sz);
            }

            vec3 latLngToECEF(float latDeg, float lngDeg, float radius) {
                float latRad = my_radians(latDeg);
                return csLatLngToECEF(cos(latRad), sin(latRad), lngDeg, radius);
            }

            vec3 toEcef(float x, float y, float altitude) {
                float altInEcef = globeMetersToEcef(altitude);
                float radius = GLOBE_RADIUS + altInEcef;
                float lat = latFromMercatorY(y);
                float lng = lngFromMercatorX(x);
                return latLngToECEF(lat, lng, radius);
            }

            void main() {
                int x = gl_VertexID % texWidth;
                int y = gl_VertexID / texWidth;

                vec4 state = texelFetch(particlePositionsTexture, ivec2(x, y), 0);
                vec2 pos = state.xy;

                if (any(greaterThan(pos, vec2(1.0))) || any(lessThan(pos, vec2(0.0)))) {
                    gl_Position = vec4(-2.0, -2.0, -2.0, 1.0);
                    gl_PointSize = 0.0;
                    tileUV = vec2(0.5);
                    return;
                }

                vec2 invertPos = vec2(pos.x, 1.0 - pos.y);
                vec2 worldCoord = vec2(u_offset.x, u_offset.y) + invertPos * u_offset.normalizedTileSize;
                tileUV = invertPos;
                gl_PointSize = 2.0;

                if (u_projection_type == 0) {
                    gl_Position = u_matrix * vec4(worldCoord.x * worldSize, worldCoord.y * worldSize, 0.0, 1.0);
                } else {
                    vec4 globeProjectedPos = u_matrix * vec4(toEcef(worldCoord.x, worldCoord.y, 1.0), 1.0);
                    if (globeProjectedPos.w != 0.0) {
                        globeProjectedPos /= globeProjectedPos.w;
                    }
                    gl_Position = globeProjectedPos;
                }
            }
        """.trimIndent() + "\n"

    /**
     * With a palette, the style value is normalized and snapped to a palette cell centre. For min
     * 0, max 10 and size 5, a value of 7 gives norm 0.7, snapped 0.6 and uv 0.7, which is cell
     * index 3. A value of 12 with extended max clamps to 0.8 and gives uv 0.9, the last cell.
     * Without the extend flag, out-of-range values are discarded.
     */
    private val fragmentShaderSource: String = """
            #version 300 es
            precision highp float;

            out vec4 FragColor;

            flat in vec2 tileUV;

            uniform sampler2D paletteTexture;
            uniform sampler2D styleTexture;

            uniform float u_palette_min_step;
            uniform float u_palette_max_step;
            uniform int u_palette_size;
            uniform int u_extended_min;
            uniform int u_extended_max;
            uniform int u_has_palette;
            uniform vec4 v_color;

            void main() {
                vec4 color;
                if (u_has_palette == 0) {
                    color = v_color;
                } else {
                    float raw_value = texture(styleTexture, tileUV).r;

                    if (isnan(raw_value) ||
                        (raw_value < u_palette_min_step && (u_extended_min == 0)) ||
                        (raw_value > u_palette_max_step && (u_extended_max == 0))) {
                        discard;
                    }

                    float palette_step = 1.0 / float(u_palette_size);
                    float norm_value = (raw_value - u_palette_min_step) / (u_palette_max_step - u_palette_min_step);
                    float snapped_value = floor(norm_value * float(u_palette_size)) / float(u_palette_size);
                    float clamped_value = clamp(snapped_value, 0.0, 1.0 - palette_step);
                    vec2 palette_uv = vec2(clamped_value + 0.5 * palette_step, 0.5);
                    color = texture(paletteTexture, palette_uv);
                }

                FragColor = color;
            }
        """.trimIndent()

    /**
     * Runs createFBO during construction, so all GL resources and the program exist before the
     * first render.
     */
    init {
        createFBO()
    }

    private fun createFBO() {
        // Makes a repeated call a no-op once the framebuffer has been allocated.
        if (fbo != 0) {
            return
        }

        // Create FBO and texture
        fbo = glGenFramebuffers(1)[0]
        glBindFramebuffer(GL_FRAMEBUFFER, fbo)

        offscreenTexture = glGenTextures(1)[0]
        glBindTexture(GL_TEXTURE_2D, offscreenTexture)

        // A null data pointer allocates float storage without uploading anything; the first render
        // clears it anyway.
        glTexImage2D(
            GL_TEXTURE_2D, 0, GL_RGBA32F,
            width, height, 0,
            GL_RGBA, GL_FLOAT, null
        )

        // Nearest filtering is used because RGBA32F textures are not filterable in core OpenGL ES
        // 3.0.
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE)
        glFramebufferTexture2D(
            GL_FRAMEBUFFER,
            GL_COLOR_ATTACHMENT0,
            GL_TEXTURE_2D,
            offscreenTexture,
            0
        )

        renderBuffer = glGenRenderbuffers(1)[0]
        glBindRenderbuffer(GL_RENDERBUFFER, renderBuffer)
        // The depth-stencil storage uses the same width and height as the colour texture attached
        // above.
        glRenderbufferStorage(GL_RENDERBUFFER, GL_DEPTH24_STENCIL8, width, height)
        glFramebufferRenderbuffer(GL_FRAMEBUFFER, GL_DEPTH_STENCIL_ATTACHMENT, GL_RENDERBUFFER, renderBuffer)
        // Unbinds the framebuffer so later drawing goes to the default framebuffer until render
        // binds fbo again.
        glBindFramebuffer(GL_FRAMEBUFFER, 0)

        // checkNotNull throws IllegalStateException when shader compilation or linking yields
        // null, so construction fails instead of leaving the renderer without a program.
        if (particlePositionGLProgram == null) {
            particlePositionGLProgram =
                checkNotNull(
                    GLProgram.create(vertexShaderSource, fragmentShaderSource)
                ) { "Failed to create particle position GLProgram" }
        }
    }


    // Draw particles using positions from texture
    private fun drawParticles(
        projectionMatrix: FloatArray,
        worldSize: Float,
        projection: Int,
        paletteInfo: PaletteParameters?,
        lineColor: FloatArray
    ) {
        // Once destroy has nulled the program, drawing is skipped and no GL state changes.
        if(particlePositionGLProgram == null) return
        particlePositionGLProgram?.let { program ->
            glUseProgram(program.id)
            try {
                program.getUniformLocation("u_matrix").setUniformMatrix4fv(projectionMatrix)
                // Points the palette sampler at texture unit 1, the same unit that is bound below
                // when palette parameters are present.
                program.getUniformLocation("paletteTexture").setUniform1(1)
                // Defaults to the flat line colour; it is switched to 1 only inside the palette
                // block, after all palette uniforms are set.
                program.getUniformLocation("u_has_palette").setUniform1(0)
                program.getUniformLocation("v_color").setUniform4v(lineColor)

                paletteInfo?.let {
                    glActiveTexture(GL_TEXTURE0 + 1)
                    glBindTexture(GL_TEXTURE_2D, paletteInfo.paletteTexture)

                    program.getUniformLocation("u_palette_size")
                        .setUniform1(paletteInfo.paletteSize)
                    program.getUniformLocation("u_extended_min")
                        .setUniform1(if (paletteInfo.extendMin) 1 else 0)
                    program.getUniformLocation("u_extended_max")
                        .setUniform1(if (paletteInfo.extendMax) 1 else 0)
                    program.getUniformLocation("u_palette_min_step")
                        .setUniform1(paletteInfo.paletteMinStep)
                    program.getUniformLocation("u_palette_max_step")
                        .setUniform1(paletteInfo.paletteMaxStep)
                    program.getUniformLocation("u_has_palette").setUniform1(1)
                }

                // Only tiles in the current frame list are drawn; membership uses the equality of
                // Tile. An empty list draws nothing, and the framebuffer stays cleared.
                tileArray.forEach { tile ->
                    if (tile.tile.tile !in currentFrameTiles) return@forEach

                    // Tile offset in normalized EPSG:3857 space
                    val offset = tileToEPSG3857Normalized(
                        tile.tile.tile.x,
                        tile.tile.tile.y,
                        tile.tile.tile.z,
                        tile.tile.world.toFloat()
                    )
                    // The triple holds the tile's normalized x and y origin and its normalized
                    // edge length.
                    val offsetX = offset.component1()
                    val offsetY = offset.component2()
                    val tileSize = offset.component3()

                    // Unit 0 receives this tile's encoded particle positions, matching the sampler
                    // index set to 0 below.
                    glActiveTexture(GL_TEXTURE0)
                    glBindTexture(GL_TEXTURE_2D, tile.encodedTexture)
                    // When the tile has no style texture, id 0 is bound, which leaves unit 2 with
                    // no texture.
                    val styleTextureId = tile.tile.styleTexture?.let { styleTexture ->
                        styleTexture.texture.id[0]
                    } ?: 0
                    glActiveTexture(GL_TEXTURE0 + 2)
                    glBindTexture(GL_TEXTURE_2D, styleTextureId)

                    // Set uniforms
                    program.getUniformLocation("particlePositionsTexture").setUniform1(0)
                    program.getUniformLocation("styleTexture").setUniform1(2)
                    program.getUniformLocation("u_projection_type").setUniform1(projection)
                    // texWidth sets how many particles sit in each texel row; with dimension 32,
                    // 1024 particles fill 32 rows.
                    program.getUniformLocation("texWidth").setUniform1(tile.dimension)
                    program.getUniformLocation("worldSize").setUniform1(worldSize)

                    // Set tile offset uniforms (x, y, normalizedTileSize)
                    program.getUniformLocation("u_offset.x").setUniform1(offsetX)
                    program.getUniformLocation("u_offset.y").setUniform1(offsetY)
                    program.getUniformLocation("u_offset.normalizedTileSize").setUniform1(tileSize)

                    // Draw this tile's particles
                    glDrawArrays(GL_POINTS, 0, tile.numParticles)
                }
            } finally {
                // The finally block resets the program even when setting a uniform throws, so the
                // particle program is not left bound.
                glUseProgram(0)
            }
        }

        // Drawing into the offscreen texture is finished, so the framebuffer is unbound before the
        // trail pass.
        glBindFramebuffer(GL_FRAMEBUFFER, 0)
    }

    /**
     * Replaced each frame by setCurrentFrameTiles and read only by the filter in drawParticles.
     */
    private var currentFrameTiles: List<Tile> = emptyList()

    internal fun setCurrentFrameTiles(tiles: List<Tile>) {
        currentFrameTiles = tiles
    }

    /**
     * Appends the tile, so its index for updateTexture is the number of tiles added before it.
     */
    internal fun addPositionTile(info: PositionTile) {
        tileArray.add(info)
    }

    /**
     * Each handle is deleted only when it is nonzero. The program is destroyed and nulled so that
     * a later drawParticles returns early.
     */
    internal fun destroy() {
        if(fbo != 0) glDeleteFramebuffers(intArrayOf(fbo))
        if (offscreenTexture != 0) {
            glDeleteTextures(intArrayOf(offscreenTexture))
        }
        if (renderBuffer != 0) {
            glDeleteRenderbuffers(1, intArrayOf(renderBuffer), 0)
        }
        particlePositionGLProgram?.destroy()
        particlePositionGLProgram = null
    }

    internal val tileCount: Int
        get() = tileArray.size

    // Renders the particles and returns the id of the resulting texture
    internal fun render(
        parameters: ParticlePositionParameters
    ): Int {
        // The trail renderer is built on the first render, using the same 512x512 size as the
        // offscreen texture.
        if (trailRenderer == null) {
            trailRenderer = ParticleTrailRender(width, height)
        }

        // While the camera moves, the trail textures are cleared so that streaks drawn for the old
        // view do not remain.
        if (parameters.isCameraMoving) {
            trailRenderer?.clearTrailTextures()
        }

        // Render particles to offscreen FBO
        glBindFramebuffer(GL_FRAMEBUFFER, fbo)
        // The viewport must match the offscreen size so that clip space covers the whole texture;
        // the caller's viewport is not restored here.
        glViewport(0, 0, width, height)
        glClearColor(0f, 0f, 0f, 0f)
        glClear(GL_COLOR_BUFFER_BIT)

        drawParticles(
            parameters.projectionMatrix,
            parameters.worldSize,
            parameters.projectionType,
            parameters.paletteTexture,
            parameters.lineColor
        )

        // Apply the fading trail when a trail renderer exists
        return trailRenderer?.let {
            // Blends the freshly drawn particles into the fading trail. The trail texture, not the
            // raw offscreen one, is what gets returned.
            it.renderTrail(offscreenTexture, parameters.fadingFactor)
            it.getTrailTexture()
        } ?: offscreenTexture
    }

    /**
     * Insertion order defines the indices used by updateTexture and the draw order in
     * drawParticles.
     */
    private val tileArray = ArrayList<PositionTile>()

    internal fun updateTexture(
        index: Int,
        texture: Int,
        tile: ParticleTile,
        ) {
        // index must lie in 0 until tileCount; otherwise ArrayList throws
        // IndexOutOfBoundsException.
        tileArray[index].encodedTexture = texture
        tileArray[index].tile = tile
    }

    private companion object {

        /**
         * Used for both the offscreen texture and the trail renderer dimensions.
         */
        private const val OFFSCREEN_TEXTURE_DIMENSION = 512
    }
}
