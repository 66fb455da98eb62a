package com.weather.util.android

import kotlin.math.max

data class Version(val version: String?) {
    private val isBeta = version?.contains("beta") ?: false

    // Beta versions get a zero inserted as third section; release versions are padded
    // and end with Long.MAX_VALUE so they rank above betas of the same version.
    private val versions = version?.replace("-beta", ".")?.split(".")
        ?.toMutableList()
        ?.also {
            if (isBeta) {
                // For example, 1.2-beta4 becomes 1.2.4 and then 1, 2, 0, 4, ranking below release
                // 1.2, which becomes 1, 2, 0, Long.MAX_VALUE.
                if (it.size < MAX_SECTIONS) it.add(2, "0")
            } else {
                repeat(MAX_SECTIONS_NO_BETA - it.size) { _ -> it.add("0") }
                it.add(Long.MAX_VALUE.toString())
            }
        }
        ?.map { it.toLongOrNull() ?: 0L } ?: emptyList()

    fun withIn(minVersion: Version? = null, maxVersion: Version? = null) =
        this >= minVersion && this <= maxVersion

    operator fun compareTo(other: Version?): Int {
        // A null bound compares as equal, so withIn ignores any bound left null.
        if (other == null) return 0
        val max = max(versions.size, other.versions.size)
        for (i in 0..max) {
            val thisVersion = versions.getOrElse(i) { 0 }
            val otherVersion = other.versions.getOrElse(i) { 0 }

            if (thisVersion > otherVersion) return 1
            if (thisVersion < otherVersion) return -1
        }

        return 0
    }

    override fun equals(other: Any?): Boolean {
        return other is Version
                && compareTo(other) == 0
    }

    override fun hashCode(): Int {
        // Trailing zero sections are dropped, as compareTo treats them as equal to missing ones.
        return versions.dropLastWhile { it == 0L }.hashCode()
    }

    companion object {
        private const val MAX_SECTIONS_NO_BETA = 3
        private const val MAX_SECTIONS = 4
    }
}
