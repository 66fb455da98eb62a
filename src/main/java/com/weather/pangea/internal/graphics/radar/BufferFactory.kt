/*
 * Uploads a quad's 2D float vertices and 16-bit indices into a new vertex array object with vertex
 * and index buffers on the current GL context. Attribute 0 reads two floats per vertex with an
 * 8-byte stride. The VAO is unbound before the three handles are returned; null comes back when no
 * vertex array name was generated.
 */
package com.weather.pangea.internal.graphics.radar

import android.opengl.GLES20.GL_ARRAY_BUFFER
import android.opengl.GLES20.GL_ELEMENT_ARRAY_BUFFER
import android.opengl.GLES20.GL_FLOAT
import android.opengl.GLES20.GL_STATIC_DRAW
import com.weather.pangea.internal.graphics.glBindBuffer
import com.weather.pangea.internal.graphics.glBindVertexArray
import com.weather.pangea.internal.graphics.glBufferData
import com.weather.pangea.internal.graphics.glEnableVertexAttribArray
import com.weather.pangea.internal.graphics.glGenBuffers
import com.weather.pangea.internal.graphics.glGenVertexArrays
import com.weather.pangea.internal.graphics.glVertexAttribPointer

import java.nio.ByteBuffer
import java.nio.ByteOrder

class BufferFactory {

    class GLBuffers(
        internal val vao: Int,
        internal val vbo: Int,
        internal val ibo: Int
    )

    internal fun createQuadBuffers(
        vertices: FloatArray,
        indices: UShortArray
    ): GLBuffers? {
        val vaos = glGenVertexArrays(1)
        val vbos = glGenBuffers(1)
        val ibos = glGenBuffers(1)

        /**
         * Only the vertex array name is checked here.
         */
        if (vaos[0] == 0) {
            return null
        }

        glBindVertexArray(vaos[0])

        /**
         * GL reads this memory as-is, so it is a direct buffer in native byte order; rewinding to
         * 0 makes the upload start at the first float.
         */
        val vertexBuffer = ByteBuffer
            .allocateDirect(vertices.size * Float.SIZE_BYTES)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .apply {
                put(vertices)
                position(0)
            }

        glBindBuffer(GL_ARRAY_BUFFER, vbos[0])
        glBufferData(GL_ARRAY_BUFFER, vertices.size * Float.SIZE_BYTES, vertexBuffer, GL_STATIC_DRAW)

        val positionLocation = 0
        glEnableVertexAttribArray(positionLocation)
        glVertexAttribPointer(positionLocation, 2, GL_FLOAT, false, 2 * Float.SIZE_BYTES, 0)

        /**
         * Each UShort is reinterpreted bit for bit as a Short, so 65535 becomes -1 while the bytes
         * GL reads stay the same.
         */
        val shortArray = indices.map { it.toShort() }.toShortArray()

        val indexBuffer = ByteBuffer
            .allocateDirect(shortArray.size * Short.SIZE_BYTES)
            .order(ByteOrder.nativeOrder())
            .asShortBuffer()
            .apply {
                put(shortArray)
                position(0)
            }

        /**
         * Binding the index buffer while the VAO is bound stores it in the VAO's state.
         */
        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, ibos[0])
        glBufferData(GL_ELEMENT_ARRAY_BUFFER, shortArray.size * Short.SIZE_BYTES, indexBuffer, GL_STATIC_DRAW)

        glBindVertexArray(0)

        return GLBuffers(vaos[0], vbos[0], ibos[0])
    }
}
