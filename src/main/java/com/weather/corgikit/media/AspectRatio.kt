/*
 * Stores a width and height and computes width divided by height once, at construction; for
 * example, 16 by 9 gives about 1.78.
 */
package com.weather.corgikit.media

data class AspectRatio(val width: Float, val height: Float) {

    val ratio = width / height

}
