/*
 * Shared empty callbacks plus a helper that runs a block, then disposes its receiver even on
 * exception.
 */
package com.weather.pangea.core

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

internal val ALREADY_DISPOSED_CALLBACK: ()-> Unit = {}

internal val NO_OP: ()-> Unit = {}

/**
 * Extension function allowing a [Disposable] object to be disposed of once finished.
 */
@OptIn(ExperimentalContracts::class)
@UnspecifiedThread
internal inline fun <DisposableT: Disposable, ResultT> DisposableT.use(block: (DisposableT) -> ResultT): ResultT
{
    // Lets callers assign captured vals inside block, since it runs exactly once.
    contract {
        callsInPlace(block, InvocationKind.EXACTLY_ONCE)
    }

    try {
        return block(this)
    } finally {
        this.dispose()
    }
}
