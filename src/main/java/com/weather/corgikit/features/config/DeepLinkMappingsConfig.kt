/*
 * Holds deep-link mapping settings as nested serializable data classes; every collection defaults
 * to empty, so decoding input that omits any of them still succeeds.
 */
package com.weather.corgikit.features.config

import kotlinx.serialization.Serializable

@Serializable
data class DeepLinkMappingsConfig(
    val globalParamMatcher: List<PathToNavParams.ParamMatcher> = emptyList(),
    val conditionalParamTransforms: List<PathToNavParams.ConditionalParamTransform> = emptyList(),
    val pathsToNavParams: List<PathToNavParams> = emptyList(),
) {
    @Serializable
    data class PathToNavParams(
        val paramMatcher: List<ParamMatcher> = emptyList(),
        val matchHostAndPaths: Boolean = false,
        val hosts: List<String> = emptyList(),
        val paths: List<String> = emptyList(),
        val paramSubstitution: Map<String, String> = emptyMap(),
        val navigationParam: Map<String, String> = emptyMap(),
    ) {
        /**
         * Only group has a default, so decoding fails unless both key and regex are present.
         */
        @Serializable
        data class ParamMatcher(
            val key: String,
            val regex: String,
            val group: Int = 1,
        )

        /**
         * Decoding requires matchKey and matchValues, while transformParams may be omitted and its
         * values may be null.
         */
        @Serializable
        data class ConditionalParamTransform(
            val matchKey: String,
            val matchValues: List<String>,
            val transformParams: Map<String, String?> = emptyMap(),
        )
    }
}
