/*
 * Moves particles forward by one step on the GPU. Each texel of a float RGBA texture holds one
 * particle's position. A full-screen quad is drawn into a framebuffer whose colour attachment is
 * outputTexture, so one pass writes every particle's next position. init must be called first with
 * the texture size: it builds the framebuffer and its texture, then compiles the program and
 * uploads the quad. update binds the current positions and the tile's speed and direction
 * textures, sets uniforms from ParticleRealData and ParticleUpdateConfig, and draws. destroy
 * releases the GL objects.
 */
package com.weather.pangea.internal.graphics.particle

import android.opengl.GLES20
import android.opengl.GLES20.GL_ARRAY_BUFFER
import android.opengl.GLES20.GL_COLOR_ATTACHMENT0
import android.opengl.GLES20.GL_FLOAT
import android.opengl.GLES20.GL_FRAMEBUFFER
import android.opengl.GLES20.GL_FRAMEBUFFER_COMPLETE
import android.opengl.GLES20.GL_NEAREST
import android.opengl.GLES20.GL_RGBA
import android.opengl.GLES20.GL_STATIC_DRAW
import android.opengl.GLES20.GL_TEXTURE0
import android.opengl.GLES20.GL_TEXTURE1
import android.opengl.GLES20.GL_TEXTURE2
import android.opengl.GLES20.GL_TEXTURE_2D
import android.opengl.GLES20.GL_TEXTURE_MAG_FILTER
import android.opengl.GLES20.GL_TEXTURE_MIN_FILTER
import android.opengl.GLES20.GL_TRIANGLE_STRIP
import android.opengl.GLES30.GL_RGBA32F
import com.weather.pangea.internal.graphics.GLProgram
import com.weather.pangea.internal.graphics.glActiveTexture
import com.weather.pangea.internal.graphics.glBindBuffer
import com.weather.pangea.internal.graphics.glBindFramebuffer
import com.weather.pangea.internal.graphics.glBindTexture
import com.weather.pangea.internal.graphics.glBufferData
import com.weather.pangea.internal.graphics.glCheckFramebufferStatus
import com.weather.pangea.internal.graphics.glDisableVertexAttribArray
import com.weather.pangea.internal.graphics.glDrawArrays
import com.weather.pangea.internal.graphics.glEnableVertexAttribArray
import com.weather.pangea.internal.graphics.glFramebufferTexture2D
import com.weather.pangea.internal.graphics.glGenFramebuffers
import com.weather.pangea.internal.graphics.glGenTextures
import com.weather.pangea.internal.graphics.glTexImage2D
import com.weather.pangea.internal.graphics.glTexParameteri
import com.weather.pangea.internal.graphics.glUseProgram
import com.weather.pangea.internal.graphics.glVertexAttribPointer
import com.weather.pangea.internal.graphics.glViewport
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.random.Random

/**
 * Takes positions from a caller-supplied texture and writes the new ones to its own outputTexture,
 * which the caller can feed back in on the next frame.
 */
internal class ParticleUpdatePosition {
    /**
     * Stays null until initShaders succeeds; update does nothing while it is null.
     */
    private var particleUpdateGLProgram: GLProgram? = null
    /**
     * A value of 0 means the framebuffer was never created, and destroy skips deleting it.
     */
    private var fbo = 0
    /**
     * A value of 0 means the vertex buffer was never created, and destroy skips deleting it.
     */
    private var vbo = 0
    /**
     * Set by init before initFramebuffer reads it to size the texture; update reuses it for the
     * viewport.
     */
    private var texWidth = 0
    private var texHeight = 0

    /**
     * Holds the updated positions after each update; it is not valid until init has run.
     */
    internal var outputTexture = 0
        private set

    /**
     * Leaves no framebuffer bound on return, so later drawing does not land in this texture by
     * accident. Returns false when the attachment is incomplete, but the framebuffer and texture
     * stay allocated until destroy.
     */
    private fun initFramebuffer(): Boolean {
        fbo = glGenFramebuffers(1)[0]
        glBindFramebuffer(GL_FRAMEBUFFER, fbo)

        outputTexture = glGenTextures(1)[0]
        glBindTexture(GL_TEXTURE_2D, outputTexture)
        // Passing null allocates storage without uploading data. RGBA32F keeps full 32-bit floats
        // per channel, so positions are not rounded between frames.
        glTexImage2D(
            GL_TEXTURE_2D,
            0,
            GL_RGBA32F,
            texWidth,
            texHeight,
            0,
            GL_RGBA,
            GL_FLOAT,
            null
        )
        // Nearest filtering makes each sample return one particle's exact value instead of a blend
        // of neighbours. OpenGL ES 3.0 also does not guarantee linear filtering of 32-bit float
        // textures.
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST)

        // Attaches the texture as colour output 0, which is where the fragment shader's single
        // output is written.
        glFramebufferTexture2D(
            GL_FRAMEBUFFER,
            GL_COLOR_ATTACHMENT0,
            GL_TEXTURE_2D,
            outputTexture,
            0
        )

        // Completeness must be checked while the framebuffer is still bound, which is why the
        // unbind comes after.
        val status = glCheckFramebufferStatus(GL_FRAMEBUFFER)
        glBindFramebuffer(GL_FRAMEBUFFER, 0)

        return status == GL_FRAMEBUFFER_COMPLETE
    }

    /**
     * Builds the program and the quad buffer; it runs only after initFramebuffer succeeds.
     */
    private fun initShaders(): Boolean {
        val vertSrc = createVertexShader()
        val fragSrc = createFragmentShader()

        // A null result makes init report failure, and no vertex buffer is created.
        val maybeGlProgram = GLProgram.create(vertSrc, fragSrc)
        if (maybeGlProgram == null) {
            return false
        }
        particleUpdateGLProgram = maybeGlProgram

        // Create vertex buffer
        val quadVertices = floatArrayOf(
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f
        )

        // Each float takes 4 bytes, and native byte order is what GL expects. position(0) rewinds
        // the buffer after put so the upload reads from the first vertex.
        val buffer = ByteBuffer.allocateDirect(quadVertices.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer().apply {
                put(quadVertices)
                position(0)
            }

        val vboArray = IntArray(1)
        // The four corners are in triangle-strip order, so the two resulting triangles cover the
        // whole viewport.
        GLES20.glGenBuffers(1, vboArray, 0)
        vbo = vboArray[0]

        glBindBuffer(GL_ARRAY_BUFFER, vbo)
        // limit() counts floats, so the 8 floats become 32 bytes.
        glBufferData(GL_ARRAY_BUFFER, buffer.limit() * 4, buffer, GL_STATIC_DRAW)
        glBindBuffer(GL_ARRAY_BUFFER, 0)

        return true
    }

    /**
     * Runs once per particle. It samples speed and direction at the particle's position, moves it,
     * then keeps or respawns it. Speed is scaled as (min(raw/46, 1))^0.25: raw 46 gives 1, and raw
     * 2.875 gives 0.0625^0.25 = 0.5. Direction d points along 270 - d degrees, so d = 270 gives
     * (1, 0). The step threshold subtracts about 0.00475, so even with a zero drop rate roughly
     * 0.475% of particles respawn each frame. Invalid velocity or leaving the padded bounds forces
     * a respawn at a random position between the random min and max uniforms.
     */
    private fun createFragmentShader(): String {
        // The shader's main keeps, for each particle, either its moved position or a random one.
        // It builds a persistence value from where the particle sat before moving. Inside [0,1] on
        // both axes the value is 1, so the drop rate is 0. Halfway into the padded margin the
        // linearstep gives 0.5, and 0.5^4 = 0.0625 for that axis. That value is then raised to
        // |offset| / u_particle_pos_offset, so particles that move further in one frame are more
        // likely to drop. step yields 0 or 1, so mix picks one position outright rather than
        // blending. The output keeps z = 0 and w = 1.
        return """  #version 300 es
  precision highp float;

  in vec2 vTexCoord;
  out vec4 FragColor;

  uniform sampler2D u_current_position;
  uniform sampler2D u_speed_texture;
  uniform sampler2D u_direction_texture;

  uniform vec2 u_speed_offset;
  uniform vec2 u_direction_offset;
  uniform float u_speed_scale;
  uniform float u_direction_scale;

  uniform vec2 u_particles_min;
  uniform vec2 u_particles_max;
  uniform float u_rand_seed;
  uniform float u_speed_factor;
  uniform float u_delta_time;

  uniform vec2 u_random_min;
  uniform vec2 u_random_max;
  uniform vec2 u_particle_pos_offset;

  const vec2 INVALID_VELOCITY = vec2(-1.0, -1.0);
  const vec4 NO_DATA = vec4(1.0);
  const float EPSILON = 0.0001;

  const float NO_DATA_FLOAT = 9999.0; // Example placeholder, use your real value

  float rand(vec2 co) {
      return fract(sin(dot(co, vec2(12.9898, 78.233))) * 4375.85453);
  }

  vec2 decodePosition(vec4 encoded) {
      return encoded.xy;
  }

  vec4 encodePosition(vec2 pos) {
      return vec4(pos, 0.0, 1.0);
  }

  vec2 transform_uv(vec2 uv, float scale, vec2 offset) {
      return uv * scale + offset;
  }

vec2 lookupVelocity(vec2 uv) {
    // Flip V coordinate
    vec2 flippedUV = vec2(uv.x, 1.0 - uv.y);

    // Transform UV coordinates
    vec2 speedUV = transform_uv(flippedUV, u_speed_scale, u_speed_offset);
    vec2 directionUV = transform_uv(flippedUV, u_direction_scale, u_direction_offset);

    // Sample raw values
    float rawSpeed = texture(u_speed_texture, speedUV).r;
    float rawDirection = texture(u_direction_texture, directionUV).r;

    // Check for invalid data
    if (rawSpeed == NO_DATA_FLOAT || rawDirection == NO_DATA_FLOAT) {
        return INVALID_VELOCITY;
    }

    // Apply normalization & transformation
    float normSpeed = pow(min(rawSpeed / 46.0, 1.0), 0.25);
    float blowsTowards = 270.0 - rawDirection;
    float rad = radians(blowsTowards);

    // Convert to velocity vector
    return vec2(normSpeed * cos(rad), normSpeed * sin(rad));
}

  bool isEqual(vec2 a, vec2 b) {
      return distance(a, b) < 0.0001;
  }

  vec2 linearstep(vec2 edge0, vec2 edge1, vec2 x) {
      return clamp((x - edge0) / (edge1 - edge0), vec2(0.0), vec2(1.0));
  }

  vec2 computeOffset(vec2 velocityLookup, bool invalid) {
      vec2 normVel = (velocityLookup + 1.0) * 0.5;
      vec2 velocity = mix(u_particles_min, u_particles_max, invalid ? vec2(0.0) : normVel);
      return isEqual(velocityLookup, INVALID_VELOCITY)
          ? vec2(0.0)
          : velocity * 0.0001 * u_speed_factor;
  }

  float computeDropRate(vec2 particles_tex_pos, vec2 offset) {
      vec2 lower_bound = -u_particle_pos_offset;
      vec2 upper_bound = 1.0 + u_particle_pos_offset;

      vec2 persist_rate = pow(
          linearstep(lower_bound, vec2(0.0), particles_tex_pos) *
          linearstep(upper_bound, vec2(1.0), particles_tex_pos),
          vec2(4.0)
      );

      vec2 per_frame_persist = pow(persist_rate, abs(offset) / u_particle_pos_offset.x);
      return 1.0 - per_frame_persist.x * per_frame_persist.y;
  }

  bool isOutOfBounds(vec2 pos) {
      return any(greaterThanEqual(abs(pos - 0.5), vec2(0.5 + u_particle_pos_offset.y)));
  }

  float shouldDrop(vec2 velocityLookup, float dropRate, vec2 originalPos) {
      vec2 seed = (originalPos + vTexCoord) * u_rand_seed;
      return isEqual(velocityLookup, INVALID_VELOCITY)
          ? 1.0
          : step(1.0 - dropRate - 0.004750104241000002, rand(seed));
  }

  vec2 randomRespawn(vec2 seed) {
      return mix(u_random_min, u_random_max, vec2(
          rand(seed + 1.3),
          rand(seed + 2.1)
      ));
  }

  void main() {
      vec4 encodedPos = texture(u_current_position, vTexCoord);
      vec2 pos = decodePosition(encodedPos);
      vec2 originalPos = pos;
      vec2 particles_tex_pos = pos;

      ivec2 size = textureSize(u_current_position, 0);
      vec2 texCoord = vTexCoord;

      vec2 velocityLookup = lookupVelocity(pos);
      bool invalid = any(isnan(velocityLookup));

      // Movement offset
      vec2 offset = (isEqual(velocityLookup, INVALID_VELOCITY))
          ? vec2(0.0)
          : velocityLookup * u_delta_time * u_speed_factor;

      pos += offset;
      vec2 seed = (pos + texCoord) * u_rand_seed;

      // Drop rate calculation
      vec2 lower_bound = vec2(-u_particle_pos_offset);
      vec2 upper_bound = vec2(1.0 + u_particle_pos_offset);

      vec2 persist_rate = pow(
          linearstep(lower_bound, vec2(0), particles_tex_pos) *
          linearstep(upper_bound, vec2(1), particles_tex_pos),
          vec2(4)
      );

      vec2 per_frame_persist = pow(persist_rate, abs(offset) / u_particle_pos_offset);

      float drop_rate = 1.0 - per_frame_persist.x * per_frame_persist.y;

      // Force drop if outside bounds
      if (any(greaterThanEqual(abs(pos - 0.5), vec2(0.5 + u_particle_pos_offset)))) {
          drop_rate = 1.0;
      }

      float drop = isEqual(velocityLookup, INVALID_VELOCITY)
          ? 1.0
          : step(1.0 - drop_rate - 0.004750104241000002, rand(seed));

      vec2 random_pos = randomRespawn(seed);

      FragColor = vec4(mix(pos, random_pos, drop), 0.0, 1.0);
  }

"""
    }

    /**
     * Maps clip-space corners to texture coordinates, so (-1,-1) becomes (0,0) and (1,1) becomes
     * (1,1). Because the viewport equals the texture size, each fragment's vTexCoord falls on
     * exactly one texel, giving one fragment per particle. Attribute location 0 matches the index
     * set up in renderQuad.
     */
    private fun createVertexShader(): String {
        return """#version 300 es
layout(location = 0) in vec2 aPos;
out vec2 vTexCoord;
void main() {
    vTexCoord = aPos * 0.5 + 0.5;
    gl_Position = vec4(aPos, 0.0, 1.0);
}"""
    }

    /**
     * Draws four vertices of two floats each, with a stride of 8 bytes and an offset of 0.
     * Afterwards it disables attribute 0 and unbinds the buffer so later draws do not inherit this
     * state.
     */
    private fun renderQuad() {
        glBindBuffer(GL_ARRAY_BUFFER, vbo)
        glEnableVertexAttribArray(0)
        glVertexAttribPointer(0, 2, GL_FLOAT, false, 8, 0)
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)
        glDisableVertexAttribArray(0)
        glBindBuffer(GL_ARRAY_BUFFER, 0)
    }

    /**
     * Deletes only the objects whose ids are nonzero, so it can be called after init failed
     * partway through.
     */
    internal fun destroy() {
        if (fbo != 0) {
            GLES20.glDeleteFramebuffers(1, intArrayOf(fbo), 0)
        }
        if (outputTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(outputTexture), 0)
        }
        particleUpdateGLProgram?.destroy()
        particleUpdateGLProgram = null

        if (vbo != 0) {
            GLES20.glDeleteBuffers(1, intArrayOf(vbo), 0)
        }
    }

    /**
     * Initialize resources and framebuffer
     */
    internal fun init(width: Int, height: Int): Boolean {
        // Width and height must be stored before initFramebuffer runs, because it sizes the
        // texture from them.
        this.texWidth = width
        this.texHeight = height
        // The && short-circuits, so the shaders are never built if the framebuffer is incomplete.
        return initFramebuffer() && initShaders()
    }

    /**
     * Updates particle positions into the output texture,
     * reading the current positions from [currentPositionTex].
     */
    internal fun update(
        currentPositionTex: Int,
        tileRealData: ParticleRealData,
        config: ParticleUpdateConfig
    ) {
        // Skips the update silently when init failed or destroy has already run.
        val p = particleUpdateGLProgram ?: return
        // The program is made current first so the uniform assignments below apply to it.
        glUseProgram(p.id)
        // The finally block clears the program even if a call in between throws.
        try {
            // Bind FBO and viewport
            glBindFramebuffer(GL_FRAMEBUFFER, fbo)
            // A viewport matching the texture size makes the quad produce exactly one fragment per
            // particle texel.
            glViewport(0, 0, texWidth, texHeight)

            // Uniforms & samplers
            p.getUniformLocation("u_current_position").setUniform1(0)
            // Sampler uniforms 0, 1 and 2 must match the texture units bound just below: current
            // positions, speed, then direction.
            p.getUniformLocation("u_speed_texture").setUniform1(1)
            p.getUniformLocation("u_direction_texture").setUniform1(2)

            glActiveTexture(GL_TEXTURE0)
            // The position texture passed here is only read. OpenGL leaves it undefined to sample
            // a texture that is also attached to the framebuffer being drawn into, so it must not
            // be outputTexture.
            glBindTexture(GL_TEXTURE_2D, currentPositionTex)
            glActiveTexture(GL_TEXTURE1)
            glBindTexture(GL_TEXTURE_2D, tileRealData.speedTexture)
            glActiveTexture(GL_TEXTURE2)
            glBindTexture(GL_TEXTURE_2D, tileRealData.directionTexture)

            // Set uniforms
            p.getUniformLocation("u_speed_offset").setUniform2f(tileRealData.speedOffset[0], tileRealData.speedOffset[1])
            // Index 0 of each offset array goes to x and index 1 to y.
            p.getUniformLocation("u_direction_offset").setUniform2f(tileRealData.directionOffset[0], tileRealData.directionOffset[1])
            p.getUniformLocation("u_speed_scale").setUniform1(tileRealData.speedScale)
            p.getUniformLocation("u_direction_scale").setUniform1(tileRealData.directionScale)

            p.getUniformLocation("u_particles_min").setUniform2f(config.particleMinX, config.particleMinY)
            p.getUniformLocation("u_particles_max").setUniform2f(config.particleMaxX, config.particleMaxY)
            // A new seed on every call makes drop decisions and respawn points change from frame
            // to frame.
            p.getUniformLocation("u_rand_seed").setUniform1(Random.nextFloat())
            p.getUniformLocation("u_speed_factor").setUniform1(config.speedFactor)
            p.getUniformLocation("u_delta_time").setUniform1(config.deltaTime)
            // The shader divides by these offsets when computing persistence and uses them as the
            // margin beyond [0,1] in which particles survive.
            p.getUniformLocation("u_particle_pos_offset").setUniform2f(config.particlePosOffsetX, config.particlePosOffsetY)
            // The same scalar is used on both axes, so respawns land in a square from randomMin to
            // randomMax on each axis.
            p.getUniformLocation("u_random_min").setUniform2f(config.randomMin, config.randomMin)
            p.getUniformLocation("u_random_max").setUniform2f(config.randomMax, config.randomMax)

            // Draw fullscreen quad
            renderQuad()

            // Unbind FBO
            glBindFramebuffer(GL_FRAMEBUFFER, 0)
        } finally {
            // Resets the current program so later GL work does not run with this shader.
            glUseProgram(0)
        }
    }
}
