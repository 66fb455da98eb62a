/*
 * Serializable holder for a project identifier, with a default factory.
 */
package com.moengage.core.config

import kotlinx.serialization.Serializable

@Serializable
data class ProjectConfig(val projectId: String) {
    companion object {
        fun defaultConfig() = ProjectConfig("")
    }
}
