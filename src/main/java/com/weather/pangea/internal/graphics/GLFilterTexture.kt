package com.weather.pangea.internal.graphics

import android.opengl.GLES20
import android.opengl.GLES20.GL_ACTIVE_TEXTURE
import android.opengl.GLES20.GL_CLAMP_TO_EDGE
import android.opengl.GLES20.GL_FLOAT
import android.opengl.GLES20.GL_NEAREST
import android.opengl.GLES20.GL_TEXTURE0
import android.opengl.GLES20.GL_TEXTURE_2D
import android.opengl.GLES20.GL_TEXTURE_BINDING_2D
import android.opengl.GLES20.GL_TEXTURE_MAG_FILTER
import android.opengl.GLES20.GL_TEXTURE_MIN_FILTER
import android.opengl.GLES20.GL_TEXTURE_WRAP_S
import android.opengl.GLES20.GL_TEXTURE_WRAP_T
import android.opengl.GLES30
import android.opengl.GLES30.GL_RED
import com.weather.pangea.core.DoubleRange
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Upper bound on the flags read, so a lost context that keeps reporting an error cannot hold the
 * render thread.
 */
private const val MAX_PENDING_GL_ERRORS = 32

/**
 * Reads and drops the error flags that earlier GL calls (the host map's among them) left set, so
 * the checked calls that follow report only their own errors.
 */
internal fun ignoreGLError() {
    repeat(MAX_PENDING_GL_ERRORS) {
        if (GLES20.glGetError() == GLES20.GL_NO_ERROR) return
    }
}

/**
 * Uploads the filter ranges as a one-row, single-channel float texture: texel 2i holds the lower
 * and texel 2i + 1 the upper bound of range i, as the raster shaders' is_filtered reads them. An
 * empty list gives one range that lets every value through, matching the filter count of 1 the
 * renderers set for it.
 */
internal fun List<DoubleRange>.toFilterTexture(): Texture {
    val ranges = ifEmpty { listOf(DoubleRange(-Float.MAX_VALUE.toDouble(), Float.MAX_VALUE.toDouble())) }
    val values = ByteBuffer.allocateDirect(ranges.size * 2 * Float.SIZE_BYTES)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
    ranges.forEach { range ->
        values.put(range.start.toFloat())
        values.put(range.endInclusive.toFloat())
    }
    values.position(0)

    // Unit 0 and its binding are saved and restored, so the new texture is not left bound.
    val textureHandle = glGenTextures(1)
    val texture = Texture(textureHandle)
    val previousTextureUnit = glGetInteger(GL_ACTIVE_TEXTURE)
    glActiveTexture(GL_TEXTURE0)
    val previousTextureBinding = glGetInteger(GL_TEXTURE_BINDING_2D)
    try {
        glBindTexture(GL_TEXTURE_2D, textureHandle[0])
        glTexImage2D(GL_TEXTURE_2D, 0, GLES30.GL_R32F, ranges.size * 2, 1, 0, GL_RED, GL_FLOAT, values)
        // Float textures are not filterable in OpenGL ES 3.0, and each bound is read at its texel.
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST)
    } finally {
        glBindTexture(GL_TEXTURE_2D, previousTextureBinding)
        glActiveTexture(previousTextureUnit)
    }
    return texture
}
