/*
 * Provides 4x4 float matrix helpers on 16-element arrays: a product, an inverse, and a
 * camera-position extraction that chains the two. Read as column-major arrays, which is how GL
 * uploads them with transpose false, multiplyMatrices(A, B) yields B × A.
 */
package com.weather.pangea.internal.graphics

// The length of a 4x4 projection matrix.
internal const val PROJECTION_MATRIX_SIZE = 16
/**
 * This is an absolute threshold for the determinant and w checks and does not scale with the
 * matrix. A diag(0.03, 0.03, 0.03, 0.03) matrix, whose determinant is 8.1e-7, therefore counts as
 * singular.
 */
private const val MATRIX_INVERT_EPSILON = 1e-6f

// extract camera location from inv(P * M)
internal fun extractCameraEcef(projection: FloatArray, model: FloatArray): FloatArray {
    // Read column-major, this is projection × model, and its inverse maps homogeneous clip
    // coordinates back to model space.
    val pm = multiplyMatrices(model, projection)
    // A singular product and a near-zero w both return the origin, so the caller cannot tell
    // either case from a result of (0, 0, 0).
    val inv = invertMatrix4x4(pm) ?: return floatArrayOf(0f, 0f, 0f)
    val w = inv[15]
    if (kotlin.math.abs(w) < MATRIX_INVERT_EPSILON) {
        return floatArrayOf(0f, 0f, 0f)
    }
    // inv[12..15] is the fourth column, the image of the clip point (0, 0, 0, 1). Dividing by w
    // gives a 3D point; for example, (2, 4, 6, 2) becomes (1, 2, 3).
    return floatArrayOf(inv[12] / w, inv[13] / w, inv[14] / w)
}

private fun invertMatrix4x4(m: FloatArray): FloatArray? {
    val a00 = m[0]
    val a01 = m[1]
    val a02 = m[2]
    val a03 = m[3]
    val a10 = m[4]
    val a11 = m[5]
    val a12 = m[6]
    val a13 = m[7]
    val a20 = m[8]
    val a21 = m[9]
    val a22 = m[10]
    val a23 = m[11]
    val a30 = m[12]
    val a31 = m[13]
    val a32 = m[14]
    val a33 = m[15]

    // b00..b05 are the 2x2 determinants of entries 0–7 and b06..b11 those of entries 8–15, over
    // every pair of columns. Every cofactor below is built from them instead of from 3x3 minors.
    val b00 = a00 * a11 - a01 * a10
    val b01 = a00 * a12 - a02 * a10
    val b02 = a00 * a13 - a03 * a10
    val b03 = a01 * a12 - a02 * a11
    val b04 = a01 * a13 - a03 * a11
    val b05 = a02 * a13 - a03 * a12
    val b06 = a20 * a31 - a21 * a30
    val b07 = a20 * a32 - a22 * a30
    val b08 = a20 * a33 - a23 * a30
    val b09 = a21 * a32 - a22 * a31
    val b10 = a21 * a33 - a23 * a31
    val b11 = a22 * a33 - a23 * a32

    // This expands by complementary 2x2 minors. For the identity only b00 and b11 are 1, so det =
    // 1.
    val det = b00 * b11 - b01 * b10 + b02 * b09 + b03 * b08 - b04 * b07 + b05 * b06
    if (kotlin.math.abs(det) < MATRIX_INVERT_EPSILON) {
        return null
    }
    val invDet = 1f / det
    // Each entry is a cofactor scaled by 1/det, already placed in adjugate (transposed) order. The
    // result keeps the input's index layout.
    return floatArrayOf(
        (a11 * b11 - a12 * b10 + a13 * b09) * invDet,
        (-a01 * b11 + a02 * b10 - a03 * b09) * invDet,
        (a31 * b05 - a32 * b04 + a33 * b03) * invDet,
        (-a21 * b05 + a22 * b04 - a23 * b03) * invDet,

        (-a10 * b11 + a12 * b08 - a13 * b07) * invDet,
        (a00 * b11 - a02 * b08 + a03 * b07) * invDet,
        (-a30 * b05 + a32 * b02 - a33 * b01) * invDet,
        (a20 * b05 - a22 * b02 + a23 * b01) * invDet,

        (a10 * b10 - a11 * b08 + a13 * b06) * invDet,
        (-a00 * b10 + a01 * b08 - a03 * b06) * invDet,
        (a30 * b04 - a31 * b02 + a33 * b00) * invDet,
        (-a20 * b04 + a21 * b02 - a23 * b00) * invDet,

        (-a10 * b09 + a11 * b07 - a12 * b06) * invDet,
        (a00 * b09 - a01 * b07 + a02 * b06) * invDet,
        (-a30 * b03 + a31 * b01 - a32 * b00) * invDet,
        (a20 * b03 - a21 * b01 + a22 * b00) * invDet,
    )
}

/**
 * Multiplies the two given 4x4 matrices into a new array, where element `i * 4 + j` of the result
 * is the sum over `k` of `left[i * 4 + k] * right[k * 4 + j]`.
 * @param left the first matrix (left hand side)
 * @param right the second matrix (right hand side)
 */
internal fun multiplyMatrices(left: FloatArray, right: FloatArray): FloatArray = floatArrayOf(
    left[0] * right[0] + left[1] * right[4] + left[2] * right[8] + left[3] * right[12],
    left[0] * right[1] + left[1] * right[5] + left[2] * right[9] + left[3] * right[13],
    left[0] * right[2] + left[1] * right[6] + left[2] * right[10] + left[3] * right[14],
    left[0] * right[3] + left[1] * right[7] + left[2] * right[11] + left[3] * right[15],

    left[4] * right[0] + left[5] * right[4] + left[6] * right[8] + left[7] * right[12],
    left[4] * right[1] + left[5] * right[5] + left[6] * right[9] + left[7] * right[13],
    left[4] * right[2] + left[5] * right[6] + left[6] * right[10] + left[7] * right[14],
    left[4] * right[3] + left[5] * right[7] + left[6] * right[11] + left[7] * right[15],

    left[8] * right[0] + left[9] * right[4] + left[10] * right[8] + left[11] * right[12],
    left[8] * right[1] + left[9] * right[5] + left[10] * right[9] + left[11] * right[13],
    left[8] * right[2] + left[9] * right[6] + left[10] * right[10] + left[11] * right[14],
    left[8] * right[3] + left[9] * right[7] + left[10] * right[11] + left[11] * right[15],

    left[12] * right[0] + left[13] * right[4] + left[14] * right[8] + left[15] * right[12],
    left[12] * right[1] + left[13] * right[5] + left[14] * right[9] + left[15] * right[13],
    left[12] * right[2] + left[13] * right[6] + left[14] * right[10] + left[15] * right[14],
    left[12] * right[3] + left[13] * right[7] + left[14] * right[11] + left[15] * right[15],
)
