/*
 * Serializable holder for a custom base domain, with a default factory.
 */
package com.moengage.core.config

import kotlinx.serialization.Serializable

@Serializable
data class DomainConfig(val customBaseDomain: String) {
    companion object {
        fun defaultConfig() = DomainConfig("")
    }
}
