package com.amplitude.android.engagement.bridge

import com.amplitude.quickjs.wrapper.JSCallFunction
import com.amplitude.quickjs.wrapper.JSObject
import com.amplitude.quickjs.wrapper.QuickJSContext

/**
 * Without an objectKey, functions are installed directly on the JS global object; with one, they
 * go on a global object of that name.
 */
internal open class NativeBridge(private val contextManager: ContextManager) {
    private var objectKey: String? = null

    private val bridgeFunctions = mutableListOf<NativeBridgeHandler>()
    private val nativeFunctions = mutableListOf<JSCallFunction>()

    constructor(contextManager: ContextManager, objectKey: String) : this(contextManager) {
        this.objectKey = objectKey
    }

    public val jsContext: QuickJSContext?
        get() = contextManager.jsContext

    private fun getBridgeObject(): JSObject? {
        // If no JS context exists, there is nothing to attach to and null is returned.
        val objectKey = this.objectKey ?: return jsContext?.globalObject

        // Try to get an existing object
        jsContext?.globalObject?.let {
            val existingObject = it.getJSObject(objectKey)
            if (existingObject != null) {
                return existingObject
            }

            // Create new object and add it to global context
            val newJsObject = jsContext?.createNewJSObject() ?: return null
            it.setProperty(objectKey, newJsObject)

            // Retrieve the object we just created
            return@getBridgeObject it.getProperty(objectKey) as JSObject
        }

        return null
    }

    public fun register(function: NativeBridgeHandler) {
        // nativeFunctions is rebuilt on every call, reinstalling every handler under its own name;
        // handlers with no block are skipped, and none is installed while no bridge object exists.
        this.nativeFunctions.clear()
        this.bridgeFunctions.add(function)
        this.bridgeFunctions.forEach {
            val block = it.block
            if (block != null) {
                val bridgeObject = getBridgeObject() ?: return@forEach
                val nativeFunction = JSCallFunction(block)
                bridgeObject.setProperty(it.name, nativeFunction)
                nativeFunctions.add(nativeFunction)
            }
        }
    }

    public fun register(
        name: String,
        block: (Array<Any?>) -> Any?,
    ) {
        register(NativeBridgeHandler(name, block))
    }
}
