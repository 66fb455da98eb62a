/*
 * Contract for objects that can be released and report whether they have been.
 */
package com.weather.pangea.core

@UnspecifiedThread
public interface Disposable
{
    @UnspecifiedThread
    fun dispose()

    @UnspecifiedThread
    val isDisposed: Boolean
}
