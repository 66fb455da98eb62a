/*
 * Builds particle trails by ping-ponging between two float textures. Each renderTrail call draws a
 * full-screen quad into the write texture, combining the faded previous trail with the current
 * particle image, then swaps indices so getTrailTexture returns the result. Two textures let the
 * previous frame be sampled while the other is the render target. The constructor creates the
 * textures, framebuffers and program, so it needs a current GL context; clearTrailTextures resets
 * the history.
 */
package com.weather.pangea.internal.graphics.particle

import android.opengl.GLES20
import android.opengl.GLES30

import com.weather.pangea.internal.graphics.GLProgram
import com.weather.pangea.internal.graphics.glActiveTexture
import com.weather.pangea.internal.graphics.glBindFramebuffer
import com.weather.pangea.internal.graphics.glBindTexture
import com.weather.pangea.internal.graphics.glClear
import com.weather.pangea.internal.graphics.glClearColor
import com.weather.pangea.internal.graphics.glDeleteFramebuffers
import com.weather.pangea.internal.graphics.glDeleteTextures
import com.weather.pangea.internal.graphics.glDrawArrays
import com.weather.pangea.internal.graphics.glFramebufferTexture2D
import com.weather.pangea.internal.graphics.glGenFramebuffers
import com.weather.pangea.internal.graphics.glGenTextures
import com.weather.pangea.internal.graphics.glTexImage2D
import com.weather.pangea.internal.graphics.glTexParameteri
import com.weather.pangea.internal.graphics.glUseProgram
import com.weather.pangea.internal.graphics.glViewport

/**
 * width and height size both trail textures and the viewport used when drawing into them.
 */
class ParticleTrailRender(private val width: Int, private val height: Int) {
    private var particleTrailGLProgram: GLProgram? = null
    private var trailTextures: IntArray = IntArray(2)
    private var fbos: IntArray = IntArray(2)
    /**
     * readIndex names the texture holding the newest trail and writeIndex the one the next pass
     * overwrites; swapBuffers keeps them as 0 and 1 in some order.
     */
    private var readIndex = 0
    private var writeIndex = 1

    // language=glsl
    private val vertexShaderSource = """#version 300 es
precision mediump float;

out vec2 v_texcoord;

void main() {
    vec2 quadVerts[4] = vec2[](
        vec2(-1.0, -1.0), vec2(1.0, -1.0),
        vec2(-1.0,  1.0), vec2(1.0,  1.0)
    );
    vec2 uv[4] = vec2[](
        vec2(0.0, 0.0), vec2(1.0, 0.0),
        vec2(0.0, 1.0), vec2(1.0, 1.0)
    );

    gl_Position = vec4(quadVerts[gl_VertexID], 0.0, 1.0);
    v_texcoord = uv[gl_VertexID];
}"""

    // language=glsl
    private val fragmentShaderSource = """#version 300 es
precision highp float;

in vec2 v_texcoord;
uniform sampler2D u_prevTrail;
uniform sampler2D u_currPoints;
uniform float u_fade;
out vec4 FragColor;

void main() {
    vec4 prev = texture(u_prevTrail, v_texcoord);
    vec4 curr = texture(u_currPoints, v_texcoord);

    prev *= u_fade;

    FragColor = curr + prev * (1.0 - curr.a);
}"""

    init {
        initialize()
    }

    private fun initFBOs() {
        // Each texture is allocated without data, filtered nearest and clamped at its edges, then
        // attached as color attachment 0 of the framebuffer with the same index.
        trailTextures = glGenTextures(2)

        fbos = glGenFramebuffers(2)

        for (i in 0 until 2) {
            glBindTexture(GLES20.GL_TEXTURE_2D, trailTextures[i])

            // Allocate empty RGBA32F texture
            glTexImage2D(
                GLES20.GL_TEXTURE_2D,
                0,
                GLES30.GL_RGBA32F,
                width,
                height,
                0,
                GLES20.GL_RGBA,
                GLES20.GL_FLOAT,
                null
            )

            // Texture params
            glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_NEAREST
            )
            glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_NEAREST
            )
            glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_S,
                GLES20.GL_CLAMP_TO_EDGE
            )
            glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_T,
                GLES20.GL_CLAMP_TO_EDGE
            )

            // Bind FBO
            glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbos[i])
            glFramebufferTexture2D(
                GLES20.GL_FRAMEBUFFER,
                GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D,
                trailTextures[i],
                0
            )
        }

        // Unbind
        glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }

    private fun initialize() {
        initFBOs()

        val programOrNull = GLProgram.create(vertexShaderSource, fragmentShaderSource)
        // Throws IllegalStateException when compilation or linking fails; by then the textures and
        // framebuffers have already been created.
        checkNotNull(programOrNull) { "Failed to create GLProgram: shader compilation or linking failed." }
        particleTrailGLProgram = programOrNull
    }

    private fun swapBuffers() {
        val temp = readIndex
        readIndex = writeIndex
        writeIndex = temp
    }

    /**
     * Clears both framebuffers to transparent so trails restart from nothing, then rebinds the
     * default framebuffer.
     */
    internal fun clearTrailTextures() {
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        fbos.forEach { fbo ->
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }

    fun destroy() {
        glDeleteTextures(trailTextures)
        glDeleteFramebuffers(fbos)
        particleTrailGLProgram?.destroy()
        particleTrailGLProgram = null
    }

    /**
     * After renderTrail this is the texture just written, because the swap happens at the end of
     * that pass.
     */
    fun getTrailTexture(): Int {
        return trailTextures[readIndex]
    }

    /**
     * Fades the old trail by fadeFactor and lays the current particles over it by their alpha. At
     * fadeFactor 0.9, a pixel with no current particle goes 1 → 0.9 → 0.81 over three passes,
     * while a pixel whose current alpha is 1 takes the current color. The viewport is left at
     * width × height on return.
     */
    internal fun renderTrail(currentParticleTex: Int, fadeFactor: Float) {
        glBindFramebuffer(GLES30.GL_FRAMEBUFFER, fbos[writeIndex])
        glViewport(0, 0, width, height)
        glClearColor(0f, 0f, 0f, 0f) // Clear to black/transparent
        glClear(GLES20.GL_COLOR_BUFFER_BIT)

        // Without a program the write target is only cleared and no swap happens, so
        // getTrailTexture keeps returning the previous result.
        val program = particleTrailGLProgram ?: return

        //
        // Trail render pass
        //
        particleTrailGLProgram?.let { program ->
            glUseProgram(program.id)

            try {
                // Texturing trail
                glActiveTexture(GLES20.GL_TEXTURE0)
                // Unit 0 holds the previous trail and unit 1 the current particle image, matching
                // the sampler values set next to them.
                glBindTexture(GLES20.GL_TEXTURE_2D, trailTextures[readIndex])
                program.getUniformLocation("u_prevTrail").setUniform1(0)

                // Texturing particle positions
                glActiveTexture(GLES20.GL_TEXTURE1)
                glBindTexture(GLES20.GL_TEXTURE_2D, currentParticleTex)
                program.getUniformLocation("u_currPoints").setUniform1(1)

                program.getUniformLocation("u_fade").setUniform1(fadeFactor)

                // The four vertices form a full-screen quad generated from gl_VertexID in the
                // vertex shader, so no vertex buffer is needed.
                glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4)

                // Restores the default framebuffer before the program is unbound.
                glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0)
            } finally {
                glUseProgram(0)
            }
        }

        swapBuffers()
    }
}
