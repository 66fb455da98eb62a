package com.weather.pangea.internal.graphics

import android.opengl.GLES20.GL_ARRAY_BUFFER
import android.opengl.GLES20.GL_STATIC_DRAW
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * An OpenGL array buffer holding fixed vertex data. [id] holds the buffer name, 0 once destroyed.
 */
internal class GLArrayBuffer private constructor(internal val id: IntArray) {

    /**
     * Binds this buffer as the array buffer while [block] runs, then unbinds it.
     */
    internal inline fun <ResultT> useAsArrayBuffer(block: () -> ResultT): ResultT {
        glBindBuffer(GL_ARRAY_BUFFER, id[0])
        try {
            return block()
        } finally {
            glBindBuffer(GL_ARRAY_BUFFER, 0)
        }
    }

    internal fun destroy() {
        if (id[0] != 0) {
            glDeleteBuffers(id)
            id[0] = 0
        }
    }

    internal companion object {
        /**
         * Makes a buffer and uploads [data] to it, in native byte order.
         */
        internal fun create(vararg data: Float): GLArrayBuffer {
            val id = glGenBuffers(1)
            val buffer = ByteBuffer.allocateDirect(data.size * Float.SIZE_BYTES)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(data)
            buffer.position(0)
            glBindBuffer(GL_ARRAY_BUFFER, id[0])
            glBufferData(GL_ARRAY_BUFFER, data.size * Float.SIZE_BYTES, buffer, GL_STATIC_DRAW)
            glBindBuffer(GL_ARRAY_BUFFER, 0)
            return GLArrayBuffer(id)
        }
    }
}
