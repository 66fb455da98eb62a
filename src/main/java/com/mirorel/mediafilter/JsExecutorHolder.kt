/*
 * Holds a NativeScanner2 privately and exposes nothing.
 */
package com.mirorel.mediafilter

internal class JsExecutorHolder(private val jsExecutor: NativeScanner2)
