/*
 * Streams a DataBuffer through a read-only view, so reading leaves its own position untouched.
 */
package com.weather.pangea.core

actual fun DataBuffer.inputStream(): InputStream = ByteBufferInputStream(buffer.asReadOnlyBuffer()).toPangea()
