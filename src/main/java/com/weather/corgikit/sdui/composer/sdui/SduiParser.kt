/*
 * Declares a suspending contract for turning Corgi SDUI payloads into views or typed view data
 * definitions, with each outcome wrapped in a Result.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.sdui.composer.SduiView
import com.weather.corgikit.sdui.composer.ViewDataDefinition
import com.weather.corgikit.sdui.viewdata.ViewData
import kotlin.reflect.KClass

/**
 * Parses Corgi SDUI payloads into SduiViews and view data definitions
 */
interface SduiParser {
    /**
     * Takes the registered widget names along with the payload.
     */
    suspend fun parse(
        corgiSDUI: CorgiSDUI,
        registeredWidgetNames: List<String>
    ): Result<SduiView>

    /**
     * The out projection lets the definition carry a subtype of the requested class.
     */
    suspend fun <ViewDataType : ViewData> parse(
        corgiViewData: CorgiViewData,
        clazz: KClass<ViewDataType>
    ): Result<ViewDataDefinition<out ViewDataType>>
}
