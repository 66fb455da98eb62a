package com.moengage.platform.internal.thread.system

/**
 * Provides access to the system resources like [MainThreadHandler].
 */
internal interface SystemResources {

    /**
     * Access to [MainThreadHandler] which can be used to defer messages on the main thread.
     */
    val mainThreadHandler: MainThreadHandler
}
