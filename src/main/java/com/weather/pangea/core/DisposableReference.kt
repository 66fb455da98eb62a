package com.weather.pangea.core

import kotlin.reflect.KProperty

/**
 * Holds at most one live Disposable. Assigning a new one releases the old one, and disposing this
 * holder releases the current one.
 */
@UnspecifiedThread
class DisposableReference : Disposable {

    private var disposed = false
    private var reference: Disposable = EmptyDisposable

    @UnspecifiedThread
    override fun dispose() {
        disposed = true
        reference.dispose()
        reference = EmptyDisposable
    }

    @UnspecifiedThread
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Disposable = reference

    @UnspecifiedThread
    override fun isDisposed(): Boolean = disposed

    @UnspecifiedThread
    fun setReference(disposable: Disposable) {
        reference.dispose()
        // The previous reference is always disposed first. Once this holder is disposed, any new
        // value is disposed immediately instead of being stored.
        when {
            disposed -> disposable.dispose()
            disposable.isDisposed() -> return
            else -> reference = disposable
        }
    }

    @UnspecifiedThread
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Disposable) {
        setReference(value)
    }
}
