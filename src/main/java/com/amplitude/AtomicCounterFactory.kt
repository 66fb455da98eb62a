/*
 * Supplies a fresh AtomicInteger starting at 10 on each call.
 */
package com.amplitude

import java.util.concurrent.atomic.AtomicInteger

object AtomicCounterFactory : () -> AtomicInteger {
    override fun invoke(): AtomicInteger = AtomicInteger(10)
}
