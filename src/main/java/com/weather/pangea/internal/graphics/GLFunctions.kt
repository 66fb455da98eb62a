/*
 * Wraps each OpenGL ES call the graphics code uses so that a failure surfaces as an exception at
 * the call that caused it, instead of as an error flag that is set silently. Every wrapper follows
 * the same sequence: it forwards its arguments to GLES20, GLES30 or GLUtils, reads glGetError
 * once, and if the result is not GL_NO_ERROR throws GLException with a message naming the call,
 * its arguments and the code passed through formatErrorCode. Query wrappers allocate a small
 * IntArray, let GL fill it from offset 0 and return the array or its first element. All of these
 * functions must run on the thread that holds the current GL context. Because glGetError reports a
 * flag that an earlier unwrapped GLES call may have raised, mixing raw calls with these wrappers
 * can make an exception point at the wrong call.
 */
package com.weather.pangea.internal.graphics

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLES30
import android.opengl.GLUtils
import java.nio.Buffer

/**
 * These are GL functions used in Pangea that throw a [GLException] if there's a GL error.
 */
// ktlint-disable max-line-length
internal fun glActiveTexture(texture: Int) {
    // texture is a unit enum such as GL_TEXTURE0 + 1, not a texture name; a bare index like 1 is
    // outside the accepted range, so GL raises GL_INVALID_ENUM and this throws.
    GLES20.glActiveTexture(texture)
    // glGetError returns and clears one recorded flag, so reading it right after the call ties the
    // error to this call, provided no earlier call left a flag unread.
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glActiveTexture($texture) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glAttachShader(program: Int, shader: Int) {
    // Both ids come from glCreateProgram and glCreateShader; attaching a shader that is already
    // attached gives GL_INVALID_OPERATION, which is thrown here.
    GLES20.glAttachShader(program, shader)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glAttachShader($program, $shader) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glBindBuffer(target: Int, buffer: Int) {
    // Binding 0 unbinds the target. The glBufferData, glBufferSubData, glVertexAttribPointer and
    // glDrawElements calls that follow act on whatever is bound here, so the bind must come first.
    GLES20.glBindBuffer(target, buffer)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glBindBuffer($target, $buffer) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glBindBufferBase(target: Int, index: Int, buffer: Int) {
    // This is a GLES30 entry point and needs an ES 3.0 context, while the error is still read
    // through GLES20.glGetError because both share one error state.
    GLES30.glBindBufferBase(target, index, buffer)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glBindBufferBase($target, $index, $buffer) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glBindFramebuffer(target: Int, texture: Int) {
    // Takes a name from glGenFramebuffers, or 0 for the default framebuffer;
    // glFramebufferTexture2D, glFramebufferRenderbuffer and glCheckFramebufferStatus then act on
    // the framebuffer bound here.
    GLES20.glBindFramebuffer(target, texture)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glBindFramebuffer($target, $texture) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glBindRenderbuffer(target: Int, texture: Int) {
    // glRenderbufferStorage and glFramebufferRenderbuffer work on the renderbuffer bound here, so
    // it must be bound before they are called.
    GLES20.glBindRenderbuffer(target, texture)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glBindRenderbuffer($target, $texture) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glBindTexture(target: Int, texture: Int) {
    // Binds to the unit last selected with glActiveTexture; glTexParameteri and both glTexImage2D
    // overloads then modify this texture.
    GLES20.glBindTexture(target, texture)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glBindTexture($target, $texture) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glBindVertexArray(id: Int) {
    // While a vertex array object is bound, later glEnableVertexAttribArray and
    // glVertexAttribPointer calls and element buffer bindings are recorded in it; 0 unbinds it.
    GLES30.glBindVertexArray(id)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glBindVertexArray($id) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glBlendFunc(sfactor: Int, dfactor: Int) {
    // The factors only apply while GL_BLEND is enabled through glEnable.
    GLES20.glBlendFunc(sfactor, dfactor)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glBlendFunc($sfactor, $dfactor) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glBufferData(target: Int, size: Int, data: Buffer, usage: Int) {
    // size counts bytes, not elements, so 10 floats need size 40; the call reallocates the buffer
    // bound to target and discards its previous contents.
    GLES20.glBufferData(target, size, data, usage)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glBufferData($target, $size, $data, $usage) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glBufferSubData(target: Int, offset: Int, size: Int, data: Buffer) {
    // Writes into storage that already exists; if offset + size exceeds the size given to
    // glBufferData, GL raises GL_INVALID_VALUE and this throws.
    GLES20.glBufferSubData(target, offset, size, data)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glBufferSubData($target, $offset, $size, $data) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glBufferData(target: Int, size: Int, usage: Int) {
    // Null data allocates size bytes of uninitialized storage, which glBufferSubData can fill
    // later.
    GLES20.glBufferData(target, size, null, usage)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glBufferData(target=$target, size=$size, data=null, usage=$usage) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glCheckFramebufferStatus(target: Int): Int {
    // The returned status and the GL error are separate: an incomplete framebuffer returns a
    // status other than GL_FRAMEBUFFER_COMPLETE without raising an error, so callers must still
    // compare the status.
    val status = GLES20.glCheckFramebufferStatus(target)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glCheckFramebufferStatus(target=$target) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
    return status
}

internal fun glClear(mask: Int) {
    // mask is a bitwise OR of buffer bits, for example GL_COLOR_BUFFER_BIT or GL_DEPTH_BUFFER_BIT;
    // any other bit gives GL_INVALID_VALUE.
    GLES20.glClear(mask)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glClear(mask=$mask) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glClearColor(r: Float, g: Float, b: Float, a: Float) {
    // Sets only the value that later clears of the color buffer write; GL clamps each component to
    // the range 0 to 1.
    GLES20.glClearColor(r, g, b, a)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glClearColor(r=$r, g=$g, b=$b, a=$a) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glCompileShader(shader: Int) {
    // A shader with syntax errors raises no GL error here; a failed compile shows only through
    // glGetShaderiv with GL_COMPILE_STATUS and through glGetShaderInfoLog.
    GLES20.glCompileShader(shader)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glCompileShader($shader) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glCreateProgram(): Int {
    // GL returns 0 when it cannot create a program, and that 0 is passed back unchanged whenever
    // no error flag is set.
    val program = GLES20.glCreateProgram()
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glCreateProgram failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
    return program
}

internal fun glCreateShader(type: Int): Int {
    // type is GL_VERTEX_SHADER or GL_FRAGMENT_SHADER; any other value gives GL_INVALID_ENUM. As
    // with glCreateProgram, a returned 0 means no shader was created.
    val shader = GLES20.glCreateShader(type)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glCreateShader($type) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
    return shader
}

internal fun glCullFace(mode: Int) {
    // Has an effect only while GL_CULL_FACE is enabled; glFrontFace decides which winding counts
    // as the front side.
    GLES20.glCullFace(mode)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glCullFace($mode) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glDeleteBuffers(buffers: IntArray) {
    // The whole array is deleted, starting at index 0. GL ignores names that are 0 or unused, and
    // an empty array deletes nothing.
    GLES20.glDeleteBuffers(buffers.size, buffers, 0)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glDeleteBuffers(${buffers.size}, ${buffers.joinToString()}}, 0) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glDeleteFramebuffers(fbos: IntArray) {
    // If the framebuffer being deleted is bound, the binding reverts to the default framebuffer.
    GLES20.glDeleteFramebuffers(fbos.size, fbos, 0)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glDeleteFramebuffers(${fbos.size}, ${fbos.joinToString()}) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glDeleteProgram(program: Int) {
    // A program that is still current is only flagged for deletion; GL frees it once another
    // program is made current.
    GLES20.glDeleteProgram(program)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glDeleteProgram($program) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glDeleteShader(shader: Int) {
    // A shader that is still attached to a program is only flagged for deletion, so shaders can be
    // deleted right after glLinkProgram.
    GLES20.glDeleteShader(shader)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glDeleteShader($shader) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glDeleteTextures(textures: IntArray) {
    // Deleting a texture that is bound resets that unit's binding to 0.
    GLES20.glDeleteTextures(textures.size, textures, 0)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glDeleteTextures(${textures.size}, ${textures.joinToString()}, 0) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glDeleteVertexArrays(buffers: IntArray) {
    // Deletes the whole array from index 0, like glDeleteBuffers, but through the GLES30 entry
    // point.
    GLES30.glDeleteVertexArrays(buffers.size, buffers, 0)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glDeleteVertexArrays(${buffers.size}, ${buffers.joinToString()}}, 0) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glDepthFunc(func: Int) {
    // The comparison only runs while GL_DEPTH_TEST is enabled.
    GLES20.glDepthFunc(func)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glDepthFunc($func) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glDepthMask(flag: Boolean) {
    // With false, depth testing still reads the depth buffer but nothing is written to it.
    GLES20.glDepthMask(flag)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glDepthMask($flag) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glDisable(cap: Int) {
    // cap is a capability such as GL_BLEND or GL_DEPTH_TEST; an unknown value gives
    // GL_INVALID_ENUM.
    GLES20.glDisable(cap)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glDisable($cap) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glDisableVertexAttribArray(index: Int) {
    GLES20.glDisableVertexAttribArray(index)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glDisableVertexAttribArray($index) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glDrawArrays(mode: Int, first: Int, count: Int) {
    // Draws count vertices starting at first from the enabled attributes; for example, first 0 and
    // count 6 with GL_TRIANGLES draws two triangles.
    GLES20.glDrawArrays(mode, first, count)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glDrawArrays($mode, $first, $count) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glDrawArraysInstanced(mode: Int, first: Int, count: Int, instanceCount: Int) {
    // Repeats the same draw for instances 0 through instanceCount - 1, so an instanceCount of 0
    // draws nothing.
    GLES30.glDrawArraysInstanced(mode, first, count, instanceCount)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glDrawArraysInstanced($mode, $first, $count, $instanceCount) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glDrawElements(mode: Int, indexCount: Int, dataType: Int, offset: Int) {
    // offset is a byte offset into the element array buffer that is currently bound, not a client
    // array; dataType sets the index width, for example 2 bytes per index for GL_UNSIGNED_SHORT.
    GLES20.glDrawElements(mode, indexCount, dataType, offset)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glDrawElements($mode, $indexCount, $dataType) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glEnable(cap: Int) {
    GLES20.glEnable(cap)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glEnable($cap) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glEnableVertexAttribArray(index: Int) {
    // index must be below GL_MAX_VERTEX_ATTRIBS; otherwise GL raises GL_INVALID_VALUE and this
    // throws.
    GLES20.glEnableVertexAttribArray(index)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glEnableVertexAttribArray($index) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glFramebufferRenderbuffer(
    target: Int,
    attachment: Int,
    renderbufferTarget: Int,
    renderbuffer: Int,
) {
    // Attaches the renderbuffer to whichever framebuffer is bound to target, so glBindFramebuffer
    // must be called first.
    GLES20.glFramebufferRenderbuffer(target, attachment, renderbufferTarget, renderbuffer)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glFramebufferRenderbuffer($target, $attachment, $renderbufferTarget, $renderbuffer) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glFramebufferTexture2D(fbo: Int, color: Int, type: Int, texture: Int, level: Int) {
    // Attaches texture to the framebuffer currently bound to GL_FRAMEBUFFER at the attachment
    // point given by color; in ES 2.0 level must be 0.
    GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, color, type, texture, level)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glFramebufferTexture2D(fbo=$fbo, color=$color, type=$type, texture=$texture, level=$level) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glFrontFace(mode: Int) {
    // mode is GL_CCW or GL_CW and decides which winding glCullFace treats as the front.
    GLES20.glFrontFace(mode)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glFrontFace($mode) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glGenBuffers(n: Int): IntArray {
    // The IntArray starts zero-filled and GL writes n new names from index 0. An n of 0 returns an
    // empty array, and a negative n makes IntArray throw before GL is called.
    val arrays = IntArray(n)
    GLES20.glGenBuffers(n, arrays, 0)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glGenBuffers($n) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
    return arrays
}

internal fun glGenFramebuffers(n: Int): IntArray {
    // Uses the same allocation as glGenBuffers, with the names written from index 0.
    val arrays = IntArray(n)
    GLES20.glGenFramebuffers(n, arrays, 0)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glGenFramebuffers($n, $arrays, 0) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
    return arrays
}

internal fun glGenRenderbuffers(n: Int): IntArray {
    // Uses the same allocation as glGenBuffers; the returned names still need
    // glRenderbufferStorage before they hold any storage.
    val arrays = IntArray(n)
    GLES20.glGenRenderbuffers(n, arrays, 0)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glGenRenderbuffers($n, $arrays, 0) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
    return arrays
}

internal fun glGenTextures(n: Int): IntArray {
    // Uses the same allocation as glGenBuffers; the new names become textures only when first
    // bound with glBindTexture.
    val arrays = IntArray(n)
    GLES20.glGenTextures(n, arrays, 0)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glGenTextures($n, $arrays, 0) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
    return arrays
}

internal fun glGenVertexArrays(n: Int): IntArray {
    // Uses the same allocation as glGenBuffers, through the GLES30 entry point.
    val arrays = IntArray(n)
    GLES30.glGenVertexArrays(n, arrays, 0)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glGenVertexArrays($n) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
    return arrays
}

fun glGetInteger(pname: Int): Int {
    // A one-element array receives the value, so a query that returns several values, such as
    // GL_VIEWPORT, would overflow it; glGetViewport handles that query.
    val arr = IntArray(1)
    GLES20.glGetIntegerv(pname, arr, 0)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glGetIntegerv($pname) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
    return arr[0]
}

internal fun glGetIntegerv(pname: Int): Int {
    // Runs the same query as glGetInteger, with internal visibility.
    val arr = IntArray(1)
    GLES20.glGetIntegerv(pname, arr, 0)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glGetIntegerv($pname) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
    return arr[0]
}

internal fun glGetProgramiv(program: Int, pname: Int): Int {
    // Common pnames are GL_LINK_STATUS, which returns GL_TRUE or GL_FALSE, and GL_INFO_LOG_LENGTH.
    val intArr = IntArray(1)
    GLES20.glGetProgramiv(program, pname, intArr, 0)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glGetProgramiv($program, $pname) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
    return intArr[0]
}

internal fun glGetProgramInfoLog(program: Int): String {
    // Read this after glLinkProgram to explain why GL_LINK_STATUS is false.
    val log = GLES20.glGetProgramInfoLog(program)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glGetProgramInfoLog($program) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
    // !! turns a null from the platform call into a NullPointerException, so callers always get a
    // non-null String.
    return log!!
}

internal fun glGetShaderInfoLog(shader: Int): String {
    val log = GLES20.glGetShaderInfoLog(shader)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glGetShaderInfoLog($shader) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
    return log!!
}

internal fun glGetShaderiv(shader: Int, pname: Int): Int {
    val intArr = IntArray(1)
    // Used with GL_COMPILE_STATUS after glCompileShader, because a failed compile raises no GL
    // error.
    GLES20.glGetShaderiv(shader, pname, intArr, 0)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glGetShaderiv($shader, $pname) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
    return intArr[0]
}

internal fun glGetUniformLocation(program: Int, name: String): Int {
    // An inactive or misspelled name returns -1 without a GL error, and uniform setters given -1
    // silently do nothing, so callers must check for -1.
    val location = GLES20.glGetUniformLocation(program, name)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glGetUniformLocation($program, $name) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
    return location
}

internal fun glGetViewport(): IntArray {
    // GL fills the array with x, y, width and height, in that order.
    val arr = IntArray(4)
    GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, arr, 0)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glGetIntegerv(GL_VIEWPORT) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
    return arr
}

internal fun glIsEnabled(cap: Int): Boolean {
    val enabled = GLES20.glIsEnabled(cap)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glIsEnabled($cap) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
    return enabled
}

internal fun glLinkProgram(program: Int) {
    // Like compiling, a failed link sets no GL error; check glGetProgramiv with GL_LINK_STATUS.
    GLES20.glLinkProgram(program)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glLinkProgram($program) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glRenderbufferStorage(target: Int, internalFormat: Int, width: Int, height: Int) {
    // Allocates storage for the renderbuffer bound with glBindRenderbuffer; a width or height
    // above GL_MAX_RENDERBUFFER_SIZE gives GL_INVALID_VALUE.
    GLES20.glRenderbufferStorage(target, internalFormat, width, height)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glRenderbufferStorage($target, $internalFormat, $width, $height) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glShaderSource(shader: Int, source: String) {
    // On failure the exception message embeds the full shader source text.
    GLES20.glShaderSource(shader, source)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glShaderSource($shader, $source) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glTexImage2D(
    target: Int,
    level: Int,
    internalFormat: Int,
    width: Int,
    height: Int,
    border: Int,
    format: Int,
    type: Int,
    pixels: Buffer?,
) {
    // Null pixels allocate the texture without uploading data; OpenGL ES requires border to be 0.
    GLES20.glTexImage2D(target, level, internalFormat, width, height, border, format, type, pixels)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glTexImage2D($target, $level, $internalFormat, $width, $height, $border, $format, $type, $pixels) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glTexImage2D(target: Int, level: Int, bitmap: Bitmap, border: Int = 0) {
    // GLUtils works out the internal format and pixel type from the Bitmap's configuration, so
    // only target, level and border are passed.
    GLUtils.texImage2D(target, level, bitmap, border)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glTexImage2D($target, $level, bitmap=${bitmap.width}x${bitmap.height}, $border) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glTexParameteri(target: Int, pname: Int, param: Int) {
    // Applies to the texture bound to target, for example GL_TEXTURE_MIN_FILTER with GL_LINEAR.
    GLES20.glTexParameteri(target, pname, param)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glTexParameteri($target, $pname, $param) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glUniform1f(location: Int, x: Float) {
    // Uniform setters write to the program made current with glUseProgram; a type that doesn't
    // match the shader's declaration gives GL_INVALID_OPERATION.
    GLES20.glUniform1f(location, x)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glUniform1f($location, $x) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glUniform1i(location: Int, x: Int) {
    // This is also the setter for sampler uniforms, which take a texture unit index, such as 0 for
    // GL_TEXTURE0.
    GLES20.glUniform1i(location, x)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glUniform1i($location, $x) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glUniform2f(location: Int, x: Float, y: Float) {
    GLES20.glUniform2f(location, x, y)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glUniform2f($location, $x, $y) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glUniform4fv(location: Int, count: Int, v: FloatArray, offset: Int) {
    // count is the number of vec4 values, so v must hold at least offset + count * 4 floats; for
    // example, count 2 from offset 0 reads 8 floats.
    GLES20.glUniform4fv(location, count, v, offset)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glUniform4fv($location, $count, $v, $offset) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

fun glUniform4i(location: Int, x: Int, y: Int, z: Int, w: Int) {
    GLES20.glUniform4i(location, x, y, z, w)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glUniform4i($location, $x, $y, $z, $w) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glUniformMatrix4fv(
    location: Int,
    count: Int,
    transpose: Boolean,
    value: FloatArray,
    offset: Int,
) {
    // Reads count matrices of 16 floats each, starting at offset; ES 2.0 requires transpose to be
    // false. The message leaves out the matrix values.
    GLES20.glUniformMatrix4fv(location, count, transpose, value, offset)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glUniformMatrix4fv($location, $count, transpose=$transpose, offset=$offset) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glUseProgram(program: Int) {
    // With 0, no program is current, and later uniform setters give GL_INVALID_OPERATION.
    GLES20.glUseProgram(program)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glUseProgram($program) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glVertexAttribPointer(
    index: Int,
    size: Int,
    type: Int,
    normalized: Boolean,
    stride: Int,
    offset: Int,
) {
    // offset is a byte offset into the buffer bound to GL_ARRAY_BUFFER; for interleaved x, y, u, v
    // floats, use stride 16 with offsets 0 and 8.
    GLES20.glVertexAttribPointer(index, size, type, normalized, stride, offset)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glVertexAttribPointer($index, $size, $type, $normalized, $stride, $offset) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

internal fun glViewport(x: Int, y: Int, width: Int, height: Int) {
    // Maps normalized device coordinates onto this window rectangle; a negative width or height
    // gives GL_INVALID_VALUE.
    GLES20.glViewport(x, y, width, height)
    val errorCode = GLES20.glGetError()
    if (errorCode != GLES20.GL_NO_ERROR) {
        throw GLException("glViewport(x=$x, y=$y, width=$width, height=$height) failed. errorCode: ${formatErrorCode(errorCode)}", errorCode)
    }
}

// turn back on ktlint
// ktlint-enable max-line-length
