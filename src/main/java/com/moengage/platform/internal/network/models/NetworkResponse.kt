/*
 * Serializable sealed root of network results, which ResponseFailure and other subclasses extend.
 */
package com.moengage.platform.internal.network.models

import kotlinx.serialization.Serializable

@Serializable
sealed class NetworkResponse
