/*
 * Renders a full-screen onboarding message page with an optional icon, a heading, a description
 * and one or two buttons, where the variant in the data sets the spacing, the title style and the
 * test tags. OnboardingMessageScreen builds the scrolling column and hands the buttons to
 * OnboardingMessageActions, passing along the tag set that the testTags extension derives from the
 * variant. Consent splits the free height with two weighted spacers, while NoLocation places
 * content at fixed offsets from the top. A caller-supplied description composable takes the place
 * of the plain description text. Three previews feed sample data through a preview scaffold.
 */
package com.weather.corgikit.ui.stateless.onboarding

import com.weather.corgikit.R
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.corgikit.ui.stateless.components.AppButton
import com.weather.corgikit.ui.stateless.components.AppButtonStyle
import com.weather.resources.appColors
import com.weather.resources.AppTheme
import com.weather.util.ui.testTagId
import com.weather.util.ui.compose.ScreenClasses

private val ICON_SIZE = 36.dp
private val TOP_OFFSET = 82.dp
/**
 * Gaps under the title differ by variant: Consent uses 8dp and NoLocation 16dp, as chosen in the
 * spacer under the title.
 */
private val CONSENT_TITLE_GAP = 8.dp
private val NO_LOCATION_TITLE_GAP = 16.dp
private val NO_LOCATION_ACTIONS_GAP = 56.dp

@Composable
fun OnboardingMessageScreen(
    data: OnboardingMessageScreenData,
    modifier: Modifier = Modifier,
    description: (@Composable () -> Unit)? = null,
    firstFocusRequester: FocusRequester? = null,
) {
    // Tags are resolved once here and passed to the actions, so every element of one page carries
    // tags from the same variant.
    val tags = data.variant.testTags

    OnboardingScrollColumn(
        modifier = modifier
            .fillMaxSize()
            .background(appColors.pureWhite)
            .semantics { paneTitle = data.title }
            .testTagId(tags.page),
        contentModifier = Modifier
            .padding(horizontal = SCREEN_HORIZONTAL_PADDING)
            .padding(top = LocalSafeAreas.current.top),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // For Consent, this weighted spacer and the one above the buttons share the leftover
        // height equally, so the icon, title and description float mid-screen while the buttons
        // sit low. NoLocation instead starts the content at a fixed 82dp.
        when (data.variant) {
            OnboardingMessageVariant.Consent -> {
                Spacer(modifier = Modifier.weight(1f))
            }
            OnboardingMessageVariant.NoLocation -> Spacer(modifier = Modifier.height(TOP_OFFSET))
        }

        // The icon and its 32dp gap appear together only when the data has an icon, so a missing
        // icon leaves no empty space. A null contentDescription marks the image as decorative.
        data.icon?.let { icon ->
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .size(ICON_SIZE)
                    .testTagId(tags.icon),
            )
            Spacer(modifier = Modifier.height(32.dp))
        }

        // The title is marked as a heading for accessibility navigation. Consent uses the larger
        // H2 style and NoLocation uses H3.
        LocalizedText(
            text = data.title,
            modifier = Modifier
                .fillMaxWidth()
                .semantics { heading() }
                .testTagId(tags.title),
            style = when (data.variant) {
                OnboardingMessageVariant.Consent -> AppTheme.typography.headingH2
                OnboardingMessageVariant.NoLocation -> AppTheme.typography.headingH3
            },
            color = appColors.panther,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(if (data.variant == OnboardingMessageVariant.Consent) CONSENT_TITLE_GAP else NO_LOCATION_TITLE_GAP))

        // A supplied description slot replaces data.description entirely. The Box keeps the
        // description test tag on a full-width wrapper and aligns the slot content to the top
        // start, while the fallback text is centered.
        if (description != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagId(tags.description),
                contentAlignment = Alignment.TopStart,
            ) {
                description()
            }
        } else {
            LocalizedText(
                text = data.description,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagId(tags.description),
                style = AppTheme.typography.bodyMRegular,
                color = appColors.koala50,
                textAlign = TextAlign.Center,
            )
        }

        // This spacer separates the description from the buttons, either as the second weighted
        // half for Consent or as a fixed 56dp for NoLocation.
        when (data.variant) {
            OnboardingMessageVariant.Consent -> Spacer(modifier = Modifier.weight(1f))
            OnboardingMessageVariant.NoLocation -> Spacer(modifier = Modifier.height(NO_LOCATION_ACTIONS_GAP))
        }

        OnboardingMessageActions(
            data = data,
            tags = tags,
            firstFocusRequester = firstFocusRequester,
        )

        // Bottom spacing is added after the buttons in both variants, so they never touch the
        // bottom edge of the scroll column.
        Spacer(modifier = Modifier.height(BOTTOM_ACTION_SPACING))
    }
}

@Composable
private fun OnboardingMessageActions(data: OnboardingMessageScreenData, tags: OnboardingMessageTestTags,
                                     firstFocusRequester: FocusRequester?) {
    // Buttons stack with 8dp between them and align to the start edge.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        AppButton(
            text = data.primaryButtonText,
            onClick = data.onTapPrimary,
            style = AppButtonStyle.Filled,
            testTag = tags.primaryButton,
        )

        // The secondary button is drawn only when both its text and its callback are present. If
        // either is missing, only the filled primary button remains, as singleActionData shows.
        if (data.secondaryButtonText != null && data.onTapSecondary != null) {
            // The caller's focus requester is attached to the secondary button, not the primary
            // one. canFocus is forced true so that requesting focus can land on it. Without a
            // requester, the button keeps the plain modifier.
            val secondaryModifier = if (firstFocusRequester != null) {
                Modifier
                    .focusProperties {
                        canFocus = true
                    }.focusRequester(firstFocusRequester)
            } else Modifier
            AppButton(
                text = data.secondaryButtonText,
                onClick = data.onTapSecondary,
                modifier = secondaryModifier,
                style = AppButtonStyle.Text,
                testTag = tags.secondaryButton,
            )
        }
    }
}

/**
 * Each variant maps to a fixed set of tag strings for the page, icon, title, description and both
 * buttons.
 */
private val OnboardingMessageVariant.testTags: OnboardingMessageTestTags
    get() = when (this) {
        OnboardingMessageVariant.Consent -> OnboardingMessageTestTags(
            page = "onboarding-advertising-consent-page",
            icon = "advertisingConsentIcon",
            title = "advertisingConsentTitle",
            description = "advertisingConsentDescription",
            primaryButton = "advertisingConsentContinueButton",
            secondaryButton = "advertisingConsentChangePermissionsButton",
        )

        OnboardingMessageVariant.NoLocation -> OnboardingMessageTestTags(
            page = "onboarding-location-search-page",
            icon = "noLocationSetIcon",
            title = "noLocationSetTitle",
            description = "noLocationSetDescription",
            primaryButton = "useCurrentLocationButton",
            secondaryButton = "searchForLocationButton",
        )
    }

/**
 * Previews wrap the screen in the onboarding preview scaffold. advertisingData and
 * singleActionData pass no variant, so they use the data class default, while locationSearchData
 * sets NoLocation explicitly.
 */
@ScreenClasses
@Composable
private fun OnboardingMessageScreenAdvertisingPreview() {
    OnboardingPreviewScaffold {
        OnboardingMessageScreen(data = advertisingData())
    }
}

@ScreenClasses
@Composable
private fun OnboardingMessageScreenLocationSearchPreview() {
    OnboardingPreviewScaffold {
        OnboardingMessageScreen(data = locationSearchData())
    }
}

@ScreenClasses
@Composable
private fun OnboardingMessageScreenSingleActionPreview() {
    OnboardingPreviewScaffold {
        OnboardingMessageScreen(data = singleActionData())
    }
}

/** Advertising consent with both actions, as the previews show it. */
private fun advertisingData() = OnboardingMessageScreenData(
    title = "Advertising",
    description = "We do not show you advertisements personalized to your interests or online behavior. However, for a more relevant experience, we may show you ads intended for people in your current location." +
        "\n\nAs our Privacy Policy describes, you have control over the use of your advertising ID. You can change permissions at any time.",
    primaryButtonText = "Continue",
    onTapPrimary = {},
    secondaryButtonText = "Change advertising permissions",
    onTapSecondary = {},
)

/** The no-location page with its icon and both location actions. */
private fun locationSearchData() = OnboardingMessageScreenData(
    title = "You have no locations set.",
    description = "Looking for your forecast? First, set a location.",
    primaryButtonText = "Use current location",
    onTapPrimary = {},
    secondaryButtonText = "Search for a location",
    onTapSecondary = {},
    icon = R.drawable.ic_no_location_set,
    variant = OnboardingMessageVariant.NoLocation,
)

/** A consent page with only the primary action. */
private fun singleActionData() = OnboardingMessageScreenData(
    title = "Advertising",
    description = "You can change permissions at any time.",
    primaryButtonText = "Continue",
    onTapPrimary = {},
)
