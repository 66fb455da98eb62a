/*
 * Renders the severe weather alert details modal as a horizontal pager of alert cards, followed by
 * a pagination bar and an optional ad. Each card has a coloured header, a scrollable body and a
 * radar button. AlertDetailsPageModule takes the alert list from AlertDetailsViewModel and picks
 * the starting page from the alert id in the route parameters. It passes each page's AlertDetails
 * to AlertDescriptionHeader, AlertContent and AlertCTA, and shows AlertExpiredContent instead of
 * the pager when the list is empty. The Modal and Navigation taken from composition locals are
 * handed down so the close shelf, the radar button and the empty-state link can all dismiss the
 * modal.
 */
package com.weather.corgikit.sdui.rendernodes.alertdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.MainDeepLinkConverter
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.Push
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.designlib.utils.elements.RichTextData
import com.weather.corgikit.sdui.designlib.utils.elements.RichTextView
import com.weather.corgikit.sdui.rendernodes.alerts.AlertDescriptionRow
import com.weather.corgikit.sdui.rendernodes.alerts.AlertExpiration
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.helios.ui.AdModule
import com.weather.resources.AppTheme
import com.weather.resources.LocalTypography
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.LifeCycleDisposable
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get

/**
 * Tag passed to the logger for the composition message written by AlertDetailsPageModule.
 */
private const val TAG = "AlertDetailsPageModule"

/**
 * Preview-only table that maps the localization keys AlertContent uses as section labels to
 * readable English. PreviewResourceProvider gets this table, so previews show words instead of raw
 * keys.
 */
private val alertContentPreviewStrings = mapOf(
    "Alerts:instructions" to "Instructions",
    "Alerts:issuingOffice" to "Issuing Office",
    "Alerts:source" to "Source",
    "Alerts:issued" to "Issued",
    "Alerts:disclaimer" to "Disclaimer"
)

/**
 * Sample alert shared by the previews; each preview variant copies it and changes only the
 * instruction field.
 */
internal val previewAlert = AlertDetails(
    alertText = "Strong winds are expected to cause some travel disruption on Tuesday.",
    instruction = "Check road conditions before travelling and secure loose items outside your home.",
    office = "Met Office",
    source = "Met Office",
    issuedDate = "Mon, Nov 16, 9:30 AM GMT"
)

/**
 * Preview with a non-empty instruction, so the Instructions block and its heading are drawn.
 */
@ScreenClasses
@Composable
private fun AlertContentWithInstructionPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(strings = alertContentPreviewStrings)
    ) {
        AlertContent(
            details = previewAlert
        )
    }
}

/**
 * Preview with an empty instruction. The isNotEmpty check in AlertContent then fails, and the
 * Instructions block is left out together with the spacer above it.
 */
@ScreenClasses
@Composable
private fun AlertContentWithoutInstructionPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(strings = alertContentPreviewStrings)
    ) {
        AlertContent(
            details = previewAlert.copy(
                instruction = ""
            )
        )
    }
}

/**
 * Preview with a long instruction built from three concatenated sentences, for checking how the
 * body wraps and scrolls vertically.
 */
@ScreenClasses
@Composable
private fun AlertContentLongInstructionPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(strings = alertContentPreviewStrings)
    ) {
        AlertContent(
            details = previewAlert.copy(
                instruction = "Check road conditions before travelling and secure loose items outside your home."
                        + "Visit the Weather Advice page on Metoffice.gov.uk for more information."
                        + "Refer to the BBC News Weather for more updates and travel advice."
            )
        )
    }
}

/**
 * Displays the alert text, the optional instructions, the issuing office, source, issued date
 * and the optional disclaimer
 */
@Composable
internal fun AlertContent(details: AlertDetails) {
    // Background and padding come before verticalScroll in the modifier chain, so they stay fixed
    // while only the text inside scrolls. The pager gives this column a weighted row, which bounds
    // its height so the scroll has a limit.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .background(appColors.elephant30)
            .padding(start = 15.dp, top = 12.dp, end = 14.dp, bottom = 12.dp)
            .verticalScroll(rememberScrollState())
    ) {
        LocalizedText(
            text = details.alertText,
            style = LocalTypography.current.bodyMRegular,
            color = appColors.panther
        )

        // An empty instruction hides the heading, the text and the spacer in front of them, so no
        // blank 12dp gap is left behind.
        if (details.instruction.isNotEmpty()) {
            Spacer(modifier = Modifier.height(12.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.testTagId("alertInstructions")
            ) {
                // The label is a localization key resolved by LocalizedText. It is marked as a
                // semantic heading so accessibility services can jump between sections.
                LocalizedText(
                    text = "Alerts:instructions",
                    modifier = Modifier
                        .testTagId("alertInstructionsTitle")
                        .semantics { heading() },
                    style = LocalTypography.current.bodyMBold,
                    color = appColors.panther
                )

                // Unlike the other alert values in this column, the instruction is passed with
                // localize = false, so it is shown as received and is not looked up as a key.
                LocalizedText(
                    text = details.instruction,
                    modifier = Modifier.testTagId("alertInstructionsText"),
                    style = LocalTypography.current.bodyMRegular,
                    color = appColors.panther,
                    translate = false
                )
            }
        }

        //Issuing Office Section
        Spacer(modifier = Modifier.height(12.dp))
        LocalizedText(
            text = "Alerts:issuingOffice",
            style = LocalTypography.current.bodyMBold,
            color = appColors.panther
        )

        LocalizedText(
            text = details.office,
            style = LocalTypography.current.bodyMRegular,
            color = appColors.panther
        )

        //Source Section
        Spacer(modifier = Modifier.height(12.dp))
        LocalizedText(
            text = "Alerts:source",
            style = LocalTypography.current.bodyMBold,
            color = appColors.panther
        )

        LocalizedText(
            text = details.source,
            style = LocalTypography.current.bodyMRegular,
            color = appColors.panther
        )

        //Issued Date Section
        Spacer(modifier = Modifier.height(12.dp))
        LocalizedText(
            text = "Alerts:issued",
            style = LocalTypography.current.bodyMBold,
            color = appColors.panther
        )

        LocalizedText(
            text = details.issuedDate,
            style = LocalTypography.current.bodyMRegular,
            color = appColors.panther
        )

        // The disclaimer works like the instructions: when the string is empty, the label, the
        // text and the spacer above them are all skipped.
        if (details.disclaimer.isNotEmpty()) {
            Spacer(modifier = Modifier.height(12.dp))
            LocalizedText(
                text = "Alerts:disclaimer",
                style = LocalTypography.current.bodySRegular,
                color = appColors.koala50
            )

            // The disclaimer goes through RichTextView with an empty formatters list, so it
            // renders as plain styled text. Visible overflow keeps it from being cut off at the
            // end.
            RichTextView(
                data = RichTextData(
                    text = details.disclaimer,
                    style = LocalTypography.current.bodySRegular.copy(color = appColors.koala50),
                    formatters = emptyList()
                ),
                overflow = TextOverflow.Visible
            )
        }
    }
}

/**
 * Radar button at the bottom of each card. Its 16dp bottom corners match the card's rounded
 * bottom, and its top corners are square where it meets AlertContent.
 */
@Composable
private fun AlertCTA(
    navigation: Navigation,
    details: AlertDetails,
    modal: Modal
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier.background(
            Color.Transparent,
            shape = RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 0.dp,
                bottomStart = 16.dp,
                bottomEnd = 16.dp,
            )
        )
    ) {
        // On click, the handler takes the page key from the alert's onGovernmentAlertTap Push
        // action and navigates there, and only then dismisses the modal.
        CtaButton(
            style = CtaButtonStyle.Secondary,
            text = "Alerts:viewOnRadar",
            onClick = {
                val target = (details.onGovernmentAlertTap as Push).pageKey
                navigation.navigateTo(PageKey(target))
                modal.dismiss()
            },
            modifier = Modifier
                .padding(top = 8.dp, bottom = 8.dp)
                .fillMaxWidth(),
            textModifier = Modifier
                .padding(start = 17.dp, top = 16.dp, end = 17.dp, bottom = 16.dp)
                .testTagId("alertCtaButton")
        )
    }
}

/**
 * Coloured top of each card, with colours taken from the alert itself. Only the top corners are
 * rounded to 16dp, so it caps the card while AlertCTA rounds the bottom.
 */
@Composable
private fun AlertDescriptionHeader(
    details: AlertDetails,
    count: Int,
    index: Int
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .background(
                details.alertBackground,
                RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            )
            .padding(start = 15.dp, top = 12.dp, end = 15.dp, bottom = 12.dp)
            .fillMaxWidth()
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(5.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            AlertDescriptionRow(alertDetails = details)
            AlertExpiration(alertDetails = details)
        }

        // The counter appears only when there is more than one alert. The page index is
        // zero-based, so page 0 of 3 shows "1/3" and page 2 shows "3/3".
        if (count > 1) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
                modifier = Modifier
                    .border(1.dp, details.alertIndicatorOutlineColor, RoundedCornerShape(4.dp))
                    .background(details.alertIndicatorBackgroundColor, RoundedCornerShape(4.dp))
                    .padding(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 6.dp)
            ) {
                LocalizedText(
                    text = "${(index + 1)}/${count}",
                    style = AppTheme.typography.captionMRegular.copy(color = details.alertFontColor),
                    color = details.alertFontColor
                )
            }
        }
    }
}

/**
 * Shown in place of the pager when the view model returns no alerts. The underlined action text
 * dismisses the modal, just as the close button in the shelf does.
 */
@Composable
private fun AlertExpiredContent(
    modal: Modal
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 56.dp)
    ) {
        // Decorative bell icon. Its contentDescription is null so accessibility services skip it,
        // because the heading text below carries the meaning.
        Icon(
            painter = painterResource(R.drawable.ic_notification_bell_empty),
            contentDescription = null,
            tint = AppTheme.colors.onBackground,
            modifier = Modifier.size(48.dp)
        )

        Spacer(modifier = Modifier.height(16.dp))
        LocalizedText(
            text = "Alerts:noalertheading",
            style = AppTheme.typography.bodyMBold,
            color = AppTheme.colors.onBackground,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(8.dp))
        LocalizedText(
            text = "Alerts:noalertbody",
            style = AppTheme.typography.bodySRegular,
            color = AppTheme.colors.onBackground,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(16.dp))
        LocalizedText(
            text = "Alerts:noalertaction",
            style = AppTheme.typography.bodySRegular,
            color = AppTheme.colors.onBackground,
            decoration = TextDecoration.Underline,
            modifier = Modifier.clickable {
                modal.dismiss()
            }
        )
    }
}

/**
 * A row of thin stubs, one per alert, with the current page highlighted. The row is 65dp tall when
 * there are several alerts and shrinks to a 15dp empty gap when there is one.
 */
@Composable
private fun PaginationIndicator(count: Int, current: Int) {
    Column(
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .height(if (count > 1) 65.dp else 15.dp)
                .fillMaxWidth(),
        ) {
            if (count > 1) {
                // The stub width is (circle_size − count × offset) / count in integer arithmetic
                // and is then used as dp. For example, 3 alerts give (200 − 6) / 3 = 64dp stubs
                // and 5 alerts give (200 − 10) / 5 = 38dp.
                val circle_size = 200
                val offset = 2
                val stubWidth = (circle_size - (count * offset)) / count
                // One stub per alert, the current one drawn darker
                repeat(count) { index ->
                    Box(
                        modifier = Modifier
                            .padding(1.dp)
                            .clip(RoundedCornerShape(1.dp))
                            .background(
                                if (index == current) {
                                    Color.DarkGray
                                } else {
                                    Color.LightGray
                                }
                            )
                            .height(3.dp)
                            .width(stubWidth.dp)
                    )
                }
            }
        }
    }
}

/**
 * Entry point of the page module. _id and onViewOnRadar are passed into the view model data, and
 * slotName decides whether an ad slot is drawn. The resource provider, logger and Helios
 * service come from Koin by default, while modal and navigation default to the composition locals.
 */
@Composable
fun AlertDetailsPageModule(
    _id: String,
    onViewOnRadar: Action,
    modal: Modal = LocalModal.current,
    navigation: Navigation = LocalNavigation.current,
    slotName: String?,
    provider: ResourceProvider = get(),
    logger: Logger = get(),
    service: HeliosCoreService = get()
) {
    // The message lambda is passed to the logger instead of a built string, and it runs on every
    // composition of this module.
    logger.d(TAG, LoggingMetaTags.module) { "composition of AlertDetailsPageModule with _id=$_id" }

    // Gets the AlertDetailsViewModel for this module, giving it the module id and the radar action
    // wrapped in AlertDetailsViewModelData.
    val vm = sduiViewModel<AlertDetailsViewModel>(
        AlertDetailsViewModelData(_id, onViewOnRadar)
    )

    // The alert id comes from the deep link route parameters and is null when the route has none.
    // It is passed to pagerInitialPage to choose which card opens first.
    val alertId = NavigationParameters.routeNavigationParam()[MainDeepLinkConverter.DeeplinkParams.AlertId] as String?
    val list = vm.uiState.alertDetails
    // This one size value feeds the pager's pageCount lambda, the header counter and the
    // pagination bar, so all three agree within a composition.
    val size = list.size
    val pagerState = rememberPagerState(
        vm.pagerInitialPage(alertId),
        pageCount = { size }
    )
    // showAds is true only while the user has no subscriptions. AdModule reads it through a
    // lambda, so it sees the current app state value.
    val showAds by rememberAppStateValue { !hasSubscriptions() }
    // When the modal decorations report a safe bottom padding, that padding is applied to the
    // scaffold content and the navigation bar inset below is dropped.
    val safeBottomPadding = LocalModalDecorations.current.safeBottomPadding
    val navigationBarPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

    // The shelf has a close action that dismisses the modal and a title resolved through the
    // resource provider on each composition.
    ModalScaffold(
        shelfConfig = ModalShelfConfig(
            leading = ShelfAction.CloseShelfAction(onClick = {
                modal.dismiss()
            }),
            center = ShelfAction.TextAction(text = provider.string("Alerts:severeWeatherAlerts")),
        ),
        testTag = "alertDetails",
        contentPadding = PaddingValues(bottom = safeBottomPadding)
    ) {
        // A forced ad refresh event is sent through HeliosCoreService on each resume.
        // This comes before the empty-list branch, so it applies to the empty state as well.
        LifeCycleDisposable(onResume = {
            service.emitEvent(HeliosEvent.RefreshAd(force = true))
        })

        // When the list is empty, the pager, the pagination bar and the ad are all skipped, and
        // only the no-alert message with its dismiss link is shown.
        if (list.isEmpty()) {
            AlertExpiredContent(modal = modal)
        } else {
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(appColors.dove)
            ) {
                // The navigation bar inset is only needed when the modal adds no safe bottom padding itself
                Column(
                    modifier = Modifier.padding(
                        bottom = if (safeBottomPadding > 0.dp) 0.dp else navigationBarPadding
                    )
                ) {
                    // weight(1f) gives the pager only the height left after the pagination bar and
                    // the ad, which keeps those two at the bottom of the modal.
                    Row(modifier = Modifier.weight(1f)) {
                        HorizontalPager(
                            state = pagerState
                        ) { page ->
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                                modifier = Modifier
                                    .padding(start = 23.dp, end = 25.dp)
                                    .background(
                                        appColors.elephant30,
                                        RoundedCornerShape(
                                            topStart = 16.dp,
                                            topEnd = 16.dp,
                                            bottomEnd = 16.dp,
                                            bottomStart = 16.dp
                                        )
                                    )
                            ) {
                                // Each page reads list[page]. page always stays within 0 until
                                // size because pageCount returns size, and the same index feeds
                                // the header counter.
                                AlertDescriptionHeader(
                                    details = list[page],
                                    count = size,
                                    index = page
                                )

                                // The weighted row stretches AlertContent between the header and
                                // the CTA. This keeps the radar button at the bottom of the card,
                                // and long text scrolls inside the body instead of pushing the
                                // button away.
                                Row(
                                    verticalAlignment = Alignment.Top,
                                    horizontalArrangement = Arrangement.Start,
                                    modifier = Modifier.weight(1f)
                                ) {
                                    AlertContent(details = list[page])
                                }
                                AlertCTA(
                                    navigation = navigation,
                                    details = list[page],
                                    modal = modal
                                )
                            }
                        }
                    }

                    // The highlighted stub comes from pagerState.currentPage, so it moves as the
                    // user swipes between alerts.
                    PaginationIndicator(
                        count = size,
                        current = pagerState.currentPage
                    )

                    // The ad slot is drawn only when an ad unit id is supplied. Whether the ad
                    // actually shows is decided by the showAds lambda, and its visibility callback
                    // always returns true.
                    if (slotName != null) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(appColors.adBackground)
                                .wrapContentSize(Alignment.Center),
                            contentAlignment = Alignment.TopStart
                        ) {
                            AdModule(
                                modifier = Modifier.padding(top = 10.dp, bottom = 10.dp),
                                slotName = slotName,
                                logger = logger,
                                shouldShowAd = { showAds },
                                isInForeground = { true }
                            )
                        }
                    }
                }
            }
        }
    }
}
