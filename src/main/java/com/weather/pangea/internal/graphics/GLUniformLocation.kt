/*
 * Wraps one uniform location and writes values to it through typed setters. GL applies each write
 * to the program in use at the time of the call, so the right program must be current first.
 */
package com.weather.pangea.internal.graphics

internal class GLUniformLocation(private val location: Int) {

    @Throws(GLException::class)
    internal fun setUniform1(value: Float) {
        glUniform1f(location, value)
    }

    @Throws(GLException::class)
    internal fun setUniform2f(value1: Float, value2: Float) {
        glUniform2f(location, value1, value2)
    }

    /**
     * Booleans are sent as ints; (true, false, true, false) becomes 1, 0, 1, 0.
     */
    @Throws(GLException::class)
    internal fun setUniform4b(value1: Boolean, value2: Boolean, value3: Boolean, value4: Boolean) {
        glUniform4i(
            location,
            if (value1) 1 else 0,
            if (value2) 1 else 0,
            if (value3) 1 else 0,
            if (value4) 1 else 0,
        )
    }

    @Throws(GLException::class)
    internal fun setUniform4v(value: FloatArray) {
        // The count is the number of vec4 values, so an 8-float array writes two. Floats left over
        // past a multiple of 4 are not sent.
        glUniform4fv(location, value.size / 4, value, 0)
    }

    @Throws(GLException::class)
    internal fun setUniformMatrix4fv(value: FloatArray) {
        // One matrix per 16 floats; transpose false means GL reads each block column-major.
        glUniformMatrix4fv(location, value.size / PROJECTION_MATRIX_SIZE, false, value, 0)
    }

    @Throws(GLException::class)
    internal fun setUniform1(value: Int) {
        glUniform1i(location, value)
    }

    internal companion object {
        internal val NULL = GLUniformLocation(0)
    }
}
