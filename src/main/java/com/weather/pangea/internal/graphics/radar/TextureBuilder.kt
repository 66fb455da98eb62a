/*
 * Creates a single-channel 2D OpenGL texture of radar samples; the builder passes gates as width
 * and radials as height. Nearest filtering and edge clamping make each texel read back unblended
 * and keep lookups at the borders from wrapping. Two-byte samples are turned into floats in [0, 1]
 * and uploaded as R32F; any other size is uploaded unchanged as R8 bytes. It returns the new
 * texture id, or 0 if no id was generated, and always leaves binding 0 in place.
 */
package com.weather.pangea.internal.graphics.radar

import com.weather.pangea.internal.graphics.glBindTexture
import com.weather.pangea.internal.graphics.glGenTextures
import com.weather.pangea.internal.graphics.glTexImage2D
import com.weather.pangea.internal.graphics.glTexParameteri
import java.nio.ByteBuffer
import java.nio.ByteOrder

internal class TextureBuilder {
    internal fun createDataTexture(
        data: ByteArray,
        bytesPerPixel: Int,
        width: Int,
        height: Int
    ): Int {
        val texIds = glGenTextures(1)
        val texId = texIds[0]
        // Zero is never a valid texture name, so it doubles as the failure signal for the caller.
        if (texId == 0) return 0

        glBindTexture(3553 /* GL_TEXTURE_2D */, texId)
        // The finally block restores binding 0 even if an upload throws, so later texture calls
        // can't alter this texture.
        try {
            // Set texture parameters
            glTexParameteri(
                3553, // GL_TEXTURE_2D
                10241, // GL_TEXTURE_MIN_FILTER
                9728 // GL_NEAREST
            )
            glTexParameteri(
                3553, // GL_TEXTURE_2D
                10240, // GL_TEXTURE_MAG_FILTER
                9728 // GL_NEAREST
            )
            glTexParameteri(
                3553, // GL_TEXTURE_2D
                10242, // GL_TEXTURE_WRAP_S
                33071 // GL_CLAMP_TO_EDGE
            )
            glTexParameteri(
                3553, // GL_TEXTURE_2D
                10243, // GL_TEXTURE_WRAP_T
                33071 // GL_CLAMP_TO_EDGE
            )

            if (bytesPerPixel == 2) {
                // 16-bit pipeline: normalize the unsigned 16-bit values to floats and upload as R32F
                val shortBuffer = ByteBuffer.wrap(data).order(java.nio.ByteOrder.nativeOrder()).asShortBuffer()
                // Sized at four bytes, one float, for each short read from the source.
                val byteBuffer = java.nio.ByteBuffer.allocateDirect(shortBuffer.capacity() * 4)
                    .order(java.nio.ByteOrder.nativeOrder())
                val floatBuffer = byteBuffer.asFloatBuffer()

                while (shortBuffer.hasRemaining()) {
                    // Masking with 0xFFFF reads the short as unsigned. For example, a raw value of
                    // -1 becomes 65535 and maps to 1.0, and 32768 maps to about 0.5.
                    val value = (shortBuffer.get().toInt() and 0xFFFF).toFloat() / 65535.0f
                    floatBuffer.put(value)
                }
                // The puts went through floatBuffer, so the upload reads byteBuffer from its
                // start.
                byteBuffer.position(0)

                glTexImage2D(
                    3553, // GL_TEXTURE_2D
                    0,
                    33326, // GL_R32F
                    width,
                    height,
                    0,
                    6403, // GL_RED
                    5126, // GL_FLOAT
                    byteBuffer
                )
            } else {
                // 8-bit pipeline: R8
                val textureData = java.nio.ByteBuffer.allocateDirect(data.size)
                    .order(java.nio.ByteOrder.nativeOrder())
                    .put(data)
                // put(data) moved the position to the end, so it is reset to 0 so that GL reads
                // from the first byte.
                textureData.position(0)

                glTexImage2D(
                    3553, // GL_TEXTURE_2D
                    0,
                    33321, // GL_R8
                    width,
                    height,
                    0,
                    6403, // GL_RED
                    5121, // GL_UNSIGNED_BYTE
                    textureData
                )
            }
        } finally {
            glBindTexture(3553 /* GL_TEXTURE_2D */, 0)
        }
        return texId
    }
}
