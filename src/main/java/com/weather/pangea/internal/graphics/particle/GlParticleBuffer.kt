package com.weather.pangea.internal.graphics.particle

import com.weather.pangea.internal.graphics.GLArrayBuffer
import com.weather.pangea.internal.graphics.GLVertexArray
import com.weather.pangea.internal.graphics.glBindBuffer
import com.weather.pangea.internal.graphics.glBindVertexArray
import com.weather.pangea.internal.graphics.glGetInteger

/**
 * Shared quad vertex buffer for particle rendering.
 *
 * Holds four 2D vertices spanning x from 0 to 1 and y from -[HALF_EXTENT] to [HALF_EXTENT].
 *
 * Owns its own VAO (vertex attribute 0 at [ATTRIB_OFFSET]) so callers do not need to
 * configure vertex attributes themselves; instead they call [bind] with a block that binds their
 * other streams, sets uniforms, and issues the draw.
 */
internal class GlParticleBuffer {
    private val vbo: GLArrayBuffer
    private val vao: GLVertexArray

    /**
     * Prior array-buffer and VAO bindings are saved and restored, so constructing this object
     * leaves the caller's GL state unchanged, even if setup throws.
     */
    init {
        vbo = GLArrayBuffer.create(
            0.0f,           -HALF_EXTENT,
            0.0f,            HALF_EXTENT,
            HALF_EXTENT * 2, -HALF_EXTENT,
            HALF_EXTENT * 2, HALF_EXTENT,
        )
        // 34964 = GL_ARRAY_BUFFER_BINDING, 34962 = GL_ARRAY_BUFFER
        val prevBuffer = glGetInteger(34964)
        // The array buffer must be bound while floatAttribPointer runs, because the attribute
        // records whichever buffer is bound at that moment.
        glBindBuffer(34962, vbo.id[0])
        try {
            vao = GLVertexArray.create()
            // The VAO must be bound while its attributes are configured; 34229 = GL_VERTEX_ARRAY_BINDING
            val prevVAO = glGetInteger(34229)
            glBindVertexArray(vao.id[0])
            try {
                vao.floatAttribPointer(
                    index = 0,
                    size = 2,
                    normalized = false,
                    stride = STRIDE,
                    offset = ATTRIB_OFFSET
                )
                vao.enableAttribArray(0)
            } finally {
                glBindVertexArray(prevVAO)
            }
        } finally {
            glBindBuffer(34962, prevBuffer)
        }
    }

    /**
     * Binds the particle VAO, runs [block], and restores the prior VAO binding.
     *
     * The VAO stays bound for the duration of [block], so any binding, vertex attribute setup,
     * uniform set and draw call the caller needs must happen inside it.
     */
    internal inline fun bind(block: () -> Unit) {
        // 34229 = GL_VERTEX_ARRAY_BINDING
        val prev = glGetInteger(34229)
        glBindVertexArray(vao.id[0])
        // The finally block restores the previous VAO even when block throws.
        try {
            block()
        } finally {
            glBindVertexArray(prev)
        }
    }

    internal fun destroy() {
        vao.destroy()
        vbo.destroy()
    }

    private companion object {
        private const val HALF_EXTENT = 0.5f
        private const val ATTRIB_OFFSET = 0
        /**
         * Two 4-byte floats per vertex make 8 bytes.
         */
        private const val STRIDE = 8
    }
}
