package com.weather.pangea.core

/**
 * Data class that wraps an item in a stack.
 */
data class StackEntry<TypeT : Any>(
    /** Unique ID associated with the item */
    val id: String,
    /** The item itself */
    val item: TypeT,
    /** The index in the stack */
    val index: Int
)
