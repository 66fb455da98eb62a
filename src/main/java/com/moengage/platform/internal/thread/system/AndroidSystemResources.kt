/*
 * Supplies the Android main-thread handler, created on first access and then reused.
 */
package com.moengage.platform.internal.thread.system

internal class AndroidSystemResources : SystemResources {

    override val mainThreadHandler: MainThreadHandler by lazy {
        AndroidMainThreadHandler()
    }
}
