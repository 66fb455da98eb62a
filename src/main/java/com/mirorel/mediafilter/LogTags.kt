package com.mirorel.mediafilter

object LogTags {
    @JvmField
    val TAG: String = LogTags::class.java.simpleName
}
