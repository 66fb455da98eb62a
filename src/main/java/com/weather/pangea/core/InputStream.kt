package com.weather.pangea.core

/**
 * A stream of bytes. On this platform it wraps a java.io.InputStream: make one with
 * [toInputStream] or [toPangea], and reach the wrapped stream through [stream].
 */
public interface InputStream

/**
 * The platform's input stream.
 */
public typealias JvmInputStream = java.io.InputStream
