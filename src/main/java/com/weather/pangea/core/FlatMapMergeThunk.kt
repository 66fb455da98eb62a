/*
 * Zero-argument function object that calls flatMap when kind is 0 and mergeEvents for any other
 * kind, passing its shared counter and queue.
 */
package com.weather.pangea.core

import kotlin.jvm.internal.Ref

internal class FlatMapMergeThunk(
    private val countRef: Ref.IntRef,
    private val queue: EventQueue,
    private val kind: Int
): () -> Any? {
    override fun invoke(): Any? {
        return when (this.kind) {
            0 -> flatMap(this.countRef, this.queue)
            else -> mergeEvents(this.countRef, this.queue)
        }
    }
}
