/*
 * Builds a square float texture of starting particle positions, each drawn from a hash of the
 * texel index, so every call gives the same layout. The file also gives helpers for the texture
 * side length, a tile's area on a sphere, and a tile's position in normalized map units.
 */
package com.weather.pangea.internal.graphics.particle

import android.opengl.GLES20.GL_CLAMP_TO_EDGE
import android.opengl.GLES20.GL_FLOAT
import android.opengl.GLES20.GL_NEAREST
import android.opengl.GLES20.GL_RGBA
import android.opengl.GLES20.GL_TEXTURE_2D
import android.opengl.GLES20.GL_TEXTURE_MAG_FILTER
import android.opengl.GLES20.GL_TEXTURE_MIN_FILTER
import android.opengl.GLES20.GL_TEXTURE_WRAP_S
import android.opengl.GLES20.GL_TEXTURE_WRAP_T
import android.opengl.GLES30.GL_RGBA32F
import com.weather.pangea.internal.graphics.GLException
import com.weather.pangea.internal.graphics.glBindTexture
import com.weather.pangea.internal.graphics.glGenTextures
import com.weather.pangea.internal.graphics.glTexImage2D
import com.weather.pangea.internal.graphics.glTexParameteri
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * These three constants feed only the seedToFloat hash.
 */
private const val MULTIPLY_CONSTANT = -1640531527
private const val SHIFT_BITS = 16
private const val XOR_CONSTANT = -1547330877
/**
 * This is used as the number of floats per texel, the four RGBA channels. Byte sizes come from
 * Float.SIZE_BYTES.
 */
private const val FLOAT_SIZE_BYTES = 4
private const val EARTH_RADIUS_METERS = 6378137.0f
private const val TILE_SCALE_BASE = 2.0
private const val UINT_MAX_PLUS_ONE = 4_294_967_296.0
/**
 * Positions come out as 0.25 plus a value in [0, 1) times 0.5, so they fall in [0.25, 0.75).
 */
private const val VISIBLE_TILE_MIN = 0.25f
private const val VISIBLE_TILE_SPAN = 0.5f
private const val NORMALIZED_MAX = 1.0f
private const val TILE_WRAP_DEFAULT = 0.0f

/**
 * The texture holds dim * dim texels, which can differ from particleCount. For example, 5000 gives
 * dim 71 and 5041 texels, and the returned count is the texel count.
 */
@Throws(GLException::class)
internal fun createParticleTextureForTile(particleCount: Int): ParticleTexture {
    val dim = particleTextureDimension(particleCount)
    val totalTexels = dim * dim
    val data = FloatArray(totalTexels * FLOAT_SIZE_BYTES)
    for (i in 0 until totalTexels) {
        // Place each particle within the middle half of the tile.
        val x = VISIBLE_TILE_MIN + seedToFloat(i * 2) * VISIBLE_TILE_SPAN
        val y = VISIBLE_TILE_MIN + seedToFloat(i * 2 + 1) * VISIBLE_TILE_SPAN
        val dataIndex = i * FLOAT_SIZE_BYTES
        data[dataIndex] = x
        data[dataIndex + 1] = y
        // The blue and alpha channels start as copies of x and y.
        data[dataIndex + 2] = x
        data[dataIndex + 3] = y
    }
    // The byte size is texels times 4 channels times 4 bytes. Native byte order is required for GL
    // uploads.
    val buffer = ByteBuffer.allocateDirect(totalTexels * FLOAT_SIZE_BYTES * Float.SIZE_BYTES)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .put(data)
    // put advanced the position, so it is reset for glTexImage2D to read from the start.
    buffer.position(0)

    val textureId = glGenTextures(1)[0]
    glBindTexture(GL_TEXTURE_2D, textureId)
    glTexImage2D(
        GL_TEXTURE_2D,
        0,
        GL_RGBA32F,
        dim,
        dim,
        0,
        GL_RGBA,
        GL_FLOAT,
        buffer,
    )
    // Nearest filtering returns each stored position exactly, with no blending between
    // neighbouring texels.
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST)
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST)
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE)
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE)
    return ParticleTexture(textureId, dim, totalTexels)
}

/**
 * Uses the spherical-rectangle area R² times |sin north − sin south| times |east − west| in
 * radians. Whole-globe bounds give 2 * 2π = 4πR².
 */
internal fun ParticleTile.getAreaInSquareMeters(): Double {
    val latNorthRad = bounds.north * PI / 180.0
    val latSouthRad = bounds.south * PI / 180.0
    val lonEastRad = bounds.east * PI / 180.0
    val lonWestRad = bounds.west * PI / 180.0

    return EARTH_RADIUS_METERS * EARTH_RADIUS_METERS *
        abs(sin(latNorthRad) - sin(latSouthRad)) * abs(lonEastRad - lonWestRad)
}

/**
 * Rounds the square root to the nearest whole number, with a floor of 1. So 10000 gives 100, 0
 * gives 1, and 5000 gives 71.
 */
internal fun particleTextureDimension(particleCount: Int): Int =
    sqrt(particleCount.toDouble()).let { (it + 0.5).toInt().coerceAtLeast(1) }

internal fun seedToFloat(seedInput: Int): Float {
    // Hashes the seed into a uniformly spread value in [0, 1).
    var seed = seedInput xor XOR_CONSTANT
    // Int multiplication wraps on overflow, and ushr shifts in zeros, so this mixing is bitwise
    // and can never throw.
    seed *= MULTIPLY_CONSTANT
    seed = seed xor (seed ushr SHIFT_BITS)
    seed *= MULTIPLY_CONSTANT
    seed = seed xor (seed ushr SHIFT_BITS)
    // Reading the bits as unsigned keeps negative Ints from giving negative results.
    return (seed.toUInt().toDouble() / UINT_MAX_PLUS_ONE).toFloat()
}

/**
 * n is 2^z, and wrap shifts only x. For example, z=2, x=1, y=3 gives (0.25 + wrap, 0.75, 0.25).
 */
internal fun tileToEPSG3857Normalized(
    x: Int,
    y: Int,
    z: Int,
    wrap: Float = TILE_WRAP_DEFAULT,
): EPSG3857NormalizedResult {
    val n = TILE_SCALE_BASE.pow(z).toFloat()
    return EPSG3857NormalizedResult(x / n + wrap, y / n, NORMALIZED_MAX / n)
}
