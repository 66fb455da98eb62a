/*
 * Single-argument function object: kind 0 casts source to an object reference and calls
 * uniqueUntilChanged, and any other kind casts it to an EventSource and calls mapSource; a
 * mismatched source throws ClassCastException.
 */
package com.weather.pangea.core

import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
internal class TransformFunction<SourceT, TransformedT>(
    private val mapper: (SourceT) -> TransformedT,
    private val kind: Int,
    private val source: Any
): (SourceT) -> Any? {
    override fun invoke(value: SourceT): Any? {
        return when (this.kind) {
            0 -> uniqueUntilChanged(this.source as Ref.ObjectRef<TransformedT?>, this.mapper, value)
            else -> mapSource(this.source as EventSource<SourceT>, this.mapper, value)
        }
    }
}
