/*
 * Turns raw server payloads into typed models: one parse decodes a page's UI JSON into an
 * SduiView, and the other decodes a view-data JSON into a ViewDataDefinition of the requested
 * class. Both log the input, time the decode with the profiler and use the shared adapters. The
 * page path never returns a failure: on any exception it reports a non-fatal and substitutes an
 * error-handler root node with empty data. The view-data path returns a failed Result instead.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.ErrorHandlerSduiNodeDefinitionAdapter
import com.weather.corgikit.sdui.composer.SduiView
import com.weather.corgikit.sdui.composer.ViewDataDefinition
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.serialization.Adapters
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import com.weather.util.profiling.Profiler
import kotlin.reflect.KClass

class MainSduiParser(
    private val logger: Logger,
    private val profiler: Profiler,
    private val adapters: Adapters,
    private val nonFatalLogger: NonFatalLogger
) : SduiParser {

    override suspend fun parse(
        corgiSDUI: CorgiSDUI,
        registeredWidgetNames: List<String>
    ): Result<SduiView> {
        // Read before the try so the same JSON string is attached to the view on both the success
        // path and the fallback path.
        val insightPageResponseJson = corgiSDUI.ui.json
        logger.d(TAG, LoggingMetaTags.sduiComposer) {
            "parsing sdui definition with json=$corgiSDUI"
        }

        try {
            val pageDefinitionSdui = profiler.measure("Decoding page ${corgiSDUI.pageName}") {
                // checkNotNull turns a null decode result into an IllegalStateException, which
                // reaches the catch below like any other decode error.
                checkNotNull(adapters.sduiPage.fromJson(insightPageResponseJson))
            }

            return Result.success(
                SduiView(
                    pageDefinition = PageDefinition(
                        ui = pageDefinitionSdui.ui,
                        pageContextParams = corgiSDUI.contextParams,
                        pageKey = corgiSDUI.pageName,
                        data = pageDefinitionSdui.data
                    ),
                    sduiJson = insightPageResponseJson
                )
            )
        } catch (e: Exception) {
            nonFatalLogger.logNonFatal(
                SduiParseException("Unable to parse page ${corgiSDUI.pageName}", e),
                "Unable to parse page ${corgiSDUI.pageName}\n" +
                        "Error: ${e.message.toString()}",
            )

            // The error node carries the page name and the exception message, so the returned
            // view's UI holds this error text in place of the decoded tree.
            val rootNode = ErrorHandlerSduiNodeDefinitionAdapter(
                message = "Unable to parse page ${corgiSDUI.pageName}\n" +
                        "Error: ${e.message.toString()}"
            )
            return Result.success(
                SduiView(
                    pageDefinition = PageDefinition(
                        ui = rootNode,
                        pageContextParams = corgiSDUI.contextParams,
                        pageKey = corgiSDUI.pageName,
                        data = PageViewData()
                    ),
                    sduiJson = insightPageResponseJson
                )
            )
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun <ViewDataType : ViewData> parse(
        corgiViewData: CorgiViewData,
        clazz: KClass<ViewDataType>
    ): Result<ViewDataDefinition<ViewDataType>> {

        val viewDataJson = corgiViewData.rawViewData
        logger.d(TAG, LoggingMetaTags.sduiComposer) {
            "parsing sdui definition with json=$viewDataJson"
        }

        try {
            // Only names matching a ViewDataInstanceKey entry are accepted, so an unknown
            // viewDataName throws here and ends in the failure below.
            val viewDataInstanceKey = checkNotNull(
                ViewDataInstanceKey.entries.firstOrNull {
                    it.key == corgiViewData.viewDataName
                }
            )

            val originalData =
                profiler.measure("Decoding viewData ${corgiViewData.viewDataName}") {
                    checkNotNull(adapters.getViewDataAdapter(clazz).fromJson(viewDataJson))
                }

            return Result.success(
                ViewDataDefinition(
                    viewData = originalData,
                    viewDataJson = viewDataJson,
                )
            )
        } catch (e: Exception) {
            // Every error, including an unknown name or a null decode, maps to this one failure
            // with a fixed message.
            return Result.failure(ViewDataException("Unable to Parse ViewData"))
        }
    }

    companion object {
        private const val TAG = "MainSduiParser"
    }

    /**
     * Wraps the decode error so the non-fatal report keeps both the page message and the
     * underlying cause.
     */
    data class SduiParseException(override val message: String, override val cause: Throwable) :
        Exception()
}
