/*
 * Wraps a CompletableObserver so that it removes itself from a DisposableContainer once it
 * finishes or is disposed. The constructor registers it in the container. complete() and dispose()
 * both leave DISPOSED in wrappedDisposable, and cleanup() takes the container out of its
 * reference, so the removal happens at most once.
 */
package com.weather.Weather.util.rx

import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.disposables.DisposableContainer
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.observers.CallbackCompletableObserver

import java.util.concurrent.atomic.AtomicReference

class AutoCleanCompletableObserver: CompletableObserver, Disposable {

    private val delegate: CompletableObserver
    private val compositeDisposable: AtomicReference<DisposableContainer>
    private val wrappedDisposable: AtomicReference<Disposable>

    constructor(compositeDisposable: DisposableContainer, delegate: CompletableObserver) {
        this.delegate = delegate
        this.compositeDisposable = AtomicReference(compositeDisposable)
        this.wrappedDisposable = AtomicReference()

        compositeDisposable.add(this)
    }

    constructor(compositeDisposable: DisposableContainer, onComplete: Action, onError: Consumer<Throwable>): this(compositeDisposable, CallbackCompletableObserver(onError, onComplete))

    override fun onComplete() {
        complete { delegate.onComplete() }
    }

    override fun onSubscribe(d: Disposable) {
        // setOnce stores only the first disposable; if this observer was already disposed, d is
        // disposed instead.
        DisposableHelper.setOnce(wrappedDisposable, d)
        delegate.onSubscribe(d)
    }

    override fun onError(e: Throwable) {
        complete { delegate.onError(e) }
    }

    override fun dispose() {
        DisposableHelper.dispose(wrappedDisposable)
        cleanup()
    }

    override fun isDisposed(): Boolean {
        return DisposableHelper.isDisposed(wrappedDisposable.get())
    }

    private fun complete(task: () -> Unit) {
        // The atomic swap lets only the first of onComplete, onError or dispose() through. For
        // example, onError arriving after dispose() finds DISPOSED and is dropped.
        if (wrappedDisposable.getAndSet(DisposableHelper.DISPOSED) !== DisposableHelper.DISPOSED) {
            task()
            cleanup()
        }
    }

    private fun cleanup() {
        compositeDisposable.getAndSet(null)?.delete(this)
    }
}
