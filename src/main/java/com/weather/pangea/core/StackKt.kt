package com.weather.pangea.core

/**
 * Each item is keyed by its own id, so an item must keep the same id while it is in the stack or
 * removal by item misses it.
 */
fun <TypeT : Identifiable> Stack<TypeT>.add(item: TypeT) :Boolean = add(item.id, item)
fun <TypeT : Identifiable> Stack<TypeT>.insert(item: TypeT, index: Int) :Boolean = insert(item.id, item, index)
fun <TypeT : Identifiable> Stack<TypeT>.remove(item: TypeT) :Boolean = remove(item.id)

/**
 * Adds an [Identifiable] item to this [Stack] under its ID.
 */
operator fun <TypeT : Identifiable> Stack<TypeT>.plusAssign(item: TypeT) {
    add(item.id, item)
}

/**
 * Removes an [Identifiable] item from this [Stack] by ID.
 */
operator fun <TypeT : Identifiable> Stack<TypeT>.minusAssign(item: TypeT) {
    remove(item.id)
}
