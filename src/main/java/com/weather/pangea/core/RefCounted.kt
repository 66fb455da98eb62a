/*
 * Declares retain and release for types whose lifetime is reference counted.
 */
package com.weather.pangea.core

public interface RefCounted {

  public fun release()

  public fun retain()
}
