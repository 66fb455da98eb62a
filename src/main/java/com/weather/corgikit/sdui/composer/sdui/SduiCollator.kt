package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.sdui.composer.SduiView
import com.weather.corgikit.sdui.composer.ViewDataDefinition
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import kotlin.reflect.KClass

/**
 * A collator that fetches and builds [SduiView] and [ViewData].
 */
interface SduiCollator {

    /**
     * Method to retrieve the [SduiView] associated with the given [pageName].
     */
    suspend fun getSdui(
        pageName: String,
        navigationParam: Map<NavigationParam, String> = emptyMap()
    ): Result<SduiView>

    /**
     * Method to retrieve the strongly typed [ViewData] associated with the given
     * [viewDataInstanceKey] and requested [ViewDataType].
     */
    suspend fun <ViewDataType : ViewData> getViewData(
        viewDataInstanceKey: ViewDataInstanceKey,
        clazz: KClass<ViewDataType>,
        navigationParam: Map<ViewDataParam, Any> = emptyMap()
    ): Result<ViewDataDefinition<out ViewDataType>>
}
