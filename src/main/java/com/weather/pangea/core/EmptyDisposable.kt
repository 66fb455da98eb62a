/*
 * Shared no-op Disposable that always reports itself as already disposed.
 */
package com.weather.pangea.core

object EmptyDisposable : Disposable {

    override fun dispose() {
    }

    override val isDisposed = true

}
