package com.weather.pangea.core

/**
 * Implementation of [Disposable] to allow disposal of a callback once it is no
 * longer needed, e.g., to prevent unnecessary callbacks that can lead to memory
 * leaks.
 */
@Suppress("unused")
@UnspecifiedThread
internal class DisposableCallback1<TypeT>(
    callback: (TypeT)-> Unit
) : Disposable
{
    /** The callback to be invoked, or null once disposed. */
    private var callback: ((TypeT)-> Unit)? = callback

    /** Dispose of this callback. */
    @UnspecifiedThread
    override fun dispose()
    {
        // Dropping the reference frees the callback and anything it captured; repeated calls are
        // harmless.
        this.callback = null
    }

    /** Invoke the callback if it has not been disposed. */
    @UnspecifiedThread
    operator fun invoke(value: TypeT)
    {
        // Once disposed, calls do nothing.
        this.callback?.invoke(value)
    }

    /** Returns true if the callback is disposed. */
    override val isDisposed: Boolean @UnspecifiedThread get() = (this.callback == null)
}
