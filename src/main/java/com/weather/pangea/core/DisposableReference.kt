/*
 * Holds one Disposable at a time and disposes the one it replaces on each assignment. It also
 * serves as a delegated property through getValue and setValue. Once disposed, it disposes any
 * value assigned later right away and keeps none.
 */
package com.weather.pangea.core

import kotlin.reflect.KProperty

@UnspecifiedThread
class DisposableReference : Disposable {

    private var disposed = false
    /**
     * EmptyDisposable stands in for "nothing held", so current.dispose() needs no null check.
     */
    private var current: Disposable = EmptyDisposable

    @UnspecifiedThread
    override fun dispose() {
        disposed = true
        current.dispose()
        current = EmptyDisposable
    }

    @UnspecifiedThread
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Disposable = reference

    @UnspecifiedThread
    override val isDisposed: Boolean get() = disposed

    var reference: Disposable
        get() = current
        @JvmName("assignReference")
        set(disposable) = setReference(disposable)

    @UnspecifiedThread
    fun setReference(disposable: Disposable) {
        current.dispose()
        when {
            // After dispose(), current stays EmptyDisposable and the new value is disposed at
            // once.
            disposed -> disposable.dispose()
            // An already disposed value is not kept, which leaves EmptyDisposable in place.
            disposable.isDisposed -> current = EmptyDisposable
            else -> current = disposable
        }
    }

    @UnspecifiedThread
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Disposable) {
        setReference(value)
    }
}
