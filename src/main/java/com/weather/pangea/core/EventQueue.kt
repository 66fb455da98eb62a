package com.weather.pangea.core

/**
 * Sequenced sink for input async and synchronous events.
 *
 * If an event is received while processing another, it will be put on the end of the queue to be processed after the current and any other already qued events have been processed.
 *
 * TypeT is the class of data being processed by the queue.
 * OnNext is the handler for processing each event.
 * OnComplete is the handler for processing an event indicating the end-of-stream is reached.
 */
class EventQueue<TypeT>(private val onNext : (TypeT) -> Unit, private val onComplete : () -> Unit) {

    private var isComplete = false
    private var isProcessing = false
    private val queue = mutableListOf<TypeT>()

    /**
     * Copy the current contents of the queue and clear it.
     */
    private fun drainQueue(): Collection<TypeT> {
        val localQueue = queue.toList() // clones queue
        queue.clear()
        return localQueue
    }

    /**
     * Drain all the items from the queue and pass each to the handler function.
     */
    private tailrec fun processQueue() {
        if (queue.isEmpty()) isProcessing=false
        else {
            // onNext may call add during this loop. Those items go into the freshly cleared queue
            // and are handled by the next pass.
            drainQueue().forEach(onNext)
            processQueue()
        }
    }

    /**
     * Add a new item to the queue and either process immediately or put on the end of the queue.
     */
    internal fun add(value : TypeT) {
        // Items added after complete() are dropped. Items already queued are still processed.
        if (!isComplete) {
            // An add made from inside onNext is deferred here, so events are always handled one at
            // a time, in arrival order.
            if (isProcessing) queue.add(value)
            else {
                isProcessing=true
                onNext(value)
                processQueue()
                // If complete() was called while processing, it skipped onComplete. It runs here
                // once the queue has drained.
                if (isComplete) onComplete()
            }
        }
    }

    /**
     * Put the queue into a "drain" mode such that all pending items will be processed and no others will be processed.
     */
    internal fun complete() {
        isComplete=true
        if (!isProcessing) onComplete()
    }
}
