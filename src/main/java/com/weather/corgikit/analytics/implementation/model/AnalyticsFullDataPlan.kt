/*
 * Describes the analytics data plan as a tree of kotlinx.serialization classes that a JSON
 * document decodes into. AnalyticsFullDataPlan is the root and holds event lists, per-key ITTE
 * lists and a DataPlan. The DataPlan nests version document, data points, match and validator down
 * to per-attribute Property entries. Snake_case JSON keys are mapped with SerialName. Two custom
 * serializers decide how the validator properties and the Property type and enum values are read.
 */
package com.weather.corgikit.analytics.implementation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the JSON decode to empty values instead of
 * failing.
 */
@Serializable
data class AnalyticsFullDataPlan(
    val _id: String = "",
    val dataPlan: String = "",
    val events: List<Event> = emptyList(),
    val itte: Map<String, List<ITTE>> = emptyMap(),
    val dataPlanJson: DataPlan = DataPlan.default()
) {
    /**
     * Modules stays null when the key is absent, which is different from an empty list.
     */
    @Serializable
    data class Event(
        val eventName: String,
        val modules: List<String>? = null
    )

    @Serializable
    data class ITTE(
        val eventName: String,
    )

    /**
     * No field here has a default, so a present data plan object must carry every key; only an
     * absent one falls back to default().
     */
    @Serializable
    data class DataPlan(
        val version: Int,
        @SerialName("data_plan_id") val dataPlanId: String,
        @SerialName("version_description") val version_description: String,
        @SerialName("activated_environment") val activated_environment: String,

        @SerialName("created_on") val created_on: String,
        @SerialName("created_by") val created_by: String,
        @SerialName("last_modified_on") val last_modified_on: String,
        @SerialName("last_modified_by") val last_modified_by: String,
        @SerialName("version_document") val versionDocument: VersionDocument
    ) {

        @Serializable
        data class VersionDocument(
            @SerialName("data_points") val dataPoints: List<DataPoint>
        ) {
            /**
             * Each data point pairs a match rule with the validator schema that applies to it.
             */
            @Serializable
            data class DataPoint(
                val description: String,
                val match: Match,
                val validator: Validator
            ) {
                /**
                 * Criteria is optional, so a match may carry only its type.
                 */
                @Serializable
                data class Match(
                    val type: String,
                    val criteria: Criteria? = null
                ) {
                    @Serializable
                    data class Criteria(
                        @SerialName("event_name") val eventName: String? = null,
                        @SerialName("custom_event_type") val customEventType: String? = null
                    )
                }

                @Serializable
                data class Validator(
                    val type: String,
                    val definition: Definition
                ) {
                    /**
                     * The properties field goes through DefinitionPropertiesSerializer, so which
                     * DefinitionProperties subclass, if any, comes out is decided there and not by
                     * the default sealed-class handling.
                     */
                    @Serializable
                    data class Definition(
                        @Serializable(with = DefinitionPropertiesSerializer::class)
                        val properties: DefinitionProperties? = null,
                        val additionalProperties: Boolean? = null,
                        val required: List<String>? = null
                    ) {

                        /**
                         * EventProperties wraps the nested Properties tree, while
                         * AttributeProperties maps attribute names straight to Property.
                         */
                        sealed class DefinitionProperties {
                            @Serializable
                            data class EventProperties(
                                val properties: Properties
                            ) : DefinitionProperties()

                            @Serializable
                            data class AttributeProperties(
                                val properties: Map<String, Property>
                            ) : DefinitionProperties()
                        }

                        @Serializable
                        data class Properties(
                            val data: Data? = null,
                            val additionalProperties: Boolean? = null
                        ) {
                            /**
                             * Inside Data, the name Properties resolves to the nested
                             * Data.Properties below, not the enclosing Properties class.
                             */
                            @Serializable
                            data class Data(
                                val additionalProperties: Boolean,
                                val properties: Properties,
                                val required: List<String>? = null,
                                val type: String
                            ) {
                                @Serializable
                                data class Properties(
                                    @SerialName("custom_attributes") val customAttributes: CustomAttributes? = null
                                ) {
                                    /**
                                     * The properties map here also holds Validator.Property
                                     * values, the same type as AttributeProperties.
                                     */
                                    @Serializable
                                    data class CustomAttributes(
                                        val additionalProperties: Boolean,
                                        val description: String,
                                        val properties: Map<String, Property>,
                                        val required: List<String>? = null,
                                        val type: String
                                    )
                                }
                            }
                        }
                    }

                    /**
                     * The type field uses SingleOrListStringSerializer and enum uses
                     * NullableEnumSerializer, so the JSON shapes accepted for both are defined by
                     * those serializers.
                     */
                    @Serializable
                    data class Property(
                        val description: String,
                        @Serializable(with = SingleOrListStringSerializer::class)
                        val type: List<String>,
                        @SerialName("enum")
                        @Serializable(with = NullableEnumSerializer::class)
                        val `enum`: List<String>? = null,
                        val format: String? = null
                    )
                }

            }

        }
        companion object {
            /**
             * Builds a DataPlan with version 0, empty strings and a version document with no data
             * points. It serves as the default for dataPlanJson, so a root decoded without that
             * key still has a non-null plan to read.
             */
            fun default() = DataPlan(
                version = 0,
                dataPlanId = "",
                versionDocument = VersionDocument(emptyList()),
                version_description = "",
                activated_environment = "",
                created_on = "",
                created_by = "",
                last_modified_by = "",
                last_modified_on = ""
            )
        }
    }
}
