/*
 * Renders a debug inspector that lists SDUI pages and lets a maintainer drill into each page's
 * context parameters, its server-driven nodes and its view-data errors. SduiNodeInspector takes
 * the page list from SduiNodeInspectorViewModel's UI and shows one PageContainer per page in a
 * lazy list. Each PageContainer nests ExpandableContext rows at increasing levels, and each level
 * deepens the indentation. Tapping a node row does not expand it inline; it opens a full modal
 * that renders the node live, with a button that opens a second modal showing the node serialized
 * by DiagnosticsViewModel.
 */
package com.weather.corgikit.diagnostics.ui.sduinodeinspector

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel
import com.weather.corgikit.sdui.codegen.ErrorHandlerSduiNodeDefinitionAdapter
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalModal
import com.weather.resources.dove
import com.weather.resources.panther
import com.weather.resources.panther_50
import com.weather.resources.pureWhite
import com.weather.resources.AppTheme

/**
 * Clickable header row showing text plus a state label, with content2 composed beneath it only
 * while expanded; level drives indentation, so level 2 gets 16dp vertical padding and 16dp start
 * padding. When onClick is supplied it replaces the built-in toggle, so expanded stays false and
 * content2 is never shown; the node rows rely on this to open a modal instead.
 */
@Composable
@Suppress("FunctionNaming")
fun ExpandableContext(
    modifier: Modifier = Modifier,
    level: Int = 0,
    text: String,
    content: @Composable () -> Unit = {},
    onClick: (() -> Unit)? = null,
    label: ((Boolean) -> String)? = null,
    content2: @Composable () -> Unit = {},
) {
    // Expansion state is local to each call site, so every nested section opens and closes on its
    // own.
    var expanded: Boolean by remember { mutableStateOf(false) }

    // derivedStateOf reads expanded, so the label text is recomputed whenever the section toggles,
    // without extra work on unrelated recompositions.
    val labelText: String by remember {
        derivedStateOf {
            // A caller-supplied label gets the current expanded flag; the node rows pass one that
            // ignores it and always shows "( more )".
            if (label != null) {
                label(expanded)
            } else {
                if (expanded) {
                    "( less )"
                } else {
                    "( more )"
                }
            }
        }
    }

    // Clicking the header calls onClick when it is given, otherwise it flips the local expanded
    // flag.
    val toggle: () -> Unit = onClick ?: remember { { expanded = !expanded } }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = (8 * level).dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween keeps the title at the start and pushes any extra header content to the end
        // of the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = (8 * level).dp, end = 8.dp)
                .clickable { toggle() },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The title and label are joined into one string, capped at three lines, so long node
            // or view model names wrap rather than push the row wider.
            LocalizedText(
                text = "$text $labelText",
                modifier = Modifier.padding(vertical = 8.dp),
                style = AppTheme.typography.bodyLBold,
                color = panther,
                softWrap = true,
                maxLines = 3,
            )
            content()
        }

        // Children exist only while expanded, so collapsing a section removes them from
        // composition and discards their remembered state, including the expansion of any nested
        // sections.
        if (expanded) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = (8 * level).dp, end = 0.dp, top = 0.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                content2()
            }
        }
    }
}

/**
 * Builds the three-level tree for one page: a page header, then sections for context, SDUI nodes
 * and view-data errors, and the last two appear only when they have entries.
 */
@Composable
private fun PageContainer(
    page: Page,
) {
    // Gets the DiagnosticsViewModel from the nearest ViewModelStoreOwner; it is used only to
    // serialize a node for the Node Info modal.
    val viewModel: DiagnosticsViewModel = viewModel()
    // The outer section sits on white while the level-1 sections use dove, so each nesting level
    // stands out against its parent.
    ExpandableContext(
        modifier = Modifier.background(pureWhite),
        text = "Page: ${page.name}",
        level = 0,
        content2 = {
            ExpandableContext(
                modifier = Modifier.background(dove),
                level = 1,
                text = "Context",
                content2 = {
                    val clipboardManager: ClipboardManager = LocalClipboardManager.current
                    clipboardManager.setText(AnnotatedString(page.contextParams))
                    SelectionContainer {
                        // SelectionContainer lets the raw context parameters be selected and
                        // copied by hand. The clipboard call above also places them on the
                        // clipboard whenever this expanded block is composed.
                        LocalizedText(
                            text = page.contextParams,
                            style = AppTheme.typography.bodyLRegular,
                            color = panther,
                        )
                    }
                },
            )

            if (page.sduiNodes.isNotEmpty()) {
                // One row per node, at level 2. Colors and the modal are read here during
                // composition, so the click handlers and modal content below use the captured
                // values.
                ExpandableContext(
                    modifier = Modifier.background(dove),
                    level = 1,
                    text = "SduiNodes",
                    content2 = {
                        val modal: Modal = LocalModal.current
                        val doveColor = dove
                        val pureWhite = com.weather.resources.pureWhite
                        val panther50 = panther_50

                        page.sduiNodes.forEach { sduiNode ->
                            ExpandableContext(
                                modifier = Modifier.background(pureWhite),
                                level = 2,
                                text = sduiNode._name,
                                content2 = {},
                                label = { "( more )" },
                                onClick = {
                                    modal.show(
                                        variant = ModalVariant.FullNonStack(),
                                        backgroundColor = doveColor,
                                    ) {
                                        // Background behind the rendered node, toggled by the contrast action
                                        var color by remember { mutableStateOf(pureWhite) }
                                        // Modal body: a shelf with the node name and a contrast
                                        // action, a button that opens the serialized view, and the
                                        // node rendered live underneath.
                                        Column(
                                            modifier = Modifier.fillMaxSize(),
                                            verticalArrangement = Arrangement.spacedBy(16.dp),
                                            horizontalAlignment = Alignment.Start,
                                        ) {
                                            ModalScaffold(
                                                shelfConfig = ModalShelfConfig(
                                                    leading = ShelfAction.TextAction(sduiNode._name),
                                                    trailing = ShelfAction.ImageAction(
                                                        resourceId = R.drawable.diagnostics_contrast_icon,
                                                    ) {
                                                        // The contrast action switches the background behind
                                                        // the rendered node between pureWhite and panther50,
                                                        // so light and dark content can both be checked.
                                                        color = if (color == pureWhite) {
                                                            panther50
                                                        } else {
                                                            pureWhite
                                                        }
                                                    },
                                                ),
                                            ) {
                                                // Opens a second modal that shows the node's
                                                // serialized form from DiagnosticsViewModel in a
                                                // scrollable single-item list.
                                                OutlinedButton(
                                                    onClick = {
                                                        modal.show(
                                                            variant = ModalVariant.FullNonStack(),
                                                            backgroundColor = doveColor,
                                                        ) {
                                                            LazyColumn(
                                                                modifier = Modifier
                                                                    .fillMaxWidth()
                                                                    .padding(horizontal = 16.dp),
                                                                verticalArrangement = Arrangement.spacedBy(16.dp),
                                                            ) {
                                                                item {
                                                                    LocalizedText(
                                                                        text = viewModel.serializeNode(sduiNode),
                                                                        style = AppTheme.typography.bodySRegular,
                                                                        color = panther,
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    },
                                                    modifier = Modifier.fillMaxWidth(),
                                                ) {
                                                    Text(
                                                        text = "Tap to see Node Info",
                                                        style = AppTheme.typography.bodyMBold,
                                                        fontSize = 10.sp,
                                                    )
                                                }
                                                // The Box fills the remaining space with the chosen
                                                // contrast color and centres the node at the top.
                                                Box(
                                                    modifier = Modifier
                                                        .fillMaxSize()
                                                        .background(color)
                                                        .padding(top = 16.dp),
                                                    contentAlignment = Alignment.TopCenter,
                                                ) {
                                                    // Draws the node through the regular SDUI render
                                                    // path, so it appears as it would on a real page.
                                                    Render(sduiNode)
                                                }
                                            }
                                        }
                                    }
                                },
                            )
                        }
                    },
                )
            }

            if (page.viewDataErrors.isNotEmpty()) {
                // The header shows how many format groups have errors. Each group lists its own
                // count and then one level-3 row per view model with its error text.
                ExpandableContext(
                    modifier = Modifier.background(dove),
                    level = 1,
                    text = "View Data Errors  ( ${page.viewDataErrors.size} )",
                    content2 = {
                        page.viewDataErrors.forEach { (formatName, errorsMap) ->
                            ExpandableContext(
                                modifier = Modifier.background(pureWhite),
                                level = 2,
                                text = "$formatName  ( ${errorsMap.size})",
                                content2 = {
                                    errorsMap.forEach { (viewModelName, errorString) ->
                                        ExpandableContext(
                                            modifier = Modifier.background(dove),
                                            level = 3,
                                            text = viewModelName,
                                            content2 = {
                                                LocalizedText(
                                                    text = errorString,
                                                    modifier = Modifier.padding(start = (8 * 4).dp),

                                                    style = AppTheme.typography.bodyLRegular,
                                                    color = panther,
                                                )
                                            },
                                        )
                                    }
                                },
                            )
                        }
                    },
                )
            }
        },
    )
}

/**
 * Entry point for the inspector screen. By default it reads the UI state from
 * SduiNodeInspectorViewModel; callers may pass their own UI instead.
 */
@Composable
fun SduiNodeInspector(
    ui: SduiNodeInspectorViewModel.UI = viewModel<SduiNodeInspectorViewModel>().ui,
) {
    // The list is lazy, so a PageContainer is composed only while its page is on screen.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(dove),
    ) {
        items(ui.pages) { page ->
            PageContainer(page)
        }
    }
}

/**
 * PreviewLightDark renders this preview in both light and dark themes.
 */
@PreviewLightDark
@Composable
private fun SduiNodeInspectorPreview() {
    // Supplies the dependencies that the view models resolved by viewModel() need when running in
    // a preview.
    PreviewDependencyProvider {
        SduiNodeInspector()
    }
}

/**
 * Builds a preview node from ErrorHandlerSduiNodeDefinitionAdapter, with a name made of
 * "preview " followed by the given text.
 */
private fun previewNode(text: String): SduiNodeDefinition {
    return ErrorHandlerSduiNodeDefinitionAdapter(_name = "preview $text", message = text)

}

/**
 * Sample context JSON for previews. trimIndent removes the common leading whitespace so the text
 * reads as it would when shown in the Context section.
 */
private val previewContextParams = """
    {
   "pageKey":"Skin Health Insights Subtab Page",
   "appId":"example-android-flagship",
   "appType":"flagship",
   "experiment":"",
   "context":{
      "appVersion":"10.65.0",
      "buildType":"developer",
      "buildNumber":"1065000100",
      "operatingMode":"debug",
      "privacyRegime":"usa",
      "geoIPCountry":"US",
      "advertisingConsent":false,
      "locationConsent":false,
      "saleOfDataConsent":false,
      "notificationConsent":false,
      "currentGeocode":"51.403,-3.415",
      "currentPlaceId":"9e05ee82769e037654eadf72e45057ec5cb669695bf932278ab9f15c6c44cfb5",
      "viewedPlaceId":"9e05ee82769e037654eadf72e45057ec5cb669695bf932278ab9f15c6c44cfb5",
      "viewedGeocode":"51.403,-3.415",
      "savedGeocodes":[
         "33.75,-84.39",
         "40.71,-74.01"
      ],
      "recentGeocodes":[
         "41.88,-87.63",
         "29.76,-95.37",
         "34.05,-118.24"
      ],
      "deviceLanguage":"en-US",
      "deviceLocale":"en_US",
      "deviceOsType":"android",
      "deviceOSVersion":"34",
      "deviceDate":"2023-08-26",
      "deviceHour":9,
      "deviceManufacturer":"Google",
      "deviceClass":"unknown",
      "deviceType":"sdk_gphone64_arm64",
      "screenHeight":866,
      "screenWidth":411,
      "screenLogicalSize":"kilo",
      "screenOrientation":"portrait",
      "launchType":"cold",
      "launchCountAllTime":35,
      "launchCountForVersion":35,
      "dateFirstLaunched":"2023-08-23T20:01:58.344Z",
      "dateLastLaunched":"2023-08-26T09:20:49.337Z",
      "upsxUserId":"",
      "upsxToken":"",
      "upsxIsRegistered":false,
      "upsxUnitsPreference":"e",
      "srpPercent":0,
      "shouldShowSRP":false,
      "premiumSubscriptions":[
         
      ],
      "upsxSegments":[
         
      ],
      "enabledFeatures":[
         
      ],
      "experiments":[
         
      ]
   }
}
""".trimIndent()
