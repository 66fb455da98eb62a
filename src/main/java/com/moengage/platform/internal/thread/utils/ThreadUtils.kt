/*
 * Builds thread name prefixes from an optional tag and instance key, then reads them back: names
 * are tested for the prefix or the instance marker, and split on hyphens to recover the key.
 */
package com.moengage.platform.internal.thread.utils

internal fun getThreadPoolTag(tag: String?, instanceKey: String?): String {
    return if (instanceKey == null) {
        if (tag != null) {
            "MoEngage-$tag"
        } else {
            "MoEngage"
        }
    } else {
        if (tag != null) {
            "MoEngage-Instance-$instanceKey-$tag"
        } else {
            "MoEngage-Instance-$instanceKey"
        }
    }
}

internal fun getThreadName(tag: String, threadNumber: Int): String {
    return "$tag-$threadNumber"
}

internal fun isMoEngageThread(threadName: String): Boolean {
    return threadName.startsWith("MoEngage")
}

internal fun isInstanceLevelThread(threadName: String): Boolean {
    return threadName.contains("Instance")
}

internal fun getThreadInstanceKey(threadName: String): String? {
    return if (isInstanceLevelThread(threadName)) {
        val splitString = threadName.split("-")
        // For "MoEngage-Instance-abc-Db-3", the split gives [MoEngage, Instance, abc, Db, 3], so
        // index 2 is abc.
        splitString[2]
    } else {
        null
    }
}
