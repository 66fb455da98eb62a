/*
 * Disposes a list of disposables together; a null list marks the group as disposed.
 */
package com.weather.pangea.core

@UnspecifiedThread
internal class DisposableGroup(
    disposables: List<Disposable>,
)
    : Disposable
{
    private var disposables: List<Disposable>? = disposables

    /** Dispose of all disposables in this group. */
    @UnspecifiedThread
    override fun dispose()
    {
        this.disposables?.forEach { it.dispose() }
        // Later dispose calls then skip the list.
        this.disposables = null
    }

    override val isDisposed: Boolean @UnspecifiedThread get() = (this.disposables == null)
}
