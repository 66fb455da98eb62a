/*
 * Zero-argument function object that calls first when kind is 0 and second for any other kind,
 * passing both calls the same two shared boolean flags and the same queue.
 */
package com.weather.pangea.core

import kotlin.jvm.internal.Ref

internal class SwitchMapThunk(
    private val firstFlag: Ref.BooleanRef,
    private val secondFlag: Ref.BooleanRef,
    private val queue: EventQueue,
    private val kind: Int
): () -> Any? {
    override fun invoke(): Any? {
        return when (this.kind) {
            0 -> first(this.firstFlag, this.secondFlag, this.queue)
            else -> second(this.firstFlag, this.secondFlag, this.queue)
        }
    }
}
