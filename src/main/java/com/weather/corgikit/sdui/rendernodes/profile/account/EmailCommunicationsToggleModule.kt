/*
 * Renders the email-communications settings screen as a scrolling column of toggle cards, one per
 * email type. EmailCommunicationsToggleModule gets an EmailCommunicationsToggleViewModel seeded
 * with the default toggles and collects its state. Each recomposition marks toggles whose request
 * is in progress as loading. It then passes the list to EmailTogglesList, which draws each entry
 * with ToggleListItem. A toggle tap is forwarded to the view model's onNotificationToggleClick,
 * and while that toggle's key stays in requestsInProgress its switch is replaced by a spinner.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.weather.corgikit.account.email.model.EmailCommunicationType
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItemSize
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItemStyle
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.Switch
import com.weather.corgikit.sdui.designlib.utils.elements.Divider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.Skeleton
import com.weather.corgikit.view.SkeletonSource
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Four toggles with ids "0" to "3", all inactive at first. Titles and subtitles are namespaced
 * keys handed to LocalizedText. Only the marketing entry has usOnly false, so only the first three
 * can show the metadata line.
 */
val DEFAULT_EMAIL_COMMUNICATION_TOGGLES: List<EmailCommunicationsToggleModel> = listOf(
    EmailCommunicationsToggleModel(
        id = "0",
        toggleTitle = "Profile:morningBrief",
        toggleSubtitle = "Profile:morningBriefSettingsDescription",
        active = false,
        usOnly = true,
        communicationType = EmailCommunicationType.DAILY_NEWS_LETTER
    ),
    EmailCommunicationsToggleModel(
        id = "1",
        toggleTitle = "Profile:weeklyBrief",
        toggleSubtitle = "Profile:weeklyBriefDescription",
        active = false,
        usOnly = true,
        communicationType = EmailCommunicationType.WEEKLY_BRIEF
    ),
    EmailCommunicationsToggleModel(
        id = "2",
        toggleTitle = "Profile:onYourRadar",
        toggleSubtitle = "Profile:getOnYourRadarText",
        active = false,
        usOnly = true,
        communicationType = EmailCommunicationType.ON_YOUR_RADAR
    ),
    EmailCommunicationsToggleModel(
        id = "3",
        toggleTitle = "Profile:offersPromotions",
        toggleSubtitle = "Profile:getEmailOffersPromotions",
        active = false,
        usOnly = false,
        communicationType = EmailCommunicationType.MARKETING_EMAILS
    )
)

/**
 * _id is used both for the view model's seed response and as the Skeleton id, and _type becomes
 * the SkeletonSource.
 */
@Composable
fun EmailCommunicationsToggleModule(
    _id: String,
    _type: String,
    modifier: Modifier,
    languageAvailabilityDisclaimerText: String?,
    toggles: ImmutableList<EmailCommunicationsToggleModel>,
) {
    // The module always starts from the default toggle set; the passed-in list is not used.
    val viewModel = sduiViewModel<EmailCommunicationsToggleViewModel>(
        EmailCommunicationsToggleResponse(
            id = _id,
            languageAvailabilityDisclaimerText = languageAvailabilityDisclaimerText,
            toggles = DEFAULT_EMAIL_COMMUNICATION_TOGGLES
        )
    )
    // Delegating to collectAsState makes every state emission from the view model recompose this
    // module.
    val state by viewModel.state.collectAsState()
    // onContentLoaded is called on loadedCallback only after the list and trailing spacer have
    // been emitted.
    Skeleton(key = _id, type = SkeletonSource(_type)) { loadedCallback ->
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(color = appColors.dove)
                .verticalScroll(rememberScrollState())
        ) {
            // With no toggles the lambda returns early, so the list, the spacer and
            // onContentLoaded are all skipped.
            if (state.toggles.isEmpty()) return@Skeleton
            // Builds a persistent copy of the toggles with isLoading set per item. For example, if
            // requestsInProgress holds the weekly-brief type's key, only that copy gets isLoading
            // = true and shows a spinner, while the others keep their switches.
            val updatedToggles = state.toggles.mapTo(persistentListOf<EmailCommunicationsToggleModel>().builder()) { toggle ->
                toggle.copy(isLoading = toggle.communicationType.key in state.requestsInProgress)
            }.build()
            // The state's languageAvailabilityDisclaimerText is passed as id, which ToggleListItem
            // shows as the metadata text under usOnly toggles. A null value hides that line.
            EmailTogglesList(
                toggles = updatedToggles,
                id = state.languageAvailabilityDisclaimerText,
                onToggleClick = { viewModel.onNotificationToggleClick(it) },
                onMetadataClick = {},
            )
            // Adds 40dp of scrollable space below the last card.
            Spacer(Modifier.height(40.dp))
            loadedCallback.onContentLoaded()
        }
    }
}

/**
 * Stacks one large card per toggle inside 16dp horizontal padding. Taps are reported with the
 * toggle model rather than the new checked value.
 */
@Composable
private fun EmailTogglesList(
    toggles: ImmutableList<EmailCommunicationsToggleModel>,
    id: String?,
    onToggleClick: (EmailCommunicationsToggleModel) -> Unit,
    onMetadataClick: (EmailCommunicationsToggleModel) -> Unit,
) = Column(modifier = Modifier.padding(horizontal = 16.dp)) {
    // Each card gets 8dp above and 8dp below. Adjacent cards are therefore 16dp apart, and the
    // list has 8dp at its top and bottom.
    toggles.forEach { toggle ->
        Spacer(Modifier.height(8.dp))
        // The onCheckedChange lambda always returns true after forwarding the toggle, so
        // ToggleListItem treats every change as accepted.
        ToggleListItem(
            emailCommunicationsToggleModel = toggle,
            id = id,
            shape = AppTheme.shapes.large,
            toggleListItemStyle = ToggleListItemStyle.CardLarge,
            onCheckedChange = { onToggleClick(toggle); true },
            onMetadataClick = { onMetadataClick(toggle) }
        )
        Spacer(Modifier.height(8.dp))
    }
}

/**
 * Lays out a title that takes the remaining width via weight(1F), followed by either a switch or a
 * progress spinner.
 */
@Composable
private fun NotificationToggleRow(
    id: String,
    rawKey: ImmutableMap<String, String>?,
    style: TextStyle,
    color: Color,
    active: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    requestInProgress: Boolean = false
) = Row(
    modifier = modifier,
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(12.dp),
) {
    // The 12dp end padding adds to the row's 12dp spacedBy gap, so there is 24dp between the title
    // and the trailing control.
    LocalizedText(
        id,
        Modifier.padding(start = 0.dp, end = 12.dp).weight(1F),
        rawKey,
        style,
        color,
    )
    // While a request is in progress the Switch is not composed at all, so the user cannot send
    // another change for this toggle until the request clears.
    if (requestInProgress) {
        CircularProgressIndicator(
            modifier = Modifier
                .padding(start = 32.dp)
                .size(32.dp),
            color = AppTheme.colors.secondary,
        )
    } else {
        Switch(
            active,
            Modifier,
            onCheckedChange = onCheckedChange,
        )
    }
}

/**
 * Draws one card: a title row with a switch, a subtitle, and an optional metadata line. Typography
 * is chosen from the style's item size.
 */
@Composable
fun ToggleListItem(
    emailCommunicationsToggleModel: EmailCommunicationsToggleModel,
    id: String?,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp),
    rawKey: ImmutableMap<String, String>? = null,
    subtitleRawKey: ImmutableMap<String, String>? = null,
    toggleListItemStyle: ToggleListItemStyle,
    onCheckedChange: (Boolean) -> Boolean = { true },
    onMetadataClick: () -> Unit = {},
) {
    // Both background and itemSize come from getToggleListItemDesign(), which is called once for
    // each value.
    val backgroundColor = toggleListItemStyle.getToggleListItemDesign().background
    val toggleListItemSize = toggleListItemStyle.getToggleListItemDesign().itemSize

    val title: TextStyle
    val sizeTypography: TextStyle
    val descriptionTypography: TextStyle
    // LARGE items use headingH3 with bodyMRegular; every other size falls to headingH4 with
    // bodySRegular.
    when (toggleListItemSize) {
        ToggleListItemSize.LARGE -> {
            title = AppTheme.typography.headingH3
            sizeTypography = AppTheme.typography.bodyMRegular
            descriptionTypography = AppTheme.typography.bodyMRegular
        }
        else -> {
            title = AppTheme.typography.headingH4
            sizeTypography = AppTheme.typography.bodySRegular
            descriptionTypography = AppTheme.typography.bodySRegular
        }
    }
    var active = emailCommunicationsToggleModel.active

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color = backgroundColor, shape = shape)
            .padding(16.dp)
    ) {
        Column {
            NotificationToggleRow(
                id = emailCommunicationsToggleModel.toggleTitle,
                rawKey = rawKey,
                style = title,
                color = appColors.panther,
                active = active,
                onCheckedChange = {
                    // The callback decides whether the new checked value is kept.
                    if (onCheckedChange(it)) {
                        active = it
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                requestInProgress = emailCommunicationsToggleModel.isLoading ?: false,
            )
            // The subtitle sits below the title row with 4dp top and 72dp end padding, in koala60
            // using the size-based body style.
            LocalizedText(
                emailCommunicationsToggleModel.toggleSubtitle,
                Modifier
                    .padding(
                        top = 4.dp,
                        end = 72.dp
                    ),
                subtitleRawKey,
                sizeTypography,
                appColors.koala60,
            )
            // Both conditions are needed. With the defaults and a non-null id, the three usOnly
            // toggles show the line and the marketing toggle does not.
            if (emailCommunicationsToggleModel.usOnly && id != null) {
                ToggleListItemMetadata(
                    modifier = Modifier.clickable(onClick = {
                        onMetadataClick()
                    }),
                    alignment = Alignment.CenterVertically,
                    text = id,
                    style = descriptionTypography,
                    color = appColors.koala50,
                )
            }
        }
    }
}

/**
 * The given modifier, which ToggleListItem uses for the clickable, is applied only to the inner
 * Row. The divider and spacers above it are not part of the click target.
 */
@Composable
fun ToggleListItemMetadata(
    modifier: Modifier,
    alignment: Alignment.Vertical = Alignment.CenterVertically,
    text: String,
    rawKey: ImmutableMap<String, String>? = null,
    style: TextStyle = AppTheme.typography.bodyMRegular,
    color: Color = appColors.panther
) = Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
    // Adds 8dp on each side of the divider to separate the metadata from the subtitle.
    Spacer(modifier = Modifier.height(8.dp))
    Divider()
    Spacer(modifier = Modifier.height(8.dp))
    // The text takes the row's full weighted width minus 16dp end padding, and the alignment
    // parameter sets its vertical placement in the row.
    Row(modifier = modifier, verticalAlignment = alignment) {
        LocalizedText(
            text,
            Modifier
                .padding(end = 16.dp)
                .weight(1f),
            rawKey,
            style,
            color,
        )
    }
}
