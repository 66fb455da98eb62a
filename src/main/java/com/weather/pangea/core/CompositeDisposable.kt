package com.weather.pangea.core

/**
 * Manages one or more [Disposable] objects.
 */
@UnspecifiedThread
@Suppress("unused")
public class CompositeDisposable: Disposable
{
    private var _isDisposed: Boolean = false

    /** List of managed disposables. */
    private val disposables: MutableList<Disposable> = mutableListOf()

    internal fun contains(disposable: Disposable) = this.disposables.contains(disposable)

    /**
     * Invoke [dispose] on all objects and remove them from this [CompositeDisposable].
     */
    @UnspecifiedThread
    public fun clear()
    {
        // Copy and clear before disposing, so a dispose that calls delete or minusAssign does not
        // change the list being iterated.
        val oldDisposables = this.disposables.toList() // Make a copy
        this.disposables.clear()
        oldDisposables.forEach { it.dispose() }
    }

    @UnspecifiedThread
    public fun delete(disposable: Disposable)
    {
        // Removes without disposing, unlike minusAssign.
        this.disposables.remove(disposable)
    }

    @UnspecifiedThread
    override fun dispose()
    {
        // Set before clearing so anything added from now on is disposed at once by plusAssign.
        this._isDisposed = true
        this.clear()
    }

    override val isDisposed: Boolean @UnspecifiedThread get() = this._isDisposed

    /**
     * Remove the given [disposable] from this [CompositeDisposable] and invoke [dispose] on it.
     */
    @UnspecifiedThread
    public operator fun minusAssign(disposable: Disposable)
    {
        this.disposables.remove(disposable)
        disposable.dispose()
    }

    /**
     * Ensures the [disposable] is added to this [CompositeDisposable] if not already disposed,
     * or disposes of it right away if so.
     */
    @UnspecifiedThread
    public operator fun plusAssign(disposable: Disposable)
    {
        if (this._isDisposed)
            disposable.dispose()
        else
        {
            // An already-disposed item is dropped instead of tracked.
            if(!disposable.isDisposed)
                this.disposables += disposable
        }
    }
}
