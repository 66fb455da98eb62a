/*
 * Builds pages and view data in two stages. Raw content is fetched from the ingestor repository
 * and then handed to the parser. Both methods follow the same fetch, check, parse order and hold
 * no state beyond their constructor arguments.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.sdui.composer.SduiView
import com.weather.corgikit.sdui.composer.ViewDataDefinition
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import kotlin.reflect.KClass

/**
 * The SDUI Collator Class gets a view by using the SduiIngestor to get the raw sdui and then it uses the
 * SduiParser to get the SduiView.
 */
class MainSduiCollator(
    private val ingestorRepository: SduiIngestorRepository,
    private val parser: SduiParser,
    private val registeredWidgetNames: List<String>
) : SduiCollator {
    override suspend fun getSdui(
        pageName: String,
        navigationParam: Map<NavigationParam, String>
    ): Result<SduiView> {
        val result = ingestorRepository.getSDUI(pageName, navigationParam)
        // The fetch exception is re-wrapped so the failure carries the SduiView result type, and
        // the parser is never called on a failed fetch.
        result.exceptionOrNull()?.let {
            return Result.failure(it)
        }
        // This cannot throw, because the failure case has already returned above.
        val rawSdui = result.getOrThrow()
        // The registered widget names are passed to the parser with every page parse.
        return parser.parse(rawSdui, registeredWidgetNames)
    }

    override suspend fun <ViewDataType : ViewData> getViewData(
        viewDataInstanceKey: ViewDataInstanceKey,
        clazz: KClass<ViewDataType>,
        navigationParam: Map<ViewDataParam, Any>
    ): Result<ViewDataDefinition<out ViewDataType>> {
        val result = ingestorRepository.getViewData(viewDataInstanceKey, navigationParam)
        result.exceptionOrNull()?.let {
            return Result.failure(it)
        }
        val rawViewData = result.getOrThrow()
        // Unlike getSdui, parsing here is guided by the requested class rather than the widget
        // name list.
        return parser.parse(rawViewData, clazz)
    }

}
