/*
 * Builds a debug gallery that previews design-library components grouped by design area. A fixed
 * list of groups feeds DesignLibGallery, which shows each group that has any items as a top-level
 * expandable section in a lazy list, followed by three footer rows. Inside a section, RenderGroup
 * calls RenderGallery once for each of four category lists. RenderGallery turns each item into a
 * nested expandable row. Tapping a row opens a full-screen modal that renders the item's preview
 * with a button for switching the background, and pressing back closes it. The modal comes from
 * the localModal composition local, and the background toggle state lives only inside the modal
 * content.
 */
package com.weather.corgikit.diagnostics.ui.designlib

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.diagnostics.ui.sduinodeinspector.ExpandableContext
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.view.localModal
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

/**
 * The order of this list is the order the sections appear on screen. AdProducts and Tables pass
 * empty elements, subElements and pages, and no entry here sets modules, so those two groups are
 * shown only if their modules list is non-empty. Named arguments let some groups list pages before
 * subElements without changing meaning. "Nav Pill" appears under both Navigation and UiControls
 * pages, and each copy renders on its own.
 */
private val gallery =
    listOf(
        DesignLibGroup(
            DesignGroup.AdProducts,
            elements = emptyList(),
            subElements = emptyList(),
            pages = emptyList(),
        ),
        DesignLibGroup(
            name = DesignGroup.Carousels,
            elements =
                listOf(
                    GalleryItem("Card Stack 16:9") { CardStack16x9Preview() },
                    GalleryItem("Card Stack Grid View 16:9") { CardStackGridView16x9Preview() },
                    GalleryItem("Inform Carousel") { InformCarouselPreview() },
                    GalleryItem("16:9 Carousel") { Carousel16x9Preview() },
                    GalleryItem("Data carousel") { DataCarouselPreview() },
                    GalleryItem("Activity Driver") { ActivityDriverPreview() },
                ),
            subElements =
                listOf(
                    GalleryItem("Carousel Card 16:9") { CarouselCard16x9Preview() },
                    GalleryItem("Forecast breakdown") { ForecastBreakdownPreview() },
                    GalleryItem("Today breakdown donut") { TodayBreakdownDonutPreview() },
                    GalleryItem("Today breakdown dial") { TodayBreakdownDialPreview() },
                ),
            pages = emptyList(),
        ),
        DesignLibGroup(
            name = DesignGroup.DataViz,
            elements =
                listOf(
                    GalleryItem(name = "Precip + Radar Card") { PrecipRadarCardPreview() },
                    GalleryItem(name = "Sun Moon Graph") { SunMoonGraphPreview() },
                    GalleryItem(name = "Snow Accumulation") { SnowAccumulationPreview() },
                ),
            subElements =
                listOf(
                    GalleryItem(name = "Precip Chart") { PrecipChartPreview() },
                    GalleryItem(name = "Sun Moon Graph Inset") { SunMoonGraphInsetPreview() },
                    GalleryItem(name = "Trending Conditions Graph") { TrendingConditionsGraphPreview() },
                    GalleryItem(name = "Storm Chiclet") { StormChicletPreview() },
                ),
            pages = emptyList(),
        ),
        DesignLibGroup(
            name = DesignGroup.Editorial,
            elements =
                listOf(
                    GalleryItem("16:9 Article Hero") { ArticleHero16x9Preview() },
                    GalleryItem("Article Maps Preview") { ArticleMapsPreviewPreview() },
                    GalleryItem("Article Video") { ArticleVideoPreview() },
                ),
            subElements =
                listOf(
                    GalleryItem("Editorial Hybrid List Row") { EditorialHybridListRowPreview() },
                    GalleryItem("Editorial Hybrid Premium List Row") { EditorialHybridPremiumListRowPreview() },
                    GalleryItem("Editorial Thumbnail") { EditorialThumbnailPreview() },
                ),
            pages = emptyList(),
        ),
        DesignLibGroup(
            name = DesignGroup.Globals,
            elements =
                listOf(
                    GalleryItem(name = "Location and Your Privacy") { PrivacyWebViewModalPreview() },
                    GalleryItem(name = "ModalApi - Dev use only") { ModalApiDevUseOnlyPreview() },
                    GalleryItem(name = "Modals") { ModalsPreview() },
                    GalleryItem(name = "Do not sell") { DoNotSellWebViewPreview() },
                    GalleryItem(name = "Sensitive Data") { PrivacySettingsWebViewModalPreview() },
                ),
            subElements = emptyList(),
            pages = emptyList(),
        ),
        DesignLibGroup(
            name = DesignGroup.Headers,
            elements = emptyList(),
            subElements =
                listOf(
                    GalleryItem("Pull to refresh") { PullToRefreshPreview() },
                ),
            pages = emptyList(),
        ),
        DesignLibGroup(
            name = DesignGroup.Lists,
            elements =
                listOf(
                    GalleryItem(name = "Accordion List") { AccordionListPreview() },
                    GalleryItem(name = "Filter Pill List") { FilterPillListPreview() },
                    GalleryItem("Filter Pill Row") { FilterPillRowPreview() },
                    GalleryItem(name = "Video Player Playlist") { VideoPlayerPlaylistPreview() },
                    GalleryItem(name = "List Dialog Modal") { ListDialogModalPreview() },
                ),
            subElements =
                listOf(
                    GalleryItem(name = "Toggle List Item") { ToggleListItemPreview() },
                    GalleryItem(name = "Settings Item") { SettingsItemPreview() },
                    GalleryItem(name = "Text List Row") { TextListRowPreview() },
                    GalleryItem(name = "Video Player Playlist Row") { VideoPlayerPlaylistRowPreview() },
                ),
            pages = emptyList(),
        ),
        DesignLibGroup(
            name = DesignGroup.Messaging,
            elements = emptyList(),
            subElements =
                listOf(
                    GalleryItem(name = "Inline Messages") { InlineMessagesPreview() },
                    GalleryItem(name = "Toasts") { ToastsPreview() },
                ),
            pages = emptyList(),
        ),
        DesignLibGroup(
            name = DesignGroup.Navigation,
            elements = emptyList(),
            pages =
                listOf(
                    GalleryItem("SubTab") { SubTab() },
                    GalleryItem("Nav Pill") { NavPill() },
                ),
            subElements =
                listOf(
                    GalleryItem(name = "Sub Tab Shelf") { SubTabShelfPreview() },
                    GalleryItem(name = "Modal Shelf") { ModalShelfPreview() },
                    GalleryItem(name = "Nav Bar") { NavBarPreview() },
                ),
        ),
        DesignLibGroup(
            name = DesignGroup.Premium,
            pages =
                listOf(
                    GalleryItem(name = "Premium Tag") { PremiumTagPreview() },
                ),
            elements =
                listOf(
                    GalleryItem(name = "Stories") { StoriesPreview() },
                ),
            subElements = emptyList(),
        ),
        DesignLibGroup(
            name = DesignGroup.Trips,
            elements = emptyList(),
            subElements =
                listOf(
                    GalleryItem(name = "Trip Input Card") { TripInputCardPreview() },
                ),
            pages = emptyList(),
        ),
        DesignLibGroup(
            DesignGroup.Tables,
            elements = emptyList(),
            subElements = emptyList(),
            pages = emptyList(),
        ),
        DesignLibGroup(
            name = DesignGroup.Texts,
            elements =
                listOf(
                    GalleryItem(name = "Legal Disclaimers") { LegalDisclaimersPreview() },
                ),
            subElements = emptyList(),
            pages = emptyList(),
        ),
        DesignLibGroup(
            name = DesignGroup.UiControls,
            elements =
                listOf(
                    GalleryItem(name = "Dialog Modal") { DialogModalPreview() },
                    GalleryItem(name = "In-App-Webview") { InAppWebviewPreview() },
                    GalleryItem(name = "Registered User Account Card") { RegisteredUserAccountCardPreview() },
                    GalleryItem(name = "Unregistered User Account Card") { UnregisteredUserAccountCardPreview() },
                    GalleryItem(name = "Privacy card double") { PrivacyCardDoublePreview() },
                    GalleryItem(name = "Privacy card single") { PrivacyCardSinglePreview() },
                ),
            subElements =
                listOf(
                    GalleryItem(name = "Pagination Count") { PaginationCountPreview() },
                    GalleryItem(name = "Input Field") { InputFieldPreview() },
                    GalleryItem(name = "Radio Selection Control") { RadioSelectionControlPreview() },
                    GalleryItem(name = "Checkbox Selection Control") { CheckboxSelectionControlPreview() },
                    GalleryItem(name = "Search Field") { SearchFieldPreview() },
                    GalleryItem(name = "Data Pill Switcher") { DataPillSwitcherPreview() },
                ),
            pages =
                listOf(
                    GalleryItem(name = "Switch") { SwitchPreview() },
                    GalleryItem(name = "Cta Button") { CtaButtonPreview() },
                    GalleryItem(name = "Round Button") { RoundButtonPreview() },
                    GalleryItem(name = "Checkbox") { CheckboxPreview() },
                    GalleryItem(name = "Nav Pill") { NavPill() },
                    GalleryItem(name = "Data Filter Pill") { DataFilterPillPreview() },
                    GalleryItem(name = "Social Login Button Variations") { SocialLoginButtonVariationsPreview() },
                ),
        ),
    )

/**
 * Entry composable for the gallery screen. It takes no parameters, reads everything from the
 * gallery list above, and gets app colors from appColors.
 */
@Composable
fun DesignLibGallery() {
    // The list is dove-coloured with 8dp side padding, while each group header is drawn on pure
    // white, so the sections stand out as separate cards.
    LazyColumn(
        modifier =
            Modifier
                .fillMaxSize()
                .background(appColors.dove)
                .padding(horizontal = 8.dp),
    ) {
        // Rows are keyed by position only, because no key is given, so reordering the gallery list
        // changes row identity between compositions.
        items(gallery) { designLib ->
            // Groups without any gallery item are not shown.
            if (listOf(designLib.modules, designLib.elements, designLib.subElements, designLib.pages).flatten().isNotEmpty()) {
                // Level 0 marks the outermost nesting depth. RenderGallery uses levels 1 and 2 for
                // the category header and the individual item. The header text is the group's
                // DesignGroup value.
                ExpandableContext(
                    title = designLib.name.value,
                    modifier =
                        Modifier
                            .background(appColors.pureWhite),
                    level = 0,
                ) {
                    RenderGroup(designLib)
                }
            }
        }
        // The three footer items are always appended after all groups, whether or not any group
        // was shown.
        item {
            GalleryFooter()
        }
        item {
            GalleryFooterCredentials()
        }
        item {
            GalleryFooterLogo()
        }
    }
}

/**
 * Renders one category, such as "Elements", as a level-1 expandable header whose children are one
 * level-2 row per gallery item. Each row opens a full-screen modal preview of that item.
 */
@Composable
private fun RenderGallery(
    title: String,
    list: List<GalleryItem>,
) {
    // Returning before any composable is emitted means an empty category gets no header at all.
    // For example, Carousels shows no "Pages" heading because its pages list is empty.
    if (list.isEmpty()) return
    // The modal host and the two colors are read once here and captured in local values. The
    // callHost and modal-content lambdas then use these values instead of reading composition
    // locals themselves.
    val modal = localModal.current
    val pureWhite = appColors.pureWhite
    val panther50 = appColors.panther50
    ExpandableContext(
        title = title,
        modifier = Modifier.background(appColors.dove),
        level = 1,
    ) {
        // Each GalleryItem is drawn in list order, and its name becomes the row title.
        list.forEach {
            // Unlike the outer levels, this row has no child content. Its only action is the
            // callHost callback, which asks the modal host to show a FullScreen modal with a pure
            // white base colour.
            ExpandableContext(
                title = it.name,
                modifier = Modifier.background(appColors.pureWhite),
                level = 2,
                callHost = {
                    modal.show(ModalVariant.FullScreen, pureWhite) {
                        // The toggle starts true each time this modal content enters composition,
                        // so a preview first appears on the panther50 background.
                        var darkBackground by remember { mutableStateOf(true) }
                        // Wrapping the choice in derivedStateOf ties the colour to the toggle. For
                        // example, true gives panther50, one press sets it to false and gives
                        // pureWhite, and a second press returns to panther50.
                        val background =
                            remember {
                                derivedStateOf {
                                    if (darkBackground) panther50 else pureWhite
                                }
                            }
                        // The status-bar and navigation-bar insets keep the content clear of the
                        // system bars in full-screen mode. The vertical scroll lets previews
                        // taller than the screen be scrolled.
                        Column(
                            modifier =
                                Modifier
                                    .windowInsetsPadding(WindowInsets.statusBars)
                                    .windowInsetsPadding(WindowInsets.navigationBars)
                                    .verticalScroll(
                                        rememberScrollState(),
                                    ),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The test tag gives UI tests a stable handle for the background
                            // toggle. Each click flips darkBackground, which updates the derived
                            // background colour.
                            CtaButton(
                                Modifier.testTagId("designLibGalleryCtaButton"),
                                Modifier.fillMaxWidth(),
                                CtaButtonStyle.Primary,
                                text = "Change background",
                                onClick = { darkBackground = !darkBackground },
                            )
                            // Only this inner column gets the switchable background, so the button
                            // above always keeps its own styling while the preview area changes
                            // colour.
                            Column(
                                modifier = Modifier.background(background.value),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                // The preview is invoked with this Column's scope as its receiver,
                                // so a preview can use column-scoped layout modifiers directly.
                                it.preview.invoke(this)
                            }
                        }
                        // Registered inside the modal content so that system back closes the modal
                        // rather than acting on the screen underneath.
                        BackHandler {
                            modal.dismiss()
                        }
                    }
                },
            )
        }
    }
}

/**
 * Always emits the categories in the fixed order Modules, Elements, Sub Elements, Pages, with
 * these literal headings. Empty categories are dropped by RenderGallery's early return.
 */
@Composable
private fun RenderGroup(group: DesignLibGroup) {
    RenderGallery("Modules", group.modules)
    RenderGallery("Elements", group.elements)
    RenderGallery("Sub Elements", group.subElements)
    RenderGallery("Pages", group.pages)
}
