package com.weather.pangea.internal.graphics

import android.opengl.GLES20
import com.weather.pangea.core.InternalPangeaApi

/**
 * Thrown when an OpenGL call fails; [errorCode] is what glGetError reported (0 when the failure
 * was found another way).
 */
@InternalPangeaApi
class GLException(message: String, val errorCode: Int) : RuntimeException(message)

/**
 * Names an OpenGL error code, e.g. "GL_INVALID_ENUM (0x500)".
 */
internal fun formatErrorCode(errorCode: Int): String {
    val name = when (errorCode) {
        GLES20.GL_NO_ERROR -> "GL_NO_ERROR"
        GLES20.GL_INVALID_ENUM -> "GL_INVALID_ENUM"
        GLES20.GL_INVALID_VALUE -> "GL_INVALID_VALUE"
        GLES20.GL_INVALID_OPERATION -> "GL_INVALID_OPERATION"
        GLES20.GL_INVALID_FRAMEBUFFER_OPERATION -> "GL_INVALID_FRAMEBUFFER_OPERATION"
        GLES20.GL_OUT_OF_MEMORY -> "GL_OUT_OF_MEMORY"
        else -> return "0x${Integer.toHexString(errorCode)}"
    }
    return "$name (0x${Integer.toHexString(errorCode)})"
}
