/*
 * Carries the counts and state recorded when web ad sessions were trimmed, and flattens them into
 * a string-keyed attribute map.
 */
package com.weather.helios.web

class WebAdSessionTrimmed(
    val slotName: String,
    val trimMemoryLevel: Int,
    val sessionsTrimmed: Int,
    val sessionsKept: Int,
    val hadAd: Boolean,
    val idleMs: Long?,
    val memory: WebAdTrimMemory?,
) {
    /**
     * Slot name, render type, level, both counts and hadAd are always present; idleMs and the two
     * memory entries appear only when their values are non-null.
     */
    fun attributes(): Map<String, Any> = buildMap {
        put("slotName", slotName)
        put(RENDER_TYPE, RENDER_TYPE_WEB)
        put(TRIM_MEMORY_LEVEL, trimMemoryLevel)
        put(SESSIONS_TRIMMED, sessionsTrimmed)
        put(SESSIONS_KEPT, sessionsKept)
        put(HAD_AD, hadAd)
        idleMs?.let { put(IDLE_MS, it) }
        memory?.let {
            put(LOW_MEMORY, it.lowMemory)
            put(AVAIL_MEM_MB, it.availMemMb)
        }
    }

    /**
     * Attribute keys; renderType always carries the constant "web".
     */
    private companion object {
        const val AVAIL_MEM_MB = "availMemMb"
        const val HAD_AD = "hadAd"
        const val IDLE_MS = "idleMs"
        const val LOW_MEMORY = "lowMemory"
        const val RENDER_TYPE = "renderType"
        const val RENDER_TYPE_WEB = "web"
        const val SESSIONS_KEPT = "sessionsKept"
        const val SESSIONS_TRIMMED = "sessionsTrimmed"
        const val TRIM_MEMORY_LEVEL = "trimMemoryLevel"
    }
}
