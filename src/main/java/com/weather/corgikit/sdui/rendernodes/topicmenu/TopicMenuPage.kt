/*
 * Renders a bottom-sheet menu of topics from which the user can jump to another page.
 * TopicMenuPage packs its server-driven maps and order list into a UILook and passes it, with the
 * id, to a view model obtained through sduiViewModel. It then hands that model's uiState to
 * BottomSheetExploreTopics. That composable draws a modal shelf with a close action and the title,
 * then a centered subtitle, then one clickable row per data-source entry, each mapped to a
 * TopicRowDto and drawn by TopicRow. Tapping a row that has a page key dismisses the modal,
 * navigates to that page and logs a submit event.
 */
package com.weather.corgikit.sdui.rendernodes.topicmenu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logSubmitEvent
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.utils.elements.Divider
import com.weather.corgikit.sdui.designlib.utils.elements.DividerStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.designlib.utils.elements.RiskTag
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.LocalTypography
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import org.koin.androidx.compose.get
import java.util.Locale

/**
 * Serves both as the logger tag and as the prefix of the composition message.
 */
private const val TAG = "Page:Topic Menu Page"

@Composable
fun TopicMenuPage(
    _id: String,
    names: ImmutableMap<String, String>?,
    order: ImmutableList<String>?,
    urls: ImmutableMap<String, String>?,
    colors: ImmutableMap<String, String>?,
    flags: ImmutableMap<String, Boolean>?,
    labels: ImmutableMap<String, String>?,
    pageTitle: String?,
    pageSubtitle: String?,
    logger: Logger = get()
) {

    // Debug log of the composition, only for adapters whose filter accepts this tag
    val module = LoggingMetaTags.module
    // The any check avoids building the message when no adapter would take it. Each adapter is
    // then tested again, so only those whose filter accepts the tag receive the message.
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of $TAG with _id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }

    // UILook takes these arguments by position, so their order must match its constructor. names,
    // urls, colors and labels share one map type, so swapping two of them would still compile but
    // feed the wrong data.
    val look = UILook(
        pageTitle, pageSubtitle, colors, labels, flags, names, urls, order
    )

    // The view model is built from the id and the look, and only its uiState is read here.
    val vmdata = TopicMenuViewModelData(_id, look)
    val vm: TopicMenuViewModel = sduiViewModel(vmdata)

    BottomSheetExploreTopics(
        id = _id,
        modal = LocalModal.current,
        navigation = LocalNavigation.current,
        ui = vm.uiState
    )
}

@ScreenClasses
@Composable
fun TitleHeaderModulePreview() {
    // Passes empty collections rather than nulls. The default logger comes from Koin's get(), so
    // the preview runs inside PreviewDependencyProvider.
    PreviewDependencyProvider {
        TopicMenuPage(
            _id = "jojo",
            pageTitle = "May 13, 2025 09:32:00 AM",
            names = persistentMapOf(),
            order = persistentListOf(),
            urls = persistentMapOf(),
            colors = persistentMapOf(),
            labels = persistentMapOf(),
            flags = persistentMapOf(),
            pageSubtitle = "Current conditions and latest updates"
        )
    }
}

@Composable
private fun BottomSheetExploreTopics(
    id: String,
    modal: Modal,
    ui: TopicMenuViewModel.UI,
    navigation: Navigation,
    logger: AnalyticsLogger = get()
) {
    // The shelf holds a close action and the title as a text action. Bottom content padding comes
    // from the modal decorations' safe bottom padding, so the last row clears the bottom inset.
    ModalScaffold(
        ModalShelfConfig(
            ShelfAction.CloseShelfAction(),
            ShelfAction.TextAction(ui.title)
        ),
        contentPadding = PaddingValues(bottom = LocalModalDecorations.current.safeBottomPadding)
    ) {
        LocalizedText(
            text = ui.subtitle,
            style = LocalTypography.current.bodyLRegular,
            color = appColors.panther,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = 36.dp)
                .testTagId("exploreTopicsSubtitle")
        )

        Spacer(Modifier.height(32.dp))

        // Each data-source item becomes a TopicRowDto. A missing riskTitle becomes "--". riskColor
        // is resolved through the resource provider and falls back to Color.Unspecified, which
        // later suppresses the risk tag.
        ui.dataSource.map {
            TopicRowDto(
                iconUrl = it.iconURL,
                title = it.title,
                intensityLabel = it.riskTitle ?: "--",
                intensityColor = LocalResourceProvider.current.color(it.riskColor, Color.Unspecified),
                pageKey = it.pageKey,
                hasRiskIndicator = it.hasRiskIndicator
            )
        }.forEach { details ->
            val onClick = { // when the user chooses to navigate to another page
                details.pageKey?.let {
                    // Order is dismiss, then navigate, then log the submit event with the page id
                    // and "drop down". An item whose pageKey is null is still clickable, but the
                    // click does nothing.
                    modal.dismiss()
                    navigation.navigateTo(
                        PageKey(it)
                    )
                    logger.logSubmitEvent(id, "drop down")
                }
            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 24.dp
                    )
                    .clickable { onClick() }
                    .testTagId("topicRow_${details.pageKey?.lowercase(Locale.ROOT)?.replace(' ', '-') ?: ""}")
            ) {
                // Every row, including the last, is followed by a 24dp gap and a hairline divider.
                TopicRow(details)

                Spacer(Modifier.height(24.dp))

                Divider(
                    style = DividerStyle(
                        color = appColors.panther10
                    )
                )
            }
        }
    }
}

@Composable
private fun TopicRow(
    details: TopicRowDto
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the icon and title group to the start and the tag and chevron group
        // to the end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // iconUrl is used as a drawable resource name for the resource provider, not
                // loaded over the network.
                Icon(
                    painter = painterResource(LocalResourceProvider.current.drawable(details.iconUrl)),
                    contentDescription = "icon",
                    modifier = Modifier.size(16.dp).testTagId("icon"),
                    tint = appColors.panther
                )

                Spacer(Modifier.width(16.dp))

                LocalizedText(
                    text = details.title,
                    style = LocalTypography.current.headingH3,
                    color = appColors.panther,
                    textAlign = TextAlign.Left,
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .testTagId("topicTitle")
                )
            }

            // intensityLabel is treated as a string resource key, so the "--" default also goes
            // through this lookup.
            val riskText = LocalResourceProvider.current.string(details.intensityLabel)

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The tag needs both the flag and a resolved color. For example, hasRiskIndicator
                // true with an unknown riskColor gives Color.Unspecified, so no tag appears, but
                // the spacer and chevron are still drawn.
                if (details.hasRiskIndicator && details.intensityColor != Color.Unspecified) {
                    // Uppercasing with Locale.ROOT keeps the label independent of the device
                    // locale, so for example a Turkish locale does not change how "i" is
                    // uppercased.
                    RiskTag(
                        Modifier.padding(
                            horizontal = 8.dp,
                        )
                            .testTagId("riskTag"),
                        riskText.uppercase(Locale.ROOT),
                        details.intensityColor,
                        appColors.panther,
                        LocalTypography.current.captionMBold.copy(
                            fontWeight = FontWeight.Medium,
                            lineHeight = 14.3.sp,
                        ),
                        appColors.panther5,
                        5.5.dp
                    )
                }

                Spacer(Modifier.width(16.dp))

                // The chevron is decorative, so its null contentDescription keeps accessibility
                // services from announcing it.
                Icon(
                    painter = painterResource(
                        LocalResourceProvider.current.drawable("chevron--right")
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp).testTagId("chevronRight"),
                )
            }
        }
    }
}
