/*
 * Draws the subscription details screen: a plan header, a card with price, renewal or expiry and
 * manage-subscription entries, a card of plan benefits, a primary plan button and an optional
 * switch-account prompt. A UI-state wrapper unpacks SubscriptionDetailsUiState into the main
 * composable's flat parameters. The composable keeps no state of its own. Every tap is sent either
 * to a callback from the caller or to the shared LocalModal, which opens an in-app web view. Two
 * previews feed fixed sample data through the wrapper to show the two kinds of manage-subscription
 * entry.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.uicontrols.modules.InAppWebView
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.LocalTypography
import com.weather.resources.appColors
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.sessionReplayMask
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Preview of a manage entry that has a provider text key, no URL and no web view, sent through the
 * UI-state wrapper with no-op callbacks.
 */
@ScreenClasses
@Composable
fun SubscriptionDetailsPreview() {
    // PreviewDependencyProvider supplies the composition locals the view reads: typography, modal,
    // page layout info and resource provider.
    PreviewDependencyProvider {
        SubscriptionDetailsView(
            uiState = SubscriptionDetailsUiState(
                planName = "Premium Plan",
                planBenefits = persistentListOf(
                    "Unlock the best forecasting database on your weather man",
                    "Your secret weapon against pop-up bike rain",
                    "Your flexible weather secretary",
                    "Early access to weather alerts",
                    "Story Rolls that make you into the human version of those",
                    "Hourly forecast",
                    "Fine-grain radar",
                    "A smorgasbord of beautiful images about our planet"
                ),
                planCta = "Edit Plan",
                manageSubLinkItems = persistentListOf(
                    ManageSubscriptionData(
                        textKey = "provider.example",
                        url = null,
                        isWebView = false,
                        reinforcementTextKey = null,
                        hasLink = false
                    )
                ),
                renewsOrExpiresOnTextKey = "Expires On",
                renewsOrExpiresOnDate = "05/16/2024",
                priceTextKey = "%s per month",
                price = "$1.99",
            ),
            switchAccountData = SwitchAccountData(
                promptTextKey = "Information Inaccurate?",
                linkTextKey = "Switch Accounts",
            ),
            onCtaButtonClick = { },
            onSwitchAccountClick = { },
            onManageGoogleSubClick = { }
        )
    }
}

/**
 * Preview of a manage entry with a URL and isWebView set, so a tap on a linked row would take the
 * in-app web view branch.
 */
@ScreenClasses
@Composable
fun SubscriptionDetailsAppleSubPreview() {
    PreviewDependencyProvider {
        SubscriptionDetailsView(
            uiState = SubscriptionDetailsUiState(
                planName = "Premium Plan",
                planBenefits = persistentListOf(
                    "Unlock the best forecasting database on your weather man",
                    "Your secret weapon against pop-up bike rain",
                    "Your flexible weather secretary",
                    "Early access to weather alerts",
                    "Story Rolls that make you into the human version of those",
                    "Hourly forecast",
                    "Fine-grain radar",
                    "A smorgasbord of beautiful images about our planet"
                ),
                planCta = "Edit Plan",
                manageSubLinkItems = persistentListOf(
                    ManageSubscriptionData(
                        textKey = "fromAppleSub",
                        url = "done",
                        isWebView = true,
                        reinforcementTextKey = null,
                        hasLink = true
                    )
                ),
                renewsOrExpiresOnTextKey = "Expires On",
                renewsOrExpiresOnDate = "05/16/2024",
                priceTextKey = "%s per month",
                price = "$1.99",
            ),
            switchAccountData = SwitchAccountData(
                promptTextKey = "Information Inaccurate?",
                linkTextKey = "Switch Accounts",
            ),
            onCtaButtonClick = { },
            onSwitchAccountClick = { },
            onManageGoogleSubClick = { }
        )
    }
}

/**
 * Adapter that copies the fields of uiState into the flat overload, renaming onCtaButtonClick to
 * onPlanCtaButtonClick. switchAccountData and onSwitchAccountClick come only from this function's
 * own parameters, so the switch-account prompt shows only when the caller passes a value here.
 * planCtaUrl is not forwarded.
 */
@Composable
fun SubscriptionDetailsView(
    uiState: SubscriptionDetailsUiState,
    onCtaButtonClick: () -> Unit,
    onManageGoogleSubClick: (Activity) -> Unit,
    switchAccountData: SwitchAccountData? = null,
    onSwitchAccountClick: () -> Unit = { /* no-op */ },
) = SubscriptionDetailsView(
    planName = uiState.planName,
    planBenefits = uiState.planBenefits,
    planCta = uiState.planCta,
    manageSubscriptionItems = uiState.manageSubLinkItems,
    onManageGoogleSubClick = onManageGoogleSubClick,
    onPlanCtaButtonClick = onCtaButtonClick,
    renewsOrExpiresOnTextKey = uiState.renewsOrExpiresOnTextKey,
    renewsOrExpiresOnDate = uiState.renewsOrExpiresOnDate,
    priceTextKey = uiState.priceTextKey,
    price = uiState.price,
    switchAccountData = switchAccountData,
    onSwitchAccountClick = onSwitchAccountClick
)

/**
 * Main layout. planName, planBenefits, the renew or expire text key and date are all passed to
 * LocalizedText as text keys, so callers may give either keys or plain strings. Only taps on
 * manage entries and on the two links lead outside the view.
 */
@Composable
fun SubscriptionDetailsView(
    planName: String,
    planBenefits: ImmutableList<String>,
    planCta: String,
    manageSubscriptionItems: ImmutableList<ManageSubscriptionData>,
    onManageGoogleSubClick: (Activity) -> Unit,
    onPlanCtaButtonClick: () -> Unit,
    renewsOrExpiresOnTextKey: String,
    renewsOrExpiresOnDate: String,
    priceTextKey: String,
    price: String,
    switchAccountData: SwitchAccountData? = null,
    onSwitchAccountClick: () -> Unit = { /* no-op */ }
) {
    val typo = LocalTypography.current
    val colors = appColors
    val layoutInfo = LocalPageLayoutInfo.current
    val paddingHorizontal = 16.dp
    val paddingVertical = 24.dp
    val modal = LocalModal.current
    // The hosting context must be a ComponentActivity; the cast throws otherwise. The activity is
    // captured once and handed to onManageGoogleSubClick.
    val activity = LocalContext.current as ComponentActivity
    val pageBackgroundColor = colors.dove
    val textColor = colors.panther
    val bgColor = colors.elephant30
    // Used only to turn planName into a string for the reinforcement text's "value" argument.
    val resourceProvider = LocalResourceProvider.current

    // Top padding is zero and bottom padding is layoutInfo.bottom, so the last content clears the
    // page's bottom inset. sessionReplayMask is applied to this outer column, so it covers the
    // whole screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(pageBackgroundColor)
            .padding(
                start = paddingHorizontal,
                top = 0.dp,
                end = paddingHorizontal,
                bottom = layoutInfo.bottom
            )
            .sessionReplayMask(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Fixed section title key, followed by the plan name at a larger body style.
        LocalizedText(
            text = "Premium:subscriptionType",
            style = typo.titleSmall,
            color = textColor,
        )
        Spacer(modifier = Modifier.height(8.dp))
        LocalizedText(
            text = planName,
            style = typo.bodyLRegular,
            color = textColor,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Card for price, date and manage entries: full width, sized to its content, with a
        // rounded 16dp background and 16dp/24dp inner padding.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(bgColor, RoundedCornerShape(16.dp))
                .padding(horizontal = paddingHorizontal, vertical = paddingVertical),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // An empty priceTextKey drops the whole price column. The date column, the only
                // weighted child left, then takes the full row width. With a price, each column
                // gets weight 1f and takes half the width.
                if (priceTextKey.isNotEmpty()) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        LocalizedText(
                            text = "Premium:plan",
                            style = typo.bodySRegular,
                            color = textColor,
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // The price is passed under the "value" argument for the localized
                        // template named by priceTextKey.
                        LocalizedText(
                            text = priceTextKey,
                            args = mapOf("value" to price),
                            style = typo.bodyLBold,
                            color = appColors.panther
                        )
                    }
                }
                // Always shown, whether or not the price column is present.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    LocalizedText(
                        text = renewsOrExpiresOnTextKey,
                        style = typo.bodySRegular,
                        color = textColor,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    LocalizedText(
                        text = renewsOrExpiresOnDate,
                        style = typo.bodyLBold,
                        color = textColor,
                    )
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            HorizontalDivider(
                color = appColors.panther10,
                thickness = 1.dp
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Each entry becomes either a tappable row or a static block, chosen by data.hasLink.
            // An empty list leaves only the divider and spacers under the price row.
            manageSubscriptionItems.forEach { data ->
                if (data.hasLink) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 28.dp)
                            .padding(end = 8.dp)
                            .clickableIgnoreRipple {
                                // A tap does nothing when url is null, even on a row marked
                                // hasLink. With a url, isWebView chooses between a full-screen
                                // modal holding InAppWebView on a transparent scrim and the
                                // caller's onManageGoogleSubClick. The second path ignores the url
                                // value.
                                if (data.url != null) {
                                    if (data.isWebView) {
                                        modal.show(
                                            ModalVariant.FullNonStack(),
                                            Color.Transparent
                                        ) {
                                            InAppWebView(url = data.url)
                                        }
                                    } else {
                                        // Passes the activity captured above, so the caller can
                                        // start flows that need an Activity.
                                        onManageGoogleSubClick(activity)
                                    }
                                }
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {

                        // Takes the row's remaining width, which keeps the 16dp chevron at the
                        // right edge.
                        LocalizedText(
                            text = "Premium:manageSubscription",
                            modifier = Modifier
                                .weight(1f),
                            style = typo.bodyMRegular,
                            color = textColor,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Icon(
                            painter = painterResource(id = R.drawable.chevron_right),
                            modifier = Modifier
                                .size(16.dp),
                            tint = colors.panther,
                            contentDescription = null // This image is not about providing information.
                        )
                    }
                } else {
                    // Entry without a link: a small label, the provider text in bold, and an
                    // optional reinforcement line.
                    LocalizedText(
                        text = "Premium:manageSubscription",
                        style = typo.bodySRegular,
                        color = textColor,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // When textKey is null, the literal "provider.example" is shown without
                    // localization. Example: textKey null gives translate = false, so that key
                    // string is what appears.
                    LocalizedText(
                        text = data.textKey ?: "provider.example",
                        modifier = Modifier.fillMaxWidth(),
                        style = typo.bodyLBold,
                        color = textColor,
                        // The fallback text is shown as it is, without localization
                        translate = data.textKey != null,
                    )

                    // The reinforcement text gets the plan's display name as "value". planName is
                    // first resolved through resourceProvider.string, so a planName that is a key
                    // gives its localized string.
                    if (data.reinforcementTextKey != null) {
                        Spacer(modifier = Modifier.height(4.dp))
                        LocalizedText(
                            text = data.reinforcementTextKey,
                            modifier = Modifier.padding(end = 16.dp),
                            args = persistentMapOf(
                                "value" to resourceProvider.string(planName)
                            ),
                            style = typo.bodyMRegular,
                            color = colors.koala50
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(bgColor, RoundedCornerShape(16.dp))
                .padding(horizontal = paddingHorizontal, vertical = paddingVertical),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Benefits card: a fixed header, then one bold line per benefit.
            LocalizedText(
                text = "Premium:planBenefits",
                style = typo.bodySRegular,
                color = textColor,
            )
            // An 8dp spacer comes before every benefit, including the first, so the header sits
            // 8dp above the first line. Example: 8 benefits give 8 spacers and 8 lines. An empty
            // list leaves only the header.
            planBenefits.forEach { benefit ->
                Spacer(modifier = Modifier.height(8.dp))
                LocalizedText(
                    text = benefit,
                    style = typo.bodyLBold,
                    color = textColor,
                )
            }
        }

        Spacer(modifier = Modifier.height(32.dp))

        // The test tag "planButton" goes on the first modifier argument and full width on the
        // second. The button text is planCta as given, and a tap goes straight to
        // onPlanCtaButtonClick.
        CtaButton(
            Modifier.testTagId("planButton"),
            Modifier.fillMaxWidth(),
            CtaButtonStyle.Primary,
            text = planCta,
            onClick = onPlanCtaButtonClick
        )

        // With null switchAccountData, both the 24dp spacer and the prompt row are left out, so
        // the bottom spacer follows the plan button directly.
        if (switchAccountData != null) {
            Spacer(modifier = Modifier.height(24.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The prompt and link are centered as one group, with a 2dp gap between them. Both
                // carry test tags for UI tests.
                LocalizedText(
                    text = switchAccountData.promptTextKey,
                    modifier = Modifier.testTagId("subscriptionWrongInfoText"),
                    style = typo.bodySRegular,
                    color = textColor
                )
                Spacer(modifier = Modifier.width(2.dp))
                // Only the underlined link text is tappable, with no ripple. The prompt beside it
                // does not react to taps.
                LocalizedText(
                    text = switchAccountData.linkTextKey,
                    modifier = Modifier
                        .clickableIgnoreRipple { onSwitchAccountClick() }
                        .testTagId("subscriptionSwitchAccountsLink"),
                    style = typo.bodySRegular.copy(textDecoration = TextDecoration.Underline),
                    color = appColors.panther,
                )
            }
        }


        // Fixed bottom space after the last element, added on top of the layoutInfo.bottom
        // padding.
        Spacer(modifier = Modifier.height(64.dp))
    }
}
