/*
 * Builds TriggerableEventSource instances, by default with an activation that only returns
 * EmptyDisposable. It also builds property delegates that pass each assigned value to a source.
 * optionalEvent wraps values in Maybe so a nullable property can feed a source whose type is
 * non-null.
 */
@file:JvmName("TriggerableEventSourceKt")

package com.weather.pangea.core

import kotlin.properties.ReadWriteProperty

fun <TypeT> createEventSource(
    onActivate: (TriggerableEventSource<TypeT>) -> Disposable = { EmptyDisposable }
): TriggerableEventSource<TypeT> = TriggerableEventSource(onActivate)

/** Property delegate that triggers [source] with each newly assigned value. */
fun <TypeT> event(
    source: TriggerableEventSource<TypeT>,
    value: TypeT,
    validate: (TypeT) -> Unit = {}
): ReadWriteProperty<Any?, TypeT> = SourcePropertyDelegate(source, value, { it }, validate)

/** Property delegate that triggers [source] with each newly assigned value wrapped in a [Maybe]. */
fun <TypeT> optionalEvent(
    source: TriggerableEventSource<Maybe<TypeT>>,
    value: TypeT?,
    validate: (TypeT?) -> Unit = {}
): ReadWriteProperty<Any?, TypeT?> = SourcePropertyDelegate(source, value, ::Maybe, validate)

/** Property delegate that triggers this source with each newly assigned value. */
@JvmName("sourceEvent")
fun <TypeT> TriggerableEventSource<TypeT>.event(
    value: TypeT,
    validate: (TypeT) -> Unit = {}
): ReadWriteProperty<Any?, TypeT> = SourcePropertyDelegate(this, value, { it }, validate)

/** Property delegate that triggers this source with each newly assigned value wrapped in a [Maybe]. */
@JvmName("sourceOptionalEvent")
fun <TypeT> TriggerableEventSource<Maybe<TypeT>>.optionalEvent(
    value: TypeT?,
    validate: (TypeT?) -> Unit = {}
): ReadWriteProperty<Any?, TypeT?> = SourcePropertyDelegate(this, value, ::Maybe, validate)
