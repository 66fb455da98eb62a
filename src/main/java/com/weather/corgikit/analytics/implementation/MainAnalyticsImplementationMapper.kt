/*
 * Turns a full data plan into a flat list of schemas by routing each data point, by its match
 * type, to a converter that builds UserIdentities, UserAttributes or an Event. Data points with
 * any other type are dropped, and so are custom events that have no event name. Property lists
 * come from two shapes of validator properties. Both shapes map each declared type string through
 * PropertyType.fromString and mark a property nullable when "null" is among its types.
 */
package com.weather.corgikit.analytics.implementation

import com.weather.corgikit.analytics.implementation.model.AnalyticsFullDataPlan
import com.weather.corgikit.analytics.implementation.model.AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.DefinitionProperties
import com.weather.corgikit.analytics.implementation.model.AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data.Properties.CustomAttributes
import com.weather.corgikit.analytics.implementation.model.AnalyticsSchema
import com.weather.corgikit.analytics.implementation.model.Event
import com.weather.corgikit.analytics.implementation.model.EventType
import com.weather.corgikit.analytics.implementation.model.Property
import com.weather.corgikit.analytics.implementation.model.PropertyType
import com.weather.corgikit.analytics.implementation.model.UserAttributes
import com.weather.corgikit.analytics.implementation.model.UserIdentities

class MainAnalyticsImplementationMapper : AnalyticsImplementationMapper {
    companion object {
        private const val MATCH_TYPE_USER_ATTRIBUTES = "user_attributes"
        private const val MATCH_TYPE_USER_IDENTITIES = "user_identities"
        private const val MATCH_TYPE_CUSTOM_EVENT = "custom_event"
    }

    override fun map(dataPlan: AnalyticsFullDataPlan): List<AnalyticsSchema> {
        // mapNotNull keeps the order of the data points and discards both the else branch and a
        // null returned by toEvent.
        return dataPlan.dataPlanJson.versionDocument.dataPoints.mapNotNull { dataPoint ->
            when (dataPoint.match.type) {
                MATCH_TYPE_USER_IDENTITIES -> dataPoint.toUserIdentities()
                MATCH_TYPE_USER_ATTRIBUTES -> dataPoint.toUserAttributes()
                MATCH_TYPE_CUSTOM_EVENT -> dataPoint.toEvent()
                else -> null
            }
        }
    }

    private fun AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.toUserIdentities(): UserIdentities {
        // If the definition is not AttributeProperties, the chain yields null and orEmpty turns it
        // into an empty list, so a UserIdentities with no properties is still returned.
        return (validator.definition.properties as? DefinitionProperties.AttributeProperties)
            ?.properties
            ?.toProperties()
            .orEmpty()
            .let { UserIdentities(it) }
    }

    private fun AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.toUserAttributes(): UserAttributes {
        // Same extraction as toUserIdentities; only the wrapping type differs.
        return (validator.definition.properties as? DefinitionProperties.AttributeProperties)
            ?.properties
            ?.toProperties()
            .orEmpty()
            .let { UserAttributes(it) }
    }

    private fun AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.toEvent(): Event? {
        // Without criteria or an event name the data point cannot be keyed, so null is returned
        // and map drops it.
        val eventName = match.criteria?.eventName ?: return null
        // A missing custom event type, or one matching no entry's value, falls back to
        // EventType.Other.
        val eventType = match.criteria?.customEventType?.toEventType() ?: EventType.Other
        val properties = validator.definition.properties
        // Only EventProperties reach the custom attributes under data; a missing level gives null,
        // which orEmpty below turns into an empty list.
        val eventProperties = when (properties) {
            is DefinitionProperties.EventProperties -> properties.properties.data?.properties?.customAttributes?.let { it.toProperties(it.required) }

            else -> emptyList()
        }

        return Event(
            eventName = eventName,
            eventType = eventType,
            properties = eventProperties.orEmpty()
        )
    }

    private fun CustomAttributes.toProperties(
        required: List<String>? = null
    ): List<Property> {
        // A property is required only if its key appears in required, and every property is
        // optional when required is null. For example, type ["string", "null"] gives two
        // PropertyType entries and nullable true.
        return properties.map {
            Property(
                name = it.key,
                type = it.value.type.map { PropertyType.fromString(it) },
                required = required?.contains(it.key) ?: false,
                nullable = it.value.type.contains("null")
            )
        }
    }

    private fun Map<String, AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Property>.toProperties(): List<Property> {
        // Attribute properties carry no required list, so required is always false here.
        return this.map {
            Property(
                name = it.key,
                type = it.value.type.map { PropertyType.fromString(it) },
                required = false,
                nullable = it.value.type.contains("null")
            )
        }
    }

    private fun String.toEventType(): EventType? {
        // Matches the exact value string and returns null when no entry matches, which toEvent
        // replaces with Other.
        return EventType.entries.find { it.value == this }
    }
}
