/*
 * Models a versioned data plan as a tree of immutable classes mapped by Moshi. Each data point
 * pairs match criteria, an event name or custom event type, with a validator whose nested
 * definition describes the allowed custom attributes. Fields marked with @Json read snake_case
 * JSON keys, while the rest use their own property names, several of which are already snake_case.
 * Nullable fields and defaults mark keys that may be absent.
 */
package com.weather.corgikit.analytics.implementation.model

import com.squareup.moshi.Json

/**
 * Creation and modification times are kept as raw strings, and nothing here parses them.
 */
data class DataPlan(
    val version: Int,
    @Json(name = "data_plan_id")
    val dataPlanId: String,
    val version_description: String,
    val activated_environment: String,
    val created_on: String,
    val created_by: String,
    val last_modified_on: String,
    val last_modified_by: String,
    @Json(name = "version_document")
    val versionDocument: VersionDocument
) {
    data class VersionDocument(
        @Json(name = "data_points")
        val dataPoints: List<DataPoint>
    ) {
        /**
         * Each data point is one rule: its match picks the events it applies to, and its validator
         * gives their expected shape.
         */
        data class DataPoint(
            val description: String,
            val match: Match,
            val validator: Validator
        ) {
            data class Match(
                val type: String,
                val criteria: Criteria
            ) {
                /**
                 * Both fields are nullable, so a criterion may set either one, and nothing here
                 * requires one of them to be present.
                 */
                data class Criteria(
                    @Json(name = "event_name") val eventName: String?,
                    @Json(name = "custom_event_type") val customEventType: String?,
                )
            }

            data class Validator(
                val type: String,
                val definition: Definition
            ) {
                data class Definition(
                    val properties: Properties
                ) {
                    /**
                     * When additionalProperties is absent, it defaults to null rather than false.
                     */
                    data class Properties(
                        val data: Data?,
                        val additionalProperties: Boolean? = null
                    ) {
                        data class Data(
                            val additionalProperties: Boolean,
                            val properties: Properties,
                            val required: List<String>? = null,
                            val type: String
                        ) {
                            // Shadows the enclosing Definition.Properties inside Data
                            data class Properties(
                                @Json(name = "custom_attributes")
                                val customAttributes: CustomAttributes?
                            ) {
                                /**
                                 * Properties maps each attribute name to its definition, and
                                 * required, when present, lists which of those names must appear.
                                 */
                                data class CustomAttributes(
                                    val additionalProperties: Boolean,
                                    val description: String,
                                    val properties: Map<String, Property>,
                                    val required: List<String>? = null,
                                    val type: String
                                ) {
                                    /**
                                     * Type is a list, so one attribute can allow several JSON
                                     * types, such as ["string", "null"]. When enum is present, it
                                     * limits the values the attribute may take.
                                     */
                                    data class Property(
                                        val description: String,
                                        val type: List<String>,
                                        val enum: List<String>? = null,
                                        val format: String? = null
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
