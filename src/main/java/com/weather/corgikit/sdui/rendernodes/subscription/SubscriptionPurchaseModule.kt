/*
 * Renders a server-driven premium purchase module in Compose: a list of premium features, annual
 * and monthly purchase buttons, an optional sign-in link, legal text and a report-issue link.
 * SubscriptionPurchaseModule gets a SubscriptionPurchaseViewModel built from its id and both
 * product ids, and reads that view model's state for prices, button heights, enabled flags and
 * bottom tags. Button and link clicks go back to the view model or open a modal. When the state
 * flags a return event, the server-sent non-modal actions run. PremiumFeatureItem draws one
 * feature row, and the preview shows the module with sample features.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.ClientAction
import com.weather.corgikit.sdui.actions.ModalAction
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.uicontrols.elements.Space
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.purchases.api.Product
import com.weather.resources.LightColors
import com.weather.resources.LocalTypography
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.sessionReplayMask
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import org.koin.androidx.compose.get

/**
 * Serves both as the log tag and as the tag each adapter's filter is checked against.
 */
private const val TAG = "SubscriptionPurchaseModule"

/**
 * Takes all ids and keys as plain strings from the server layout. capabilityList sets the feature
 * rows in order, and postSubscriptionActions may be null, in which case no return actions run.
 * Logger and analytics logger default to instances resolved through Koin.
 */
@Composable
@Suppress("LongParameterList")
fun SubscriptionPurchaseModule(
    _id: String,
    annualProductId: String,
    monthlyProductId: String,
    loginPageKey: String,
    capabilityList: ImmutableList<PremiumFeature>,
    subscriptionText: String,
    pageKeyAfterPurchase: String,
    premiumOnboardingPageKey: String,
    logger: Logger = get<Logger>(),
    postSubscriptionActions: ImmutableList<Action>?,
    analyticsLogger: AnalyticsLogger = get<AnalyticsLogger>(),
) {
    // Throws a ClassCastException if the composition's context is not a ComponentActivity; the
    // activity is needed both to launch purchases and to bind the actions.
    val activity = LocalContext.current as ComponentActivity
    // Modal actions are dropped, and every remaining action is bound to the activity. A null
    // actions list gives null here, not an empty list.
    val nonModalAction = postSubscriptionActions?.filterNot { it is ModalAction }?.map { it.withLocalDependencies(activity) }

    // Log the composition to every adapter whose filter accepts this tag and module.
    val module = LoggingMetaTags.module
    // The any check comes first so the message string is built only when at least one adapter's
    // filter accepts this tag and module.
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of SubscriptionPurchaseModule with _id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }

    // The model data carries _id and both product ids, so the view model has everything it needs
    // to look up the two offerings.
    val viewModel = sduiViewModel<SubscriptionPurchaseViewModel>(
        SubscriptionOfferingsModelData(_id, annualProductId, monthlyProductId),
    )
    val state = viewModel.state
    // Both conditions must hold: the state flag must be set and the actions list must be non-null.
    // Each bound action is then invoked in list order, once each time the flag changes.
    LaunchedEffect(state.isReturnEventTriggered) {
        if (state.isReturnEventTriggered && nonModalAction != null) {
            nonModalAction.forEach { it.invoke() }
        }
    }

    // The whole module is masked for session replay, so prices and account-related text are hidden
    // in recordings.
    Column(modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp).fillMaxWidth().sessionReplayMask(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Column(modifier = Modifier.padding(start = 26.dp, top = 8.dp, end = 26.dp, bottom = 0.dp).wrapContentHeight(), verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top), horizontalAlignment = Alignment.Start) {
            // Feature rows sit in a fixed 272dp column with 16dp between rows, no matter how wide
            // the screen is.
            Column(modifier = Modifier.width(272.dp), verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top), horizontalAlignment = Alignment.Start) {
                // The index becomes part of each row's test tag, giving for example
                // premiumFeatureItem_0 for the first feature.
                capabilityList.forEachIndexed { index, feature ->
                    PremiumFeatureItem(
                        index = index,
                        title = feature.title,
                        description = feature.description,
                    )
                }
            }
            Space(height = 27.dp)
            // Either product may be null, for example before the offering is loaded; a missing
            // price then fills the button template's value with an empty string.
            val annualProduct: Product? = state.annualProductState.product
            val monthlyProduct: Product? = state.monthlyProductState.product
            // The height, enabled flag and bottom tag all come from the view model state, so the
            // annual button's look follows that state. A click hands the current annual product,
            // possibly null, to launchPurchaseFlow together with the activity.
            CtaButton(
                Modifier.height(state.annualButtonHeight.dp).testTagId("annualSubscriptionTemplate"),
                Modifier.fillMaxWidth(),
                text = "Premium:annualSubscriptionTemplate",
                args = mapOf("value" to (annualProduct?.formattedPrice ?: "")),
                style = CtaButtonStyle.Primary,
                enabled = state.annualProductState.isEnabled,
                bottomTag = state.annualBottomTag,
                onClick = { viewModel.launchPurchaseFlow(annualProduct, activity) },
            )
            Space(height = 11.dp)
            // Mirrors the annual button but uses the monthly product and state and the secondary
            // style.
            CtaButton(
                Modifier.height(state.monthlyButtonHeight.dp).testTagId("monthlySubscriptionTemplate"),
                Modifier.fillMaxWidth(),
                text = "Premium:monthlySubscriptionTemplate",
                args = mapOf("value" to (monthlyProduct?.formattedPrice ?: "")),
                style = CtaButtonStyle.Secondary,
                enabled = state.monthlyProductState.isEnabled,
                bottomTag = state.monthlyBottomTag,
                onClick = { viewModel.launchPurchaseFlow(monthlyProduct, activity) },
            )
        }
        Column(modifier = Modifier.padding(top = 28.dp).fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Row(horizontalArrangement = Arrangement.spacedBy(3.dp, Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically) {
                // The sign-in link appears only when the device may have a profile and the user is
                // not logged in. Otherwise the Row stays empty.
                if (state.deviceMayHaveProfile && !state.isLoggedIn) {
                    val modal = LocalModal.current
                    LocalizedText(
                        text = "Premium:alreadyASubscriberLogin",
                        style = LocalTypography.current.bodySRegular,
                        color = appColors.panther,
                        modifier = Modifier.testTagId("subscriptionSignInLink"),
                        onLinkClick = remember(analyticsLogger, _id, modal, loginPageKey) {
                            { _ ->
                                ClientAction {
                                    // Logs a click tagged with this module's _id, then opens
                                    // loginPageKey as a full-stack modal on the dove background.
                                    // The enclosing remember rebuilds this handler only when the
                                    // logger, _id, modal or page key changes.
                                    analyticsLogger.logClickEvent(moduleId = _id, interactionElement = "manage subscription")
                                    modal.show(
                                        variant = ModalVariant.FullStack,
                                        backgroundColor = LightColors.dove,
                                        pageKey = PageKey(loginPageKey),
                                    )
                                }
                            }
                        },
                    )
                }
            }
            // subscriptionText is a localization key supplied by the caller, not literal text; the
            // preview passes Premium:androidLegaleseText.
            LocalizedText(
                text = subscriptionText,
                style = LocalTypography.current.captionSRegular,
                color = appColors.koala90,
                modifier = Modifier.padding(top = 16.dp).testTagId("subscriptionLegalText"),
            )
            // remember keyed on the view model keeps the same click lambda across recompositions
            // until the view model instance changes.
            LocalizedText(
                text = "Premium:reportIssue",
                style = LocalTypography.current.bodySRegular.copy(textDecoration = TextDecoration.Underline),
                color = appColors.panther,
                modifier = Modifier.padding(top = 24.dp).testTagId("subscriptionReportIssue").clickable(onClick = remember(viewModel) { { viewModel.reportIssue() } }),
            )
        }
    }
}

/**
 * Shows a tinted checkmark beside a title and a description; title and description are
 * localization keys, and the index only feeds the row's test tag.
 */
@Composable
private fun PremiumFeatureItem(index: Int, title: String, description: String) {
    Row(modifier = Modifier.testTagId("premiumFeatureItem_$index"), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start), verticalAlignment = Alignment.Top) {
        // A null contentDescription makes the checkmark decorative for accessibility.
        // ContentScale.None draws the drawable at its own size inside the 16dp box.
        Image(painter = painterResource(R.drawable.checkmark_filled), contentDescription = null, modifier = Modifier.padding(top = 3.dp).size(16.dp), contentScale = ContentScale.None, colorFilter = ColorFilter.tint(color = appColors.panther))
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            LocalizedText(text = title, style = LocalTypography.current.bodyLRegular, color = appColors.panther, modifier = Modifier.testTagId("title"))
            LocalizedText(text = description, style = LocalTypography.current.bodySRegular, color = appColors.koala50, modifier = Modifier.testTagId("description"))
        }
    }
}

/**
 * Passes empty product ids and page keys and no actions, so the preview shows only the feature
 * list and the buttons in whatever state the view model yields for empty ids.
 */
@ScreenClasses
@Composable
fun PreviewSubscriptionPurchaseModule() {
    val capabilityList = listOf(
        PremiumFeature("No Ads", "All substance."),
        PremiumFeature("72-Hour Future Radar", "See rain coming days ahead."),
        PremiumFeature("Windstream", "Track speed, direction. Then, soar."),
        PremiumFeature("192-Hour Forecast", "Unlock more hours. Find time to shine."),
        PremiumFeature("Extended 15-Minute Details", "More precision for better decisions."),
        PremiumFeature("Premium Video", "Curated by our editorial team."),
    ).toImmutableList()
    capabilityList.zip(capabilityList).lastIndex
    Column(modifier = Modifier.background(appColors.pureWhite), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        SubscriptionPurchaseModule(
            _id = "preview",
            annualProductId = "",
            monthlyProductId = "",
            loginPageKey = "",
            capabilityList = capabilityList,
            subscriptionText = "Premium:androidLegaleseText",
            pageKeyAfterPurchase = "",
            premiumOnboardingPageKey = "",
            postSubscriptionActions = null,
        )
    }
}
