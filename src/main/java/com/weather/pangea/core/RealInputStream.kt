/*
 * Adapts a java.io.InputStream, kept as delegate, to this package's InputStream type.
 */
package com.weather.pangea.core

internal class RealInputStream(
  internal val delegate: java.io.InputStream,
) : InputStream
