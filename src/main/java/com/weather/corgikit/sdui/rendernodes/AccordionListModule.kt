/*
 * Renders an accordion list module from server-driven layout data. It logs the composition and
 * then hands every argument straight to the design-library AccordionList, passing only the node's
 * id from NodeInfo. The logger, resource provider and analytics logger default to Koin lookups
 * through get(), so a caller passes them explicitly or composes inside a scope that provides them.
 * A preview builds five sample items to show the layout.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.NodeInfo
import com.weather.corgikit.sdui.designlib.lists.modules.AccordionList
import com.weather.corgikit.sdui.preview
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import org.koin.androidx.compose.get

private const val TAG = "AccordionListModule"

@Composable
fun AccordionListModule(
    nodeInfo: NodeInfo,
    modifier: Modifier,
    data: SectionData?,
    dataSource: List<ListData>,
    accentColor: String?,
    backgroundColor: String?,
    style: AccordionListStyle?,
    primaryText: String?,
    secondaryText: String?,
    logger: Logger = get(),
    provider: ResourceProvider = get(),
    analyticsLogger: AnalyticsLogger = get()
) {
    // Both messages are passed as lambdas, so the logger decides whether the text is built,
    // including the full dataSource dump.
    logger.d(TAG, LoggingMetaTags.module) { "composition of AccordionListModule with nodeInfo=$nodeInfo" }
    logger.d(TAG, LoggingMetaTags.module) { "dataSource: $dataSource" }
    // Arguments are passed by position, and several neighbours share the type String?. The order
    // here must therefore track AccordionList's parameter order, or values would silently swap.
    AccordionList(
        nodeInfo.id,
        modifier,
        data,
        dataSource,
        accentColor,
        backgroundColor,
        style,
        primaryText,
        secondaryText,
        logger,
        provider,
        analyticsLogger
    )
}

@SimpleDevicePreview
@Composable
fun PreviewAccordionListModule() {
    // Each item gets title i + 1, giving titles "1" through "5" with identical description and
    // link.
    val listData = mutableListOf<ListData>().apply {
        repeat(5) { i ->
            add(
                ListData(
                    description = "Integer sed posuere orci. Sed eu molestie purus, luctus commodo libero. Maecenas est urna, congue ac erat et, efficitur sagittis neque. Nulla nunc tellus, tincidunt eget elementum sed, aliquam a arcu. ",
                    title = "${i + 1}",
                    outboundLink = OutboundLinkData(
                        "https://cdn-icons-png.flaticon.com/16/8063/8063045.png",
                        "Schedule your flu shot at Corner Pharmacy today",
                        "https://forecast.example"
                    )
                )
            )
        }
    }
    // The logger, provider and analytics logger are left at their get() defaults, so they resolve
    // within PreviewDependencyProvider.
    PreviewDependencyProvider {
        AccordionListModule(
            nodeInfo = NodeInfo.preview,
            modifier = Modifier,
            data = SectionData("Section Title", SpotlightData("Sponsored ad by", null)),
            dataSource = listData,
            accentColor = "#3A61CC",
            backgroundColor = "#252422",
            style = null,
            primaryText = null,
            secondaryText = null
        )
    }
}
