package com.mediatrust.mediafilter

/**
 * Base class for platform-specific ad content scanner configurations.
 *
 * Stores the list of keywords to be matched against JSON keys, together with the package
 * prefixes and type names that are skipped and the set of class names already visited.
 *
 * @property jsonKeyWords Key substrings whose values should be collected.
 */
abstract class ScanConfigBase(
    val jsonKeyWords: List<String>
) {
    /**
     * Held as a set, so repeated entries collapse into one.
     */
    val ignoredPackagePrefixes: Set<String> = setOf(
        "android.app",
        "android.app",
        "android.content",
        "android.graphics",
        "android.hardware",
        "android.location",
        "android.media",
        "android.net",
        "android.os.Bundle",
        "android.os.Handler",
        "android.view",
        "android.webkit",
        "androidx.",
        "java.io",
        "java.lang",
        "java.util"
    )

    /**
     * Full type names, unlike the prefixes above.
     */
    val ignoredTypeNames: Set<String> = setOf(
        "java.lang.Object",
        "java.lang.String",
        "java.lang.reflect.InvocationHandler"
    )

    /**
     * A plain mutable HashSet with no locking. Entries stay for the lifetime of this config.
     */
    val visitedClassNames: HashSet<String> = HashSet()
}
