/*
 * Negates a boolean flag, so true yields false and false yields true.
 */
package com.weather.corgikit.viewmodel

internal object AwaitDeepLinkResolutionLambda {
    suspend operator fun invoke(it: Boolean): Boolean = !it
}
