/*
 * Owns one vertex array object name, held in a one-element array, which create() allocates and
 * destroy() frees. bind runs a block with this array bound and then restores whatever array was
 * bound before. Attribute setup done inside that block is recorded into this object.
 */
package com.weather.pangea.internal.graphics

import android.opengl.GLES30

internal class GLVertexArray(@JvmField val id: IntArray) {

    internal companion object {
        internal fun create(): GLVertexArray = GLVertexArray(
            glGenVertexArrays(1)
        )
    }

    internal inline fun bind(
        block: () -> Unit
    ) {
        val previousArrayBinding = glGetInteger(GLES30.GL_VERTEX_ARRAY_BINDING)
        glBindVertexArray(id[0])

        try {
            block.invoke()
        } finally {
            glBindVertexArray(previousArrayBinding)
        }
    }

    internal fun destroy() {
        // Zeroing id[0] after deletion turns a second destroy into a no-op.
        if (id[0] != 0) {
            glDeleteVertexArrays(id)
            id[0] = 0
        }
    }

    internal fun enableAttribArray(index: Int) =
        glEnableVertexAttribArray(index)

    /**
     * stride and offset are in bytes. offset counts from the start of the buffer bound to
     * GL_ARRAY_BUFFER at call time.
     */
    internal fun floatAttribPointer(
        index: Int,
        size: Int,
        normalized: Boolean,
        stride: Int,
        offset: Int,
    ) = glVertexAttribPointer(
        index,
        size,
        GLES30.GL_FLOAT,
        normalized,
        stride,
        offset
    )
}
