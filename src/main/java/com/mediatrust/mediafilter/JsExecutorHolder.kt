/*
 * Holds a NativeScanner2 privately and exposes nothing.
 */
package com.mediatrust.mediafilter

internal class JsExecutorHolder(private val jsExecutor: NativeScanner2)
