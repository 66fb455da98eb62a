/*
 * Helpers for Kotlin flows. getValue and setValue let a StateFlow or MutableStateFlow back a
 * delegated property by reading and writing its value. The startWith variants emit one initial
 * item and then relay the whole upstream.
 */
package com.weather.corgikit

import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

operator fun <TypeT> StateFlow<TypeT>.getValue(thisRef: Any?, property: KProperty<*>): TypeT =
    value

operator fun <TypeT> MutableStateFlow<TypeT>.setValue(thisRef: Any?, property: KProperty<*>, value: TypeT) {
    this.value = value
}

fun <Type : Any> Flow<Type>.startWith(initial: Type): Flow<Type> = flow {
    emit(initial)
    emitAll(this@startWith)
}

fun <Type> Flow<Type>.startWithNull() = startWithNullable(null)

fun <Type> Flow<Type>.startWithNullable(initial: Type?) = flow {
    emit(initial)
    emitAll(this@startWithNullable)
}

/**
 * Emits a value only when at least [millis] have passed since the last emitted value;
 * values arriving in between are dropped.
 */
fun <T> Flow<T>.throttleFirst(millis: Long): Flow<T> {
    require(millis > 0) { "millis should be positive" }
    return flow {
        // Starting at 0 lets the first value through. The state is created per collection.
        // Example: with millis=1000 and values at t, t+400 and t+1000, the first and third are
        // emitted.
        var lastTime = 0L
        collect { value ->
            val now = System.currentTimeMillis()
            if (now - lastTime >= millis) {
                lastTime = now
                emit(value)
            }
        }
    }
}
