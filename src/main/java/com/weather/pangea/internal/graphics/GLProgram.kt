package com.weather.pangea.internal.graphics

import android.opengl.GLES20.GL_FRAGMENT_SHADER
import android.opengl.GLES20.GL_LINK_STATUS
import android.opengl.GLES20.GL_VERTEX_SHADER

/**
 * A linked OpenGL program made of a vertex and a fragment shader. [id] is 0 once destroyed.
 */
class GLProgram private constructor(id: Int) {

    internal var id: Int = id
        private set

    internal fun getUniformLocation(name: String): GLUniformLocation =
        GLUniformLocation(glGetUniformLocation(id, name))

    internal fun destroy() {
        if (id != 0) {
            glDeleteProgram(id)
            id = 0
        }
    }

    internal companion object {
        /**
         * Compiles both shaders and links them; null when either fails to compile or the program
         * fails to link. The shader objects are deleted either way, the program keeps them.
         */
        internal fun create(vertexShaderSource: String, fragmentShaderSource: String): GLProgram? {
            val vertexShader = Shader()
            val fragmentShader = Shader()
            return try {
                vertexShader.create(GL_VERTEX_SHADER)
                vertexShader.compile(vertexShaderSource)
                fragmentShader.create(GL_FRAGMENT_SHADER)
                fragmentShader.compile(fragmentShaderSource)
                val programId = glCreateProgram()
                if (programId == 0) {
                    null
                } else {
                    glAttachShader(programId, vertexShader.id)
                    glAttachShader(programId, fragmentShader.id)
                    glLinkProgram(programId)
                    if (glGetProgramiv(programId, GL_LINK_STATUS) == 0) {
                        glDeleteProgram(programId)
                        null
                    } else {
                        GLProgram(programId)
                    }
                }
            } catch (e: GLException) {
                null
            } finally {
                vertexShader.destroy()
                fragmentShader.destroy()
            }
        }
    }
}
