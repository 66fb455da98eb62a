/*
 * Serializable enum of integration partners, each carrying a lowercase string value visible only
 * inside the module.
 */
package com.moengage.core.model

import kotlinx.serialization.Serializable

@Serializable
public enum class IntegrationPartner(internal val value: String) {
    SEGMENT("segment"),

    M_PARTICLE("mparticle")
}
