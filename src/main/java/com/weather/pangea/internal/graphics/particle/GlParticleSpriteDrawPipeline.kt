/*
 * Renders one tile's particles as rotated point sprites. draw links the shader program on first
 * use, grows a shared index buffer, sets the blend state, binds the uniforms and two textures,
 * then issues one GL_POINTS call. The program and index buffer are cached in fields across draws
 * and are released only by destroy; after that, the next draw recreates them. Texture unit 0
 * carries the particle positions and unit 1 the sprite, matching the sampler values set in
 * bindUniforms. Every method issues GL calls, so each needs a current GL context on the calling
 * thread.
 */
package com.weather.pangea.internal.graphics.particle

import android.opengl.GLES20.GL_ARRAY_BUFFER
import android.opengl.GLES20.GL_ARRAY_BUFFER_BINDING
import android.opengl.GLES20.GL_BLEND
import android.opengl.GLES20.GL_CULL_FACE
import android.opengl.GLES20.GL_DEPTH_TEST
import android.opengl.GLES20.GL_FLOAT
import android.opengl.GLES20.GL_ONE_MINUS_SRC_ALPHA
import android.opengl.GLES20.GL_POINTS
import android.opengl.GLES20.GL_SRC_ALPHA
import android.opengl.GLES20.GL_TEXTURE0
import android.opengl.GLES20.GL_TEXTURE1
import android.opengl.GLES20.GL_TEXTURE_2D
import com.weather.pangea.internal.graphics.GLArrayBuffer
import com.weather.pangea.internal.graphics.GLProgram
import com.weather.pangea.internal.graphics.GLUniformLocation
import com.weather.pangea.internal.graphics.glActiveTexture
import com.weather.pangea.internal.graphics.glBindBuffer
import com.weather.pangea.internal.graphics.glBindTexture
import com.weather.pangea.internal.graphics.glBlendFunc
import com.weather.pangea.internal.graphics.glDisable
import com.weather.pangea.internal.graphics.glDisableVertexAttribArray
import com.weather.pangea.internal.graphics.glDrawArrays
import com.weather.pangea.internal.graphics.glEnable
import com.weather.pangea.internal.graphics.glEnableVertexAttribArray
import com.weather.pangea.internal.graphics.glGetInteger
import com.weather.pangea.internal.graphics.glUseProgram
import com.weather.pangea.internal.graphics.glVertexAttribPointer

/**
 * GLES 3.0 draw pipeline for particle sprite rendering.
 *
 * Each particle is drawn as a point sprite. A [GLArrayBuffer] holds one float
 * index per particle, which the vertex shader uses to fetch the particle's
 * state from the position texture. The position texture stores
 * `vec4(current.xy, previous.xy)`; the vertex shader uses `current - previous`
 * as the per-particle velocity vector, passed to the fragment shader as a flat
 * varying for per-pixel rotation.
 *
 * Per-particle scale and rotation jitter are deterministic functions of the
 * vertex index (no extra per-particle uniforms). One shared set of shader
 * uniforms covers the whole pass.
 */
internal class GlParticleSpriteDrawPipeline {

    /**
     * The vertex shader turns the float index attribute into a row-major texel coordinate using
     * u_tex_width, so with width 64, particle 130 reads texel (2, 2). Point size is u_base_size
     * times the clamped scale, with a floor of one pixel: base 16, scale 1 and jitter -1.5 give
     * finalScale 0, so the point is still drawn at 1 pixel.
     */
    private val vertexShader = """
        #version 300 es

        layout(location = 0) in float a_index;

        uniform sampler2D u_positions;
        uniform int u_tex_width;
        uniform float u_base_size;
        uniform float u_scale;
        uniform float u_scale_variance_min;
        uniform float u_scale_variance_max;
        uniform float u_rotation_variance_min;
        uniform float u_rotation_variance_max;

        flat out vec2 v_velocity;
        flat out float v_rotation_jitter;

        float rand(vec2 co) {
            return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453);
        }

        void main() {
            int idx = int(a_index);
            int texX = idx % u_tex_width;
            int texY = idx / u_tex_width;
            vec4 state = texelFetch(u_positions, ivec2(texX, texY), 0);
            vec2 head = state.xy;
            vec2 tail = state.zw;

            // Velocity from one-frame displacement. Flip Y so the angle math below
            // (atan(-vy, vx)) matches a screen-space "up" of +Y in the sprite image.
            vec2 raw = head - tail;
            v_velocity = vec2(raw.x, -raw.y);

            // Per-particle deterministic randomness, seeded by the particle index. Two
            // independent samples for scale and rotation jitter.
            float idxF = float(idx);
            float rScale = rand(vec2(idxF * 0.123, 7.91));
            float scaleJitter = mix(u_scale_variance_min, u_scale_variance_max, rScale);
            float finalScale = max(u_scale + scaleJitter, 0.0);

            float rRot = rand(vec2(idxF * 0.789, 13.1));
            v_rotation_jitter = mix(u_rotation_variance_min, u_rotation_variance_max, rRot);

            // Position space is 2x the tile; map the visible center half [0.25, 0.75] to NDC [-1, 1],
            // Y flipped (pos.y = 0.25 at the FBO top). Particles outside the visible range are clipped.
            gl_Position = vec4(
                (head.x - 0.5) * 4.0,
                (0.5 - head.y) * 4.0,
                0.0, 1.0
            );
            gl_PointSize = max(u_base_size * finalScale, 1.0);
        }
    """.trimIndent()

    /**
     * The fragment shader rotates each point's texture coordinate about the sprite centre by the
     * sum of HALF_PI, u_rotation, the per-particle jitter and the velocity angle. A particle with
     * near-zero displacement uses a velocity angle of 0, so it shows the sprite at HALF_PI plus
     * the uniform and jitter rotation only. Output alpha is the sprite alpha scaled by u_opacity,
     * which feeds the blend set in applyDrawState.
     */
    private val fragmentShader = """
        #version 300 es
        precision highp float;

        flat in vec2 v_velocity;
        flat in float v_rotation_jitter;

        out vec4 fragColor;

        uniform sampler2D u_sprite;
        uniform float u_rotation;
        uniform float u_opacity;

        const float PI = 3.14159265359;
        const float HALF_PI = 1.5707963267948966;

        void main() {
            // Rotate gl_PointCoord around its centre so the sprite's +Y axis aligns
            // with the velocity direction. atan(-vy, vx) gives the angle the velocity
            // vector makes with +X; adding HALF_PI rotates the image so its top (v=0)
            // points along velocity instead of +X. v_rotation_jitter is the per-particle
            // randomized offset (computed in the vertex shader from rotationVariance).
            float velocityAngle = (dot(v_velocity, v_velocity) > 1e-10)
                ? atan(-v_velocity.y, v_velocity.x)
                : 0.0;
            float rotation = HALF_PI + u_rotation + v_rotation_jitter + velocityAngle;
            float c = cos(rotation);
            float s = sin(rotation);

            vec2 mid = vec2(0.5);
            vec2 d = gl_PointCoord - mid;
            vec2 rotated = vec2(c * d.x + s * d.y, c * d.y - s * d.x) + mid;

            vec4 sampled = texture(u_sprite, rotated);
            if (sampled.a < 0.01) {
                discard;
            }

            fragColor = vec4(sampled.rgb, sampled.a * u_opacity);
        }
    """.trimIndent()

    /**
     * Pairs a linked program with its uniform locations, looked up once at construction so each
     * draw only sets values. Each lookup uses the uniform's name exactly as written in the shader
     * sources above.
     */
    internal class LinkedProgram(internal val glProgram: GLProgram) {
        internal val positions: GLUniformLocation = glProgram.getUniformLocation("u_positions")
        internal val sprite: GLUniformLocation = glProgram.getUniformLocation("u_sprite")
        internal val texWidth: GLUniformLocation = glProgram.getUniformLocation("u_tex_width")
        internal val baseSize: GLUniformLocation = glProgram.getUniformLocation("u_base_size")
        internal val scale: GLUniformLocation = glProgram.getUniformLocation("u_scale")
        internal val scaleVarianceMin: GLUniformLocation = glProgram.getUniformLocation("u_scale_variance_min")
        internal val scaleVarianceMax: GLUniformLocation = glProgram.getUniformLocation("u_scale_variance_max")
        internal val rotation: GLUniformLocation = glProgram.getUniformLocation("u_rotation")
        internal val rotationVarianceMin: GLUniformLocation = glProgram.getUniformLocation("u_rotation_variance_min")
        internal val rotationVarianceMax: GLUniformLocation = glProgram.getUniformLocation("u_rotation_variance_max")
        internal val opacity: GLUniformLocation = glProgram.getUniformLocation("u_opacity")
    }

    /**
     * Stays null until a draw links the program successfully, and is reset to null by destroy.
     */
    private var program: LinkedProgram? = null
    /**
     * Shared by every tile drawn through this pipeline; it holds the values 0 through
     * indexBufferCapacity-1 as floats.
     */
    private var indexBuffer: GLArrayBuffer? = null
    /**
     * Number of indices held in indexBuffer; the buffer is rebuilt only when a tile needs more
     * than this.
     */
    private var indexBufferCapacity = 0

    /**
     * Draws tile.numParticles points from the tile's position texture, or returns without drawing
     * when the sprite id is 0 or linking fails. The program is unbound in finally, so a throwing
     * uniform or draw call does not leave it current.
     */
    internal fun draw(
        tile: ParticleTileDrawData,
        spriteTexture: Int,
        params: SpriteDrawParams,
    ) {
        // A texture id of 0 means there is no sprite, so the pass is skipped before any GL state
        // changes.
        if (spriteTexture == 0) return
        val linked = getOrCreateProgram() ?: return

        // Makes sure indices 0 to numParticles-1 exist in the buffer that the vertex shader reads
        // as a_index.
        ensureIndexBuffer(tile.numParticles)

        applyDrawState()

        glUseProgram(linked.glProgram.id)
        try {
            bindUniforms(linked, tile, params)
            bindTextures(tile.positionTexture, spriteTexture)
            drawParticles(tile.numParticles)
        } finally {
            glUseProgram(0)
        }
    }

    private fun applyDrawState() {
        // The sprite colour is blended over the target by its alpha times opacity.
        // Fragments with alpha under 0.01 are discarded in the shader.
        glEnable(GL_BLEND)
        glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA)
        // With depth testing and culling off, every point is drawn regardless of depth or facing,
        // and overlaps are resolved only by blending in draw order.
        glDisable(GL_DEPTH_TEST)
        glDisable(GL_CULL_FACE)
    }

    private fun bindUniforms(
        program: LinkedProgram,
        tile: ParticleTileDrawData,
        params: SpriteDrawParams,
    ) {
        // Sampler uniforms take texture unit numbers, not texture ids, and 0 and 1 here must match
        // the units bound in bindTextures.
        program.positions.setUniform1(0)
        program.sprite.setUniform1(1)
        // tile.dimension is the position-texture width that the shader divides each index by to
        // find the particle's row and column.
        program.texWidth.setUniform1(tile.dimension)
        program.baseSize.setUniform1(params.baseSize)
        program.scale.setUniform1(params.scale)
        program.scaleVarianceMin.setUniform1(params.scaleVarianceMin)
        program.scaleVarianceMax.setUniform1(params.scaleVarianceMax)
        program.rotation.setUniform1(params.rotation)
        program.rotationVarianceMin.setUniform1(params.rotationVarianceMin)
        program.rotationVarianceMax.setUniform1(params.rotationVarianceMax)
        program.opacity.setUniform1(params.opacity)
    }

    private fun bindTextures(
        positionTexture: Int,
        spriteTexture: Int,
    ) {
        // Each glActiveTexture selects the unit that the following glBindTexture applies to, so
        // each pair must stay in this order.
        glActiveTexture(GL_TEXTURE0)
        glBindTexture(GL_TEXTURE_2D, positionTexture)
        glActiveTexture(GL_TEXTURE1)
        glBindTexture(GL_TEXTURE_2D, spriteTexture)
    }

    private fun drawParticles(numParticles: Int) {
        indexBuffer?.let { buf ->
            val prevArrayBuffer = glGetInteger(GL_ARRAY_BUFFER_BINDING)
            glBindBuffer(GL_ARRAY_BUFFER, buf.id[0])
            try {
                glEnableVertexAttribArray(0)
                // Attribute 0 matches layout(location = 0) a_index: one float per vertex, a stride
                // of 4 bytes and an offset of 0.
                glVertexAttribPointer(0, 1, GL_FLOAT, false, 4, 0)
                // Draws one point per particle, so the vertex at position i reads stored float i
                // as its index.
                glDrawArrays(GL_POINTS, 0, numParticles)
                glDisableVertexAttribArray(0)
            } finally {
                glBindBuffer(GL_ARRAY_BUFFER, prevArrayBuffer)
            }
        }
    }

    /**
     * Frees the GL program and the index buffer and clears the cached state, so a later draw
     * builds both again.
     */
    internal fun destroy() {
        program?.glProgram?.destroy()
        program = null
        indexBuffer?.destroy()
        indexBuffer = null
        indexBufferCapacity = 0
    }

    private fun ensureIndexBuffer(count: Int) {
        // Reuses the existing buffer when it already holds at least count indices. After a
        // 500-particle tile, a 300-particle tile draws the first 300 entries without reallocating,
        // while a 600-particle tile replaces the buffer.
        if (count <= indexBufferCapacity && indexBuffer != null) return
        indexBuffer?.destroy()
        // Entry i holds i as a float; a float represents integers exactly up to 2^24, so indices
        // below that stay exact.
        val indices = FloatArray(count) { it.toFloat() }
        indexBuffer = GLArrayBuffer.create(*indices)
        indexBufferCapacity = count
    }

    private fun getOrCreateProgram(): LinkedProgram? {
        // If GLProgram.create returns null the cache stays empty, so the next draw tries linking
        // again.
        return program ?: GLProgram.create(vertexShader, fragmentShader)?.let {
            LinkedProgram(it).also { linked -> program = linked }
        }
    }
}
