/*
 * Creates thread factories whose thread names come from a composed pool tag; the instance variant
 * only passes the instance's key on to the general builder.
 */
package com.moengage.platform.internal.thread.utils

import com.moengage.platform.internal.model.PlatformInstance
import com.moengage.platform.internal.thread.MoEngageDefaultThreadFactory
import java.util.concurrent.ThreadFactory

fun getThreadFactory(threadPoolTag: String?, instanceKey: String? = null): ThreadFactory {
    // A null tag and null key give plain "MoEngage".
    val tag = getThreadPoolTag(threadPoolTag, instanceKey)
    return MoEngageDefaultThreadFactory.getDefaultThreadFactory(tag)
}

internal fun getThreadFactoryForInstance(
    threadPoolTag: String?,
    instance: PlatformInstance,
): ThreadFactory {
    return getThreadFactory(threadPoolTag, instance.instanceKey)
}
