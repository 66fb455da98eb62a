/*
 * Describes the serialized shape of a deep-link mapping feature. The outer class carries the
 * common Feature fields, using custom serializers for the versions, the rules and the any-typed
 * enabledExpr, and its configs hold Config entries. Each Config wraps a DeeplinkMappings tree of
 * global param matchers, conditional transforms and per-path entries. All of these have empty
 * defaults, so missing keys decode to empty collections.
 */
package com.weather.corgikit.staticassets.features

import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.corgikit.staticassets.serialization.AnyValueSerializer
import com.weather.corgikit.staticassets.serialization.RuleSerializer
import com.weather.corgikit.staticassets.serialization.VersionSerializer
import com.weather.util.android.Version
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class DeepLinkMappingsFeature(
    override val featureType: String,
    override val description: String?,
    @Serializable(with = VersionSerializer::class)
    override val minVersion: Version?,
    @Serializable(with = VersionSerializer::class)
    override val maxVersion: Version?,
    override val enabled: Boolean?,
    override val configs: List<Feature.Configuration<Config>>?,
    override val rules: List<
        @Serializable(with = RuleSerializer::class)
        Rule
        >?,
    override val name: String?,
    override val id: String,
    override val logicalOrAcrossRules: Boolean? = null,
    @Serializable(with = AnyValueSerializer::class)
    override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    @Transient override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null

): Feature<DeepLinkMappingsFeature.Config>{
    companion object{
        /**
         * String tag for this feature kind; nothing in this class checks featureType against it.
         */
        const val TYPE = "deepLinkMappings"
    }

    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        val deeplinkMappings: DeeplinkMappings =  DeeplinkMappings(),
    ): Feature.ConfigData

    @Serializable
    data class DeeplinkMappings(
        val globalParamMatcher: List<PathToNavParams.ParamMatcher> = emptyList(),
        val conditionalParamTransforms: List<PathToNavParams.ConditionalParamTransform> = emptyList(),
        val pathsToNavParams: List<PathToNavParams> = emptyList()
    ){
        @Serializable
        data class PathToNavParams(
            val paramMatcher: List<ParamMatcher> = emptyList(),
            val matchHostAndPaths: Boolean = false,
            val hosts: List<String> = emptyList(),
            val paths: List<String> = emptyList(),
            val paramSubstitution: Map<String, String> = emptyMap(),
            val navigationParam: Map<String, String> = emptyMap()
        ){
            /**
             * matchKey and matchValues have no defaults, so input lacking either fails to decode;
             * transformParams values may be null.
             */
            @Serializable
            data class ConditionalParamTransform(
                val matchKey: String,
                val matchValues: List<String>,
                val transformParams: Map<String, String?> = emptyMap()
            )

            /**
             * A plain class rather than a data class, so instances compare by identity; key and
             * regex are required and group defaults to 1.
             */
            @Serializable
            class ParamMatcher(
                val key: String,
                val regex: String,
                val group: Int = 1
            )
        }
    }
}
