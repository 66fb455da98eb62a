/*
 * Renders the onboarding notification step: a server-driven alert modal above a horizontally
 * scrolling row of cards, each with an image, a toggle switch and text.
 * OnboardingNotificationModule hooks the step into OnboardingSequenceViewModel by registering
 * primary and secondary click handlers under the step's _id. It also builds an
 * OnboardingNotificationViewModel from the card list. The view model's uiState flows down into
 * OnboardingNotificationPage, and switch toggles flow back up through onKeySelected, keyed by card
 * title. Both handlers log an analytics interaction before calling onNextScreen with the
 * sequence's next function.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.util.AnalyticsOnboardingLogger
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.Switch
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.SwitchStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.corgikit.viewmodel.singleViewModel
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import org.koin.compose.koinInject

/**
 * Log tag shared by every log call in this module.
 */
private const val OnboardingNotificationTag = "OnboardingNotificationModule"

@Composable
fun OnboardingNotificationModule(
    _id: String,
    notificationAlertModal: SduiNodeDefinition,
    notificationCardsV14Point1: List<OnboardingNotificationData>,
    analyticsLogger: AnalyticsOnboardingLogger = koinInject(),
    logger: Logger = koinInject(),
) {
    // Runs on every composition, so recompositions are logged too, not just the first entry to the
    // step.
    logger.d(OnboardingNotificationTag, LoggingMetaTags.module) { "composition of OnboardingNotificationModule with _id=$_id" }

    // The sequence view model owns the primary and secondary buttons; this step only supplies the
    // handlers they run for this _id.
    val sequenceViewModel = singleViewModel<OnboardingSequenceViewModel>()
    val notificationData = NotificationSduiData(notificationCardsV14Point1, _id)
    val viewModel = sduiViewModel<OnboardingNotificationViewModel>(notificationData)
    // Keyed on _id, so the handlers are registered once per step id instead of on every
    // recomposition. The lambdas read viewModel.uiState only when clicked, so they report the
    // selections current at that moment, not those at registration.
    LaunchedEffect(_id) {
        sequenceViewModel.setOnClickPrimary(_id) {
            // Looked up before onNextScreen is called, so the reported destination is the screen
            // the sequence is about to move to.
            val nextScreen = sequenceViewModel.getNextScreenForAnalytics()
            // Keys are "<prefix>:<name>"; only the last part of each selected key is reported
            val selectedKeys = viewModel.uiState.cardSelections
                .filter { it.value }
                .map { it.key.split(":").lastOrNull() }
            analyticsLogger.trackInteraction(
                _id,
                "continue",
                destination = nextScreen,
                userSelection = selectedKeys.filterNotNull(),
            )
            // true marks the continue path and false, below, the maybe-later path; onNextScreen
            // receives next as a callback rather than this code advancing the sequence itself.
            viewModel.onNextScreen(true, sequenceViewModel::next)
        }
        sequenceViewModel.setOnClickSecondary(_id) {
            // Unlike continue, this event carries no userSelection.
            analyticsLogger.trackInteraction(
                _id,
                "maybe later",
                destination = sequenceViewModel.getNextScreenForAnalytics(),
            )
            viewModel.onNextScreen(false, sequenceViewModel::next)
        }
    }

    OnboardingNotificationPage(
        notificationAlertModal = {
            Render(notificationAlertModal)
        },
        dataSource = viewModel.uiState,
        onKeySelected = viewModel::onKeySelected,
    )
}

@Composable
fun OnboardingNotificationPage(
    notificationAlertModal: @Composable () -> Unit,
    dataSource: OnboardingNotificationViewModel.UiState,
    onKeySelected: (key: String) -> Unit
) {
    Column {
        notificationAlertModal()
        // weight(1f) gives the row whatever height the Column has left after the modal.
        LazyRow(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            // The leading and trailing 16dp spacers are list items rather than padding, so they
            // scroll with the cards and inset only the first and last card.
            item {
                Spacer(modifier = Modifier.width(16.dp))
            }
            // fillParentMaxWidth(0.9f) makes each card 90% of the row width, so part of the next
            // card stays visible. The test tag keeps the image name up to its first underscore:
            // "alerts_large" gives "notificationCard_alerts", and a null imageName gives
            // "notificationCard_null".
            itemsIndexed(dataSource.cardData) { index, cardData ->
                Card(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .fillParentMaxWidth(0.9f)
                        .testTagId("notificationCard_${cardData.imageName?.substringBefore("_")}"),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = appColors.whale4,
                        disabledContainerColor = appColors.whale4
                    ),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 0.dp,
                    )
                ) {
                    // A title missing from cardSelections counts as unchecked. indexText is
                    // one-based: the first of three cards shows "1/3".
                    OnboardingNotificationAlertItem(
                        data = cardData,
                        checked = dataSource.cardSelections[cardData.title] == true,
                        indexText = "${index + 1}/${dataSource.cardData.size}",
                        onKeySelected = onKeySelected,
                    )
                }
            }
            item {
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }
}

@Composable
fun OnboardingNotificationPagePreview() {
    // Preview state with a single card, empty strings for text fields and image names, and no
    // selections, so the switch renders off.
    val state = OnboardingNotificationViewModel.UiState(
        cardData = listOf(
            OnboardingNotificationData(
                title = "Government Issued Alerts",
                subTitle = "Get real-time watches and warnings to help you prepare for big weather.",
                eligibleTypes = emptyList(),
                alertEnabled = false,
                locationNote = "",
                imageName = "",
                imageNameSmall = "",
            )
        ),
        cardSelections = emptyMap()
    )
    OnboardingNotificationPage(
        {},
        dataSource = state,
        onKeySelected = {},
    )
}

@Composable
fun OnboardingNotificationAlertItem(
    data: OnboardingNotificationData,
    checked: Boolean,
    indexText: String,
    onKeySelected: (key: String) -> Unit
) {
    Column(
        Modifier.fillMaxWidth(),
    ) {
        // The image takes weight(1f), filling whatever card height the text column below leaves
        // after its 200dp minimum. Only the top corners are clipped, matching the card's 16dp
        // shape.
        Image(
            painter = painterResource(data.imageResource()),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd= 16.dp))
                .testTagId(data.imageName?: "notificationImage"),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 200.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Toggling reports the card's title as its key; a null title reports "", so every
            // untitled card would share that one key.
            Switch(
                checked = checked,
                onCheckedChange = { onKeySelected(data.title ?: "") },
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 12.dp)
                    .testTagId("notificationSwitch"),
                style = SwitchStyle.Onboarding,
            )
            LocalizedText(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
                    .testTagId("notificationTitle"),
                text = data.title ?: "",
                color = LightColors.pureWhite,
                style = AppTheme.typography.headingH3,
                textAlign = TextAlign.Center,
            )
            LocalizedText(
                modifier = Modifier
                    .padding(start = 24.dp, top = 12.dp, end = 24.dp)
                    .fillMaxWidth()
                    .testTagId("notificationSubtitle"),
                text = data.subTitle ?: "",
                color = LightColors.pureWhite,
                style = AppTheme.typography.bodySRegular,
                textAlign = TextAlign.Center,
                minLines = 3,
            )
            // Shows "For <locationName>" only while the switch is on and a location name exists;
            // otherwise it renders an empty string, so the text slot stays in place.
            LocalizedText(
                modifier = Modifier
                    .padding(top = 23.dp)
                    .testTagId("locationLongNameText"),
                text = if (checked && data.locationName != null) "For " + data.locationName else "",
                color = appColors.whale2,
                style = AppTheme.typography.bodySRegular,
                textAlign = TextAlign.Center,
            )

            // Shows the card's position, such as "2/3", below the location line.
            LocalizedText(
                modifier = Modifier
                    .padding(top = 12.dp, bottom = 12.dp)
                    .testTagId("indexText"),
                text = indexText,
                color = LightColors.pureWhite,
                style = AppTheme.typography.bodyMRegular,
                textAlign = TextAlign.Center,
            )
        }
    }
}
