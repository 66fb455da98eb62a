/*
 * Turns tracked events and user attributes into ActionData maps and passes them to ActionObservers
 * through notifyObservers from BaseNotifier. Each SDK instance gets one notifier, stored in a
 * CachedInstanceProvider under its instance id, and removeInstance drops that entry. Both tracking
 * callbacks catch every Throwable and log it, so a failure while building the data never reaches
 * the caller that tracked the event or attribute.
 */
package com.moengage.core.internal.notifier.action

import com.moengage.analytics.internal.events.formatEventAttributesForEvaluation
import com.moengage.analytics.internal.events.transformEventAttributesForEvaluationPackage
import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.collection.Data
import com.moengage.core.internal.collection.buildDataMap
import com.moengage.core.internal.data.getDataType
import com.moengage.core.internal.model.Attribute
import com.moengage.core.internal.model.Event
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.BaseNotifier
import com.moengage.core.internal.utils.getDefaultJsonSerializer
import com.moengage.platform.internal.logger.PlatformLogLevel
import kotlinx.serialization.json.JsonObject

internal class ActionNotifier(private val sdkInstance: SdkInstance) :
    BaseNotifier<ActionData, ActionObserver>(sdkInstance, "Core_ActionNotifier") {

    /**
     * The map holds the event name, the raw, transformed and formatted attributes, the interactive
     * flag, the parsed data point and the time.
     */
    fun onEventTracked(event: Event) {
        try {
            val data = buildDataMap {
                put("eventName", event.name)
                put("eventAttributes", event.attributes)
                put("eventAttributeTransformed", event.attributes.transformEventAttributesForEvaluationPackage())
                put("eventFormattedAttribute", event.attributes.formatEventAttributesForEvaluation())
                put("isInteractive", event.isInteractiveEvent)
                // event.dataPoint is a JSON string that is parsed into a JsonObject here. A
                // malformed string throws, the catch below logs the error, and no notification is
                // sent for that event.
                put(
                    "datapoint",
                    getDefaultJsonSerializer().decodeFromString(JsonObject.serializer(), event.dataPoint)
                )
                put("time", event.time)
            }
            sdkInstance.logger.print {
                "$tag onEventTracked() : Data: $data"
            }
            // Both tracked actions are sent with shouldHandleActionAsync set to true.
            notifyObservers(ActionData(Action.EVENT_TRACKED, shouldHandleActionAsync = true, data = data))
        } catch (throwable: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, throwable) {
                "$tag onEventTracked() : "
            }
        }
    }

    fun onUserAttributeTracked(attribute: Attribute) {
        try {
            val data = buildDataMap {
                put("name", attribute.name)
                put("value", attribute.value)
                // datatype stores the string form of the value's detected data type, and
                // attribute_level stores the enum name.
                put("datatype", attribute.value.getDataType().toString())
                put("attribute_level", attribute.attributeLevel.name)
            }
            sdkInstance.logger.print {
                "$tag onUserAttributeTracked() : Data: $data"
            }
            notifyObservers(ActionData(Action.USER_ATTRIBUTE_TRACKED, shouldHandleActionAsync = true, data = data))
        } catch (throwable: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, throwable) {
                "$tag onUserAttributeTracked() : "
            }
        }
    }

    /**
     * BaseNotifier calls this once for each observer, and it hands the action data to onAction.
     */
    override fun notifyStateChange(observer: ActionObserver, data: ActionData) = observer.onAction(data)

    companion object {

        // One provider is shared by all SDK instances in the process and holds at most one
        // notifier for each instance id.
        private val actionNotifiers = CachedInstanceProvider<ActionNotifier>()

        /**
         * Retrieves the action notifier for the specified SDK instance.
         *
         * If no existing notifier is found, a new one is created and stored.
         *
         * @param sdkInstance The SDK instance for which to retrieve the notifier.
         * @return The ActionNotifier instance.
         */
        internal fun getActionNotifier(sdkInstance: SdkInstance): ActionNotifier {
            return actionNotifiers.getOrPut(sdkInstance.instanceMeta.instanceId) {
                ActionNotifier(sdkInstance)
            }
        }

        /**
         * Removes the action notifier for the specified SDK instance.
         *
         * @param instanceId The ID of the instance whose notifier should be removed.
         */

        internal fun removeInstance(instanceId: String) = actionNotifiers.removeInstance(instanceId)
    }
}
