/*
 * Holds an OpenGL texture name in a one-element array, the form glDeleteTextures takes here. bind
 * makes the texture current on a unit for a block, and destroy deletes it once and zeroes the
 * name.
 */
package com.weather.pangea.internal.graphics

import android.opengl.GLES20.GL_ACTIVE_TEXTURE
import android.opengl.GLES20.GL_TEXTURE_2D
import android.opengl.GLES20.GL_TEXTURE_BINDING_2D
import com.weather.pangea.core.InternalPangeaApi

@InternalPangeaApi
class Texture(internal val id: IntArray) {

    // Binds this texture for the duration of the block, then restores the previous bindings
    internal inline fun bind(position: Int, block: () -> Unit) {
        val previousActiveTexture = glGetInteger(GL_ACTIVE_TEXTURE)
        glActiveTexture(position)
        val previousTexture = glGetInteger(GL_TEXTURE_BINDING_2D)
        glBindTexture(GL_TEXTURE_2D, id[0])
        try {
            block()
        } finally {
            // The block may switch the active unit, so the unit used for binding is activated
            // again first. Its saved binding is restored there before the caller's original unit
            // is reactivated.
            glActiveTexture(position)
            glBindTexture(GL_TEXTURE_2D, previousTexture)
            glActiveTexture(previousActiveTexture)
        }
    }

    fun destroy() {
        if (id[0] != 0) {
            glDeleteTextures(id)
            id[0] = 0
        }
    }

    companion object {
        /**
         * NULL wraps name 0, which binds the default texture and which destroy skips.
         */
        internal val NULL = Texture(intArrayOf(0))
    }
}
