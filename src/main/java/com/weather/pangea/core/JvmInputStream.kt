/*
 * Wraps java.io streams in the library's InputStream type and unwraps them again.
 */
package com.weather.pangea.core

import java.io.ByteArrayInputStream

@InternalPangeaApi
public fun ByteArray.toInputStream(): InputStream = RealInputStream(ByteArrayInputStream(this))

@InternalPangeaApi
public val InputStream.stream: JvmInputStream
    get() = (this as RealInputStream).delegate

@InternalPangeaApi
public fun JvmInputStream.toPangea(): InputStream = RealInputStream(this)
