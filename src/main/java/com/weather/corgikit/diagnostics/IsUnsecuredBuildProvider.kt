/*
 * Functional interface reporting whether the build is unsecured, so it can be implemented as a
 * lambda.
 */
package com.weather.corgikit.diagnostics

public fun interface IsUnsecuredBuildProvider {
    public fun isUnsecuredBuild(): Boolean
}
