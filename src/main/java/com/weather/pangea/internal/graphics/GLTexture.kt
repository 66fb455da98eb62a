/*
 * Creates 2D textures from buffers and bitmaps, and binds textures to consecutive texture units
 * for the length of a block. Each routine reads the active unit and the 2D binding on the unit it
 * touches before changing them. It puts both back in a finally block, so a throw leaves the
 * caller's binding state as it was. The upload routines work on GL_TEXTURE0 and return a new
 * Texture that nothing here keeps. Every call needs a current GL context on the calling thread.
 */
package com.weather.pangea.internal.graphics

import android.graphics.Bitmap
import android.opengl.GLES20.GL_ACTIVE_TEXTURE
import android.opengl.GLES20.GL_CLAMP_TO_EDGE
import android.opengl.GLES20.GL_FLOAT
import android.opengl.GLES20.GL_LINEAR
import android.opengl.GLES20.GL_NEAREST
import android.opengl.GLES20.GL_RGBA
import android.opengl.GLES20.GL_TEXTURE0
import android.opengl.GLES20.GL_TEXTURE_2D
import android.opengl.GLES20.GL_TEXTURE_BINDING_2D
import android.opengl.GLES20.GL_TEXTURE_MAG_FILTER
import android.opengl.GLES20.GL_TEXTURE_MIN_FILTER
import android.opengl.GLES20.GL_TEXTURE_WRAP_S
import android.opengl.GLES20.GL_TEXTURE_WRAP_T
import android.opengl.GLES20.GL_UNSIGNED_BYTE
import android.opengl.GLES30
import android.opengl.GLES30.GL_R8
import android.opengl.GLES30.GL_RED
import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.Size

/**
 * Binds a list of [textures] to texture units starting at [startingPosition] and restores the
 * previous bindings when [block] completes.
 */
internal inline fun bindTextures(
    startingPosition: Int,
    textures: Array<Texture?>,
    block: () -> Unit,
) {
    // The active unit is saved first because the loop switches units. It is restored last, after
    // every per-unit binding.
    val previousTextureUnit = glGetInteger(GL_ACTIVE_TEXTURE)
    val previousTextureBindings = IntArray(textures.size)

    // startingPosition is passed as a unit enum and goes up by one per texture, so it must be a
    // GL_TEXTUREn value; for example, GL_TEXTURE0 + 2 with three textures fills units 2, 3 and 4.
    var textureBinding = startingPosition
    for (i in textures.indices) {
        val texture = textures[i]
        glActiveTexture(textureBinding)
        // Each unit's old binding is read only after that unit is selected, since
        // GL_TEXTURE_BINDING_2D reports the binding of the active unit alone.
        previousTextureBindings[i] = glGetInteger(GL_TEXTURE_BINDING_2D)
        // A null entry binds name 0, which clears that unit instead of skipping it, so unit
        // positions stay in step with array indices.
        glBindTexture(GL_TEXTURE_2D, texture?.id?.get(0) ?: 0)
        textureBinding++
    }

    // With an empty array no unit changes, but block still runs and the active unit is still
    // restored.
    try {
        block.invoke()
    } finally {
        // Restores the units in the same order they were bound; because block is inlined, a
        // non-local return from it also passes through this finally.
        textureBinding = startingPosition
        for (i in textures.indices) {
            glActiveTexture(textureBinding)
            glBindTexture(GL_TEXTURE_2D, previousTextureBindings[i])
            textureBinding++
        }
        glActiveTexture(previousTextureUnit)
    }
}

/**
 * Loads this [Buffer] into an OpenGL texture without packing it into RGBA first. The buffer should
 * contain `width * height` bytes (single channel) and will be uploaded as [GL_R8].
 */
@Suppress("SpreadOperator")
internal fun Buffer.toByteTexture(
    tileSize: Size,
    offset: Int = 0,
    magFilter: Int,
    minFilter: Int
): Texture {
    // glGenTextures(1) yields a one-element name array; Texture is built from that array, and
    // index 0 holds the new name.
    val textureHandle = glGenTextures(1)
    val texture = Texture(textureHandle)
    // The unit and binding are read before GL_TEXTURE0 is selected, so the finally block can
    // restore them.
    val previousTextureUnit = glGetInteger(GL_ACTIVE_TEXTURE)
    glActiveTexture(GL_TEXTURE0)
    val previousTextureBinding = glGetInteger(GL_TEXTURE_BINDING_2D)
    glBindTexture(GL_TEXTURE_2D, texture.id[0])
    try {
        glActiveTexture(GL_TEXTURE0)
        glBindTexture(GL_TEXTURE_2D, textureHandle[0])
        // Upload as GL_R8 so each texel stores one byte; no RGBA packing.
        glTexImage2D(
            GL_TEXTURE_2D,
            0,
            GL_R8,
            tileSize.width.toInt(),
            tileSize.height.toInt(),
            0,
            GL_RED,
            GL_UNSIGNED_BYTE,
            offset
        )

        // Edge clamping keeps samples at the tile border from wrapping to the opposite edge; the
        // filters come from the caller.
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, magFilter)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, minFilter)
    } finally {
        // The saved name is rebound on GL_TEXTURE0 before the unit is restored, which matters when
        // the caller's active unit was another one.
        glActiveTexture(GL_TEXTURE0)
        glBindTexture(GL_TEXTURE_2D, previousTextureBinding)
        glActiveTexture(previousTextureUnit)
    }
    return texture
}

/**
 * Allocates a single-channel float texture of tileSize using the same save, bind and restore steps
 * as toByteTexture. Filtering is fixed to GL_NEAREST, so each sample returns one texel's exact
 * value instead of a blend. Width and height are truncated to Int from tileSize.
 */
@Suppress("SpreadOperator")
internal fun Buffer.toFloatingPointTexture(tileSize: Size): Texture {
    val textureHandle = glGenTextures(1)
    val texture = Texture(textureHandle)
    val previousTextureUnit = glGetInteger(GL_ACTIVE_TEXTURE)
    glActiveTexture(GL_TEXTURE0)
    val previousTextureBinding = glGetInteger(GL_TEXTURE_BINDING_2D)
    glBindTexture(GL_TEXTURE_2D, texture.id[0])
    try {
        glActiveTexture(GL_TEXTURE0)
        glBindTexture(GL_TEXTURE_2D, textureHandle[0])
        // GL_R32F with GL_RED and GL_FLOAT stores one 4-byte float per texel, so a 256x256 tile
        // takes 262,144 bytes.
        glTexImage2D(
            GL_TEXTURE_2D,
            0,
            GLES30.GL_R32F,
            tileSize.width.toInt(),
            tileSize.height.toInt(),
            0,
            GL_RED,
            GL_FLOAT,
            0
        )
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST)
    } finally {
        glActiveTexture(GL_TEXTURE0)
        glBindTexture(GL_TEXTURE_2D, previousTextureBinding)
        glActiveTexture(previousTextureUnit)
    }
    return texture
}

/**
 * Uploads this [Bitmap] into a linearly filtered OpenGL texture.
 */
@Throws(GLException::class)
internal fun Bitmap.toGlSpriteTexture(): Texture {
    // Unlike the buffer uploads, this glTexImage2D call takes no width, height or format; they
    // come from the Bitmap passed as this.
    val texture = Texture(glGenTextures(1))
    val previousTextureUnit = glGetInteger(GL_ACTIVE_TEXTURE)
    glActiveTexture(GL_TEXTURE0)
    val previousTextureBinding = glGetInteger(GL_TEXTURE_BINDING_2D)
    glBindTexture(GL_TEXTURE_2D, texture.id[0])
    try {
        glTexImage2D(GL_TEXTURE_2D, 0, this)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE)
    } finally {
        glActiveTexture(GL_TEXTURE0)
        glBindTexture(GL_TEXTURE_2D, previousTextureBinding)
        glActiveTexture(previousTextureUnit)
    }

    return texture
}

/**
 * Allocates an RGBA8 texture of width by height, 4 bytes per texel, so 512x512 takes 1,048,576
 * bytes. Filters and clamping can be set before the upload because parameters belong to the bound
 * texture object, not to its image.
 */
@Suppress("SpreadOperator")
internal fun Buffer.toRgbaTexture(
    width: Int,
    height: Int,
    magFilter: Int,
    minFilter: Int,
): Texture {
    val textureHandle = glGenTextures(1)
    val texture = Texture(textureHandle)
    val previousTextureUnit = glGetInteger(GL_ACTIVE_TEXTURE)
    glActiveTexture(GL_TEXTURE0)
    val previousTextureBinding = glGetInteger(GL_TEXTURE_BINDING_2D)
    glBindTexture(GL_TEXTURE_2D, texture.id[0])
    try {
        glActiveTexture(GL_TEXTURE0)
        glBindTexture(GL_TEXTURE_2D, textureHandle[0])
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, magFilter)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, minFilter)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE)
        glTexImage2D(
            GL_TEXTURE_2D,
            0,
            GL_RGBA,
            width,
            height,
            0,
            GL_RGBA,
            GL_UNSIGNED_BYTE,
            0
        )
    } finally {
        glActiveTexture(GL_TEXTURE0)
        glBindTexture(GL_TEXTURE_2D, previousTextureBinding)
        glActiveTexture(previousTextureUnit)
    }
    return texture
}
