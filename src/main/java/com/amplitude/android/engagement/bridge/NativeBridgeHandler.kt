/*
 * Pairs a function name with an optional block; NativeBridge installs only handlers whose block is
 * set.
 */
package com.amplitude.android.engagement.bridge

internal open class NativeBridgeHandler {
    val name: String
    var block: ((Array<Any?>) -> Any?)? = null

    constructor(name: String) {
        this.name = name
    }

    constructor(
        name: String,
        block: (Array<Any?>) -> Any?,
    ) : this(name) {
        this.block = block
    }
}
