/*
 * Wraps one OpenGL shader object. create must run first to get a nonzero id, then compile uploads
 * and compiles the source. destroy deletes the object and zeroes the id, so a second call does
 * nothing.
 */
package com.weather.pangea.internal.graphics

import android.opengl.GLES20.GL_COMPILE_STATUS

internal class Shader() {

    internal var id: Int = 0
        private set

    internal fun create(type: Int) {
        val shaderId = glCreateShader(type)
        if (shaderId == 0) {
            throw GLException("Cannot create Shader", 0)
        }
        id = shaderId
    }

    internal fun compile(source: String) {
        glShaderSource(id, source)
        glCompileShader(id)

        val result = glGetShaderiv(id, GL_COMPILE_STATUS)
        // GL_COMPILE_STATUS reads 0 on failure, and the driver's info log is added to the
        // exception message.
        if (result == 0) {
            val infoLog = glGetShaderInfoLog(id)
            throw GLException("Cannot compile an OpenGL shader. $infoLog", 0)
        }
    }

    internal fun destroy() {
        if (id != 0) {
            glDeleteShader(id)
            id = 0
        }
    }
}
