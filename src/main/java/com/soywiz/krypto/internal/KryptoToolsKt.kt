/*
 * Copies count bytes from src starting at srcPos into dst starting at dstPos, then returns dst.
 */
package com.soywiz.krypto.internal

fun arraycopy(src: ByteArray, srcPos: Int, dst: ByteArray, dstPos: Int, count: Int): ByteArray {
    src.copyInto(dst, destinationOffset = dstPos, startIndex = srcPos, endIndex = srcPos + count)
    return dst
}
