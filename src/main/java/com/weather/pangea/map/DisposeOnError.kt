/*
 * Adapts a Disposable into a Throwable callback that disposes it for any cause, even null.
 */
package com.weather.pangea.map

import com.weather.pangea.core.Disposable

internal class DisposeOnError(
    private val disposable: Disposable
) : ((Throwable?) -> Unit) {

    override fun invoke(cause: Throwable?) = disposable.dispose()

}
