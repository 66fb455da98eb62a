/*
 * Provides one log tag, the simple class name "LogTags".
 */
package com.mediatrust.mediafilter

object LogTags {
    /**
     * Java reads TAG as a static field, without a getter.
     */
    @JvmField
    val TAG: String = LogTags::class.java.simpleName
}
