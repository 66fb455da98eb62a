/*
 * Checks at runtime whether every named class can be loaded. If any class is absent, it logs the
 * list of names as an error and returns false.
 */
package com.moengage.core.internal.utils

import com.moengage.platform.internal.logger.Logger
import com.moengage.platform.internal.logger.PlatformLogLevel

internal class CoreUtility {

    private val tag = "Core_CoreUtility"

    /**
     * Verifies that the provided classes exist on the application's classpath.
     *
     * It attempts to load the classes using their fully qualified names.
     *
     * @param classPaths Array of fully qualified class names to verify.
     * @return `true` if all specified classes are found; `false` if any one is missing.
     */
    fun verifyClassOnPath(classPaths: Array<String>): Boolean {
        return try {
            // Loading passes false for initialize, so no static initializer runs. The first
            // missing name throws and ends the loop, and an empty array yields true.
            classPaths.forEach { path ->
                Class.forName(path, false, javaClass.classLoader)
            }
            true
        } catch (exception: Throwable) {
            Logger.record(PlatformLogLevel.error) {
                "$tag verifyClassOnPath() : One of the ${classPaths.contentToString()} not found."
            }
            false
        }
    }
}
