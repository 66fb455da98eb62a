@file:JvmName("VarLazyKt")

package com.moengage.core.internal.collection

/**
 * Creates a new instance of [VarLazy]
 * with the specified [initializer] function.
 */
fun <T> varLazy(initializer: () -> T): VarLazy<T> = VarLazy(initializer)
