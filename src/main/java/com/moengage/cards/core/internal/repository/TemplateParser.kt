/*
 * Turns a card template JSON object into a Template of containers, widgets, styles and actions,
 * returning null if any part fails to parse. parse() reads the top-level fields and hands the
 * "containers" array down a chain of builders: each container reads its widgets, and each
 * container and widget reads its optional style and actions. Only parse() and actionFromJson()
 * catch exceptions. So a missing required key or an unknown enum name anywhere in a container or
 * widget discards the whole template, while a bad action is only dropped from its list.
 */
package com.moengage.cards.core.internal.repository

import com.moengage.campaigns.core.model.AccessibilityData
import com.moengage.cards.core.model.Container
import com.moengage.cards.core.model.Template
import com.moengage.cards.core.model.Widget
import com.moengage.cards.core.model.action.Action
import com.moengage.cards.core.model.action.NavigationAction
import com.moengage.cards.core.model.enums.ActionType
import com.moengage.cards.core.model.enums.NavigationType
import com.moengage.cards.core.model.enums.TemplateType
import com.moengage.cards.core.model.enums.WidgetType
import com.moengage.cards.core.model.styles.ButtonStyle
import com.moengage.cards.core.model.styles.ContainerStyle
import com.moengage.cards.core.model.styles.ImageStyle
import com.moengage.cards.core.model.styles.TextStyle
import com.moengage.cards.core.model.styles.WidgetStyle
import com.moengage.core.internal.utils.jsonToMap
import com.moengage.platform.internal.logger.Logger
import com.moengage.platform.internal.logger.PlatformLogLevel
import org.json.JSONArray
import org.json.JSONObject

internal class TemplateParser(
    private val templateJson: JSONObject,
    private val logger: Logger,
) {

    private val tag = "CardsCore_4.0.0_TemplateParser"

    /**
     * The "type" string is uppercased before the enum lookup, so "basic" matches BASIC. Required
     * keys are "type" and "containers"; "kvPairs" is read as optional.
     */
    @Suppress("UNCHECKED_CAST")
    fun parse(): Template? {
        return try {
            Template(
                type = TemplateType.valueOf(templateJson.getString("type").uppercase()),
                containers = getContainerList(templateJson.getJSONArray("containers")),
                kvPairs = templateJson.optJSONObject("kvPairs").jsonToMap().toMap()
            )
        } catch (e: Exception) {
            // Any exception from the builders below ends up here, including the
            // IllegalArgumentException that valueOf throws for an unknown type name; it is logged
            // and the caller gets null.
            logger.print(PlatformLogLevel.error, e) {
                "$tag parse() : "
            }
            null
        }
    }

    /**
     * Keeps the array's order; an exception from any one container is not caught here and fails
     * the whole parse.
     */
    private fun getContainerList(containerJson: JSONArray): List<Container> {
        val containerList = ArrayList<Container>()
        for (index in 0 until containerJson.length()) {
            val container = containerFromJson(containerJson.getJSONObject(index))
            containerList.add(container)
        }
        return containerList
    }

    /**
     * The container "type" is kept as a raw string, unlike widget types. "id", "type" and
     * "widgets" are required, a missing "style" gives a null style, and a missing "actions" array
     * gives an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun containerFromJson(containerJson: JSONObject): Container {
        return Container(
            id = containerJson.getLong("id"),
            type = containerJson.getString("type"),
            style = styleFromJson(containerJson.optJSONObject("style")),
            widgetList = widgetsListFromJson(containerJson.getJSONArray("widgets")),
            actions = actionListFromJson(containerJson.optJSONArray("actions"))
        )
    }

    private fun widgetsListFromJson(widgetsArray: JSONArray): List<Widget> {
        val widgetList = ArrayList<Widget>()
        for (i in 0 until widgetsArray.length()) {
            val jsonWidget = widgetsArray.getJSONObject(i)
            widgetList.add(widgetFromJson(jsonWidget))
        }
        return widgetList
    }

    /**
     * An absent style object gives null, while a style without "bgColor" gives a style whose
     * bgColor is an empty string.
     */
    private fun styleFromJson(styleJson: JSONObject?): ContainerStyle? {
        return if (styleJson == null) null else ContainerStyle(bgColor = styleJson.optString("bgColor", ""))
    }

    @Suppress("UNCHECKED_CAST")
    private fun widgetFromJson(widgetJson: JSONObject): Widget {
        // The widget type is resolved first because it decides which style class the style JSON
        // becomes.
        val widgetType = WidgetType.valueOf(widgetJson.getString("type").uppercase())
        return Widget(
            widgetJson.getInt("id"),
            widgetType,
            widgetJson.getString("content"),
            widgetStyleFromJson(widgetJson.optJSONObject("style"), widgetType),
            actionListFromJson(widgetJson.optJSONArray("actions")),
            accessibilityDataFromJSON(widgetJson)
        )
    }

    private fun widgetStyleFromJson(
        styleJson: JSONObject?,
        widgetType: WidgetType
    ): WidgetStyle? {
        if (styleJson == null) return null
        // The when is an expression with no else branch, so it covers every WidgetType value. An
        // absent "fontSize" becomes -1, and image styles read only "bgColor".
        return when (widgetType) {
            WidgetType.IMAGE -> ImageStyle(bgColor = styleJson.optString("bgColor", ""))
            WidgetType.TEXT -> {
                TextStyle(
                    bgColor = styleJson.optString("bgColor", ""),
                    fontSize = styleJson.optInt("fontSize", -1)
                )
            }
            WidgetType.BUTTON -> {
                ButtonStyle(
                    bgColor = styleJson.optString("bgColor", ""),
                    fontSize = styleJson.optInt("fontSize", -1)
                )
            }
        }
    }

    /**
     * A missing array yields an empty list. Actions that fail to parse come back as null and are
     * skipped, so the list can be shorter than the array. An element that is not an object throws
     * outside the try and fails the whole template.
     */
    private fun actionListFromJson(actionJson: JSONArray?): List<Action> {
        if (actionJson == null) return emptyList()
        val actionList = ArrayList<Action>()
        for (i in 0 until actionJson.length()) {
            val jsonAction = actionJson.getJSONObject(i)
            val action = actionFromJson(jsonAction)
            action?.let { actionList.add(it) }
        }
        return actionList
    }

    private fun actionFromJson(actionJson: JSONObject): Action? {
        return try {
            // "name" picks the ActionType and "type" picks the NavigationType. Both are
            // uppercased, so "navigate" matches NAVIGATE; an unknown name throws and is caught
            // below.
            when (ActionType.valueOf(actionJson.getString("name").uppercase())) {
                ActionType.NAVIGATE -> {
                    NavigationAction(
                        type = ActionType.NAVIGATE,
                        value = actionJson.getString("value"),
                        navigationType = NavigationType.valueOf(actionJson.getString("type").uppercase()),
                        kvPair = actionJson.optJSONObject("kvPairs").jsonToMap().toMap()
                    )
                }
            }
        } catch (e: Exception) {
            logger.print(PlatformLogLevel.error, e) {
                "$tag actionFromJson() : "
            }
            null
        }
    }

    /**
     * No "accessibility" object gives null. An object whose "text" is missing or JSON null still
     * gives AccessibilityData, with a null context.
     */
    internal fun accessibilityDataFromJSON(widgetJson: JSONObject): AccessibilityData? {
        return widgetJson.optJSONObject("accessibility")?.let {
            AccessibilityData(
                context = if (it.has("text") && !it.isNull("text")) it.getString("text") else null
            )
        }
    }
}
