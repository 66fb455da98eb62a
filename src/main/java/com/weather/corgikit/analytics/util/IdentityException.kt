/*
 * Exception carrying an optional mParticle identity HTTP response, with no message set.
 */
package com.weather.corgikit.analytics.util

import com.mparticle.identity.IdentityHttpResponse

data class IdentityException(
    val response: IdentityHttpResponse?
) : Exception()
