package com.weather.pangea.core

/**
 * Describes an item that was added, removed, or arranged in a stack.
 */
data class StackArrangedEvent<TypeT : Any>(
    /** The ID of the [StackEntry] that was affected */
    val id: String,
    /** The item which was affected */
    val item: TypeT,
    /** The new index in the stack */
    val index: Int,
    /** The previous index in the stack */
    val previousIndex: Int,
)
