package com.weather.pangea.core

/**
 * Utility class for testing publisher streams. A [TestSubscriber] can be subscribed to any
 * [EventSource] to collect all values it receives into a list.
 */
class TestSubscriber<TypeT> : Disposable {
    /**
     * Must be set through setDisposable before isDisposed or dispose is read, or lateinit access
     * throws.
     */
    private lateinit var disposable: Disposable

    val values: List<TypeT>
        get() = _values
    private val _values = ArrayList<TypeT>()

    var isComplete = false
        private set
    override val isDisposed: Boolean get() = disposable.isDisposed

    internal fun setDisposable(disposable: Disposable) {
        this.disposable = disposable
    }

    internal fun onNext(value: TypeT) {
        // Throwing makes a test fail when a source emits after completing.
        if (isComplete) {
            throw IllegalStateException("Item received after completion")
        }
        _values.add(value)
    }

    internal fun onComplete() {
        if (isComplete) {
            throw IllegalStateException("Completed twice")
        }
        isComplete = true
    }

    override fun dispose() {
        disposable.dispose()
    }
}
