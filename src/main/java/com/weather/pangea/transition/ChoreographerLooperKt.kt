/*
 * Builds a Looper that calls the callback on every display frame.
 */
@file:JvmName("ChoreographerLooperKt")

package com.weather.pangea.transition

fun createSystemLooper(callback: () -> Unit): Looper = ChoreographerLooper(callback)
