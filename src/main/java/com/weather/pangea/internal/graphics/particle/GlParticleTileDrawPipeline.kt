/*
 * Draws one tile's particles as round GL points into whichever framebuffer is bound. The program
 * and the index buffer are built lazily on the first draw and then reused. The vertex stream is
 * only the sequence 0, 1, 2, … as floats. The vertex shader turns each index into a texel of the
 * position texture and maps that position, plus the neighbor offset, into NDC. The fragment shader
 * colors each point with a solid color or a palette lookup of the style texture. destroy frees
 * both GL objects and clears the state, so a later draw rebuilds them.
 */
package com.weather.pangea.internal.graphics.particle

import android.opengl.GLES20.GL_ARRAY_BUFFER
import android.opengl.GLES20.GL_BLEND
import android.opengl.GLES20.GL_CULL_FACE
import android.opengl.GLES20.GL_DEPTH_TEST
import android.opengl.GLES20.GL_FLOAT
import android.opengl.GLES20.GL_LINEAR
import android.opengl.GLES20.GL_POINTS
import android.opengl.GLES20.GL_STATIC_DRAW
import android.opengl.GLES20.GL_TEXTURE0
import android.opengl.GLES20.GL_TEXTURE1
import android.opengl.GLES20.GL_TEXTURE2
import android.opengl.GLES20.GL_TEXTURE_2D
import android.opengl.GLES20.GL_TEXTURE_MAG_FILTER
import android.opengl.GLES20.GL_TEXTURE_MIN_FILTER
import com.weather.pangea.internal.graphics.GLProgram
import com.weather.pangea.internal.graphics.glActiveTexture
import com.weather.pangea.internal.graphics.glBindBuffer
import com.weather.pangea.internal.graphics.glBindTexture
import com.weather.pangea.internal.graphics.glBufferData
import com.weather.pangea.internal.graphics.glDeleteBuffers
import com.weather.pangea.internal.graphics.glDisable
import com.weather.pangea.internal.graphics.glDisableVertexAttribArray
import com.weather.pangea.internal.graphics.glDrawArrays
import com.weather.pangea.internal.graphics.glEnableVertexAttribArray
import com.weather.pangea.internal.graphics.glGenBuffers
import com.weather.pangea.internal.graphics.glTexParameteri
import com.weather.pangea.internal.graphics.glUseProgram
import com.weather.pangea.internal.graphics.glVertexAttribPointer

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Pipeline for drawing a single particle layer from a [ParticleTileDrawData]'s position texture
 * into an FBO.
 *
 * Steps:
 *  1. Upload particle indices as a GL_FLOAT vertex buffer.
 *  2. Bind [ParticleTileDrawData.positionTexture] to texture unit 0.
 *  3. Vertex shader: `idx = int(index)` → `ivec2(idx % texWidth, idx / texWidth)` → `texelFetch`
 *     → map `position.xy` (plus the tile draw offset) into the FBO's NDC.
 *  4. Fragment shader: solid line colour or palette colour.
 *  5. `glDrawArrays(GL_POINTS, 0, numParticles)`.
 */
class GlParticleTileDrawPipeline {

    /**
     * Looks up every uniform location once, when the program is linked, so draw only sets values.
     * Each string must match a uniform name declared in the shaders below.
     */
    class LinkedProgram(internal val glProgram: GLProgram) {
        internal val pointSize = glProgram.getUniformLocation("u_point_size")
        internal val tileDrawOffset = glProgram.getUniformLocation("u_tile_draw_offset")
        internal val hasPalette = glProgram.getUniformLocation("u_has_palette")
        internal val color = glProgram.getUniformLocation("u_color")
        internal val positions = glProgram.getUniformLocation("u_positions")
        internal val styleTexture = glProgram.getUniformLocation("u_style_texture")
        internal val paletteTexture = glProgram.getUniformLocation("u_palette_texture")
        internal val paletteSize = glProgram.getUniformLocation("u_palette_size")
        internal val paletteMinStep = glProgram.getUniformLocation("u_palette_min_step")
        internal val paletteMaxStep = glProgram.getUniformLocation("u_palette_max_step")
        internal val extendedMin = glProgram.getUniformLocation("u_extended_min")
        internal val extendedMax = glProgram.getUniformLocation("u_extended_max")
        internal val texWidth = glProgram.getUniformLocation("u_tex_width")
        internal val styleOffset = glProgram.getUniformLocation("u_style_offset")
        internal val styleScale = glProgram.getUniformLocation("u_style_scale")
    }

    /**
     * Null until a link succeeds; destroy resets it to null.
     */
    private var program: LinkedProgram? = null
    /**
     * GL name of the index buffer; 0 means none has been generated yet.
     */
    private var indexBuffer: Int = 0
    /**
     * Number of float indices in the buffer. It only grows, because a smaller count reuses the
     * prefix 0..count-1.
     */
    private var indexBufferCapacity: Int = 0

    //language=GLSL
    private val vertexShader = """
        #version 300 es

        layout(location = 0) in float a_index;

        uniform sampler2D u_positions;
        uniform int u_tex_width;
        uniform float u_point_size;
        // Shifts a particle by whole tiles (in the 2x position space, so ±0.5 per tile) so a neighbor
        // tile's particles can be drawn into this tile's FBO at the matching edge. (0,0) for own particles.
        uniform vec2 u_tile_draw_offset;

        flat out vec2 v_tile_uv;

        void main() {
            int idx = int(a_index);
            int texX = idx % u_tex_width;
            int texY = idx / u_tex_width;
            vec4 state = texelFetch(u_positions, ivec2(texX, texY), 0);
            vec2 pos = state.xy;

            // Position space is 2x the tile; the visible tile is the center half [0.25, 0.75]. Map that
            // center half (after the neighbor shift) to the FBO's NDC [-1, 1] — pos = 0.25 -> -1 in X,
            // and pos = 0.25 -> +1 in Y (Y flipped to keep pos.y = 0.25 at the FBO top, matching the data
            // sampling). Particles outside the visible range fall outside NDC and are clipped; the neighbor
            // shift brings a neighbor's margin particles into this tile's edge.
            vec2 drawPos = pos + u_tile_draw_offset;
            gl_Position = vec4(
                (drawPos.x - 0.5) * 4.0,
                (0.5 - drawPos.y) * 4.0,
                0.0, 1.0
            );

            // Style data uv: map the on-screen draw position (after the neighbor shift) into this tile's
            // [0,1] data, flipped. Using drawPos rather than the raw pos means a neighbor's particle is
            // colored by THIS tile's style at the spot it lands, continuous with the own particles around
            // it — otherwise a neighbor's margin particle clamps to its own edge value and paints a flat
            // color band (a hard square block) across this tile's edge.
            vec2 dataPos = (drawPos - 0.25) * 2.0;
            v_tile_uv = clamp(vec2(dataPos.x, 1.0 - dataPos.y), 0.0, 1.0);
            gl_PointSize = u_point_size;
        }
    """.trimIndent()

    //language=GLSL
    private val fragmentShader = """
        #version 300 es
        precision highp float;

        flat in vec2 v_tile_uv;

        out vec4 fragColor;

        uniform vec4 u_color;
        uniform int u_has_palette;
        uniform sampler2D u_palette_texture;
        uniform sampler2D u_style_texture;
        // Maps this tile's [0,1] data UV into the style texture's sub-region. Identity (offset 0, scale 1)
        // for a fully-loaded tile; the parent texture's offset/scale for a placeholder/overzoomed tile.
        uniform vec2 u_style_offset;
        uniform float u_style_scale;
        uniform float u_palette_min_step;
        uniform float u_palette_max_step;
        uniform int u_palette_size;
        uniform int u_extended_min;
        uniform int u_extended_max;

        void main() {
            // Round point: discard fragments outside the disc, soft alpha near the edge.
            vec2 coord = gl_PointCoord - vec2(0.5);
            float dist = length(coord);
            if (dist > 0.5) discard;
            float alpha = 1.0 - smoothstep(0.4, 0.5, dist);

            vec4 baseColor;
            if (u_has_palette == 1) {
                float raw = texture(u_style_texture, v_tile_uv * u_style_scale + u_style_offset).r;
                if (isnan(raw)
                    || (raw < u_palette_min_step && u_extended_min == 0)
                    || (raw > u_palette_max_step && u_extended_max == 0)) {
                    discard;
                }
                float paletteStep = 1.0 / float(u_palette_size);
                float norm = (raw - u_palette_min_step) / (u_palette_max_step - u_palette_min_step);
                float snapped = floor(norm * float(u_palette_size)) / float(u_palette_size);
                float clamped = clamp(snapped, 0.0, 1.0 - paletteStep);
                vec4 premul = texture(u_palette_texture, vec2(clamped + 0.5 * paletteStep, 0.5));
                // Palette texture stores premultiplied RGBA. Un-premultiply here so the subsequent
                // GL_SRC_ALPHA blend does not apply the palette alpha a second time.
                baseColor = premul.a > 0.0 ? vec4(premul.rgb / premul.a, premul.a) : vec4(0.0);
            } else {
                baseColor = u_color;
            }

            fragColor = vec4(baseColor.rgb, baseColor.a * alpha);
        }
    """.trimIndent()

    /**
     * Reuses the buffer when it already holds at least count indices. For example, after an upload
     * of 1000, a call with 800 returns at once, because indices 0..799 are already there. A call
     * with 1200 rebuilds and re-uploads the whole 0..1199 sequence.
     */
    private fun ensureIndexBuffer(count: Int) {
        if (count <= indexBufferCapacity && indexBuffer != 0) return
        val indices = FloatArray(count) { it.toFloat() }
        // Four bytes per float, in native order, because GL reads the raw bytes of this direct
        // buffer.
        val buf = ByteBuffer.allocateDirect(count * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(indices)
        // put advanced the position to the end; rewinding makes glBufferData read from the first
        // index.
        buf.position(0)
        if (indexBuffer == 0) {
            indexBuffer = glGenBuffers(1)[0]
        }
        glBindBuffer(GL_ARRAY_BUFFER, indexBuffer)
        // Replaces the buffer's storage with count floats; the same GL name is kept.
        glBufferData(GL_ARRAY_BUFFER, count * 4, buf, GL_STATIC_DRAW)
        glBindBuffer(GL_ARRAY_BUFFER, 0)
        indexBufferCapacity = count
    }

    /**
     * Returns the cached program. On a link failure program stays null, so each later draw tries
     * to compile again.
     */
    private fun getOrCreateProgram(): LinkedProgram? {
        program?.let { return it }
        val p = GLProgram.create(vertexShader, fragmentShader)
        program = if (p != null) LinkedProgram(p) else null
        return program
    }

    /**
     * Releases the program and the buffer. Zeroing the capacity and the buffer name makes the next
     * ensureIndexBuffer generate and fill a fresh buffer.
     */
    internal fun destroy() {
        program?.glProgram?.destroy()
        program = null
        if (indexBuffer != 0) {
            glDeleteBuffers(intArrayOf(indexBuffer))
            indexBuffer = 0
        }
        indexBufferCapacity = 0
    }

    /**
     * Draw a single particle layer into the currently bound FBO.
     *
     * @param tile Built [ParticleTileDrawData].
     * @param paletteInfo Palette texture info from [PaletteParameters].
     *   Null → solid [lineColor] used.
     * @param lineColor Solid RGBA colour in [0,1] when no palette is active.
     * @param pointSize Size of rendered points in pixels.
     * @param offsetX Horizontal shift applied to the particle positions.
     * @param offsetY Vertical shift applied to the particle positions.
     */
    internal fun draw(
        tile: ParticleTileDrawData,
        paletteInfo: PaletteParameters?,
        lineColor: FloatArray,
        pointSize: Float,
        offsetX: Float = 0f,
        offsetY: Float = 0f,
    ) {
        // With no linked program the draw is skipped without any error.
        val prog = getOrCreateProgram() ?: return

        ensureIndexBuffer(tile.numParticles)

        // With blending, depth test and culling off, every fragment that survives discard
        // overwrites the FBO pixel as is. No depth or facing test can drop a point.
        glDisable(GL_BLEND)
        glDisable(GL_DEPTH_TEST)
        glDisable(GL_CULL_FACE)

        // The program is bound before the try, so finally always unbinds it, even if setting a
        // uniform throws.
        glUseProgram(prog.glProgram.id)
        try {
            prog.pointSize.setUniform1(pointSize)
            // The shader computes NDC x as (pos.x + offset - 0.5) * 4. An own particle at 0.25
            // lands at -1, the left edge. A neighbor's particle at 0.8 with offsetX -0.5 lands at
            // (0.3 - 0.5) * 4 = -0.8, just inside that left edge.
            prog.tileDrawOffset.setUniform2f(offsetX, offsetY)
            // Defaults to solid color; the palette branch below switches this to 1.
            prog.hasPalette.setUniform1(0)
            prog.color.setUniform4v(lineColor)
            // Sampler uniforms take texture unit numbers, not texture ids: 0 for positions, 1 for
            // the palette, 2 for style. These match the glActiveTexture units bound below.
            prog.positions.setUniform1(0)
            prog.styleTexture.setUniform1(2)
            prog.paletteTexture.setUniform1(1)
            // Without a palette, the palette uniforms keep whatever values the program last held.
            // The shader ignores them while u_has_palette is 0.
            if (paletteInfo != null) {
                glActiveTexture(GL_TEXTURE1)
                glBindTexture(GL_TEXTURE_2D, paletteInfo.paletteTexture)
                prog.hasPalette.setUniform1(1)
                // Example with size 5, min 0 and max 10: raw 7 gives norm 0.7, which snaps to
                // floor(3.5)/5 = 0.6. The palette is then sampled at 0.6 + 0.1 = 0.7, the center
                // of the fourth color.
                prog.paletteSize.setUniform1(paletteInfo.paletteSize)
                prog.paletteMinStep.setUniform1(paletteInfo.paletteMinStep)
                prog.paletteMaxStep.setUniform1(paletteInfo.paletteMaxStep)
                prog.extendedMin.setUniform1(if (paletteInfo.extendMin) 1 else 0)
                prog.extendedMax.setUniform1(if (paletteInfo.extendMax) 1 else 0)
            }
            // The shader splits each index into a texel by division and remainder. With dimension
            // 64, index 130 reads texel (130 % 64, 130 / 64) = (2, 2).
            prog.texWidth.setUniform1(tile.dimension)

            // Bind the position texture to texture unit 0
            glActiveTexture(GL_TEXTURE0)
            // The vertex shader reads this texture with texelFetch at level 0, which ignores
            // filtering, so none is set here.
            glBindTexture(GL_TEXTURE_2D, tile.positionTexture)

            // Bind the style texture to texture unit 2 (id 0 when the tile has none).
            glActiveTexture(GL_TEXTURE2)
            // A null style texture binds 0, which unbinds unit 2.
            glBindTexture(GL_TEXTURE_2D, tile.styleTexture ?: 0)
            // Sample a real style texture with linear filtering.
            if (tile.styleTexture != null && tile.styleTexture != 0) {
                // These parameters change the style texture object itself, so its linear filtering
                // persists after this draw.
                glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR)
                glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR)
            }

            // Style-texture UV transform — identity unless this tile resolved to a parent texture.
            prog.styleOffset.setUniform2f(tile.styleOffset[0], tile.styleOffset[1])
            // The shader samples v_tile_uv * scale + offset. With scale 0.5 and offset (0.5, 0),
            // this tile's [0,1] UV range reads the sub-square from (0.5, 0) to (1, 0.5) of the
            // parent texture.
            prog.styleScale.setUniform1(tile.styleScale)

            // Bind the index buffer and point to a_index attribute
            glBindBuffer(GL_ARRAY_BUFFER, indexBuffer)
            // Location 0 matches layout(location = 0) on a_index. The stride of 4 is one float per
            // vertex.
            glEnableVertexAttribArray(0)
            glVertexAttribPointer(0, 1, GL_FLOAT, false, 4, 0)

            // Draw all particles as points
            glDrawArrays(GL_POINTS, 0, tile.numParticles)

            // Turns off attribute 0 and unbinds the buffer so this vertex state does not carry
            // into other programs' draws.
            glDisableVertexAttribArray(0)
            glBindBuffer(GL_ARRAY_BUFFER, 0)
        } finally {
            // Leaves no program bound after the draw, even when an earlier step threw.
            glUseProgram(0)
        }
    }

}
