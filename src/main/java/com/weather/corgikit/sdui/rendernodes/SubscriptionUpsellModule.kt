/*
 * Renders a server-driven upsell card that, when tapped, does one of three things: runs an
 * attached action, opens a RevenueCat paywall dialog, or navigates to the page named by the cta.
 * SubscriptionUpsellModule gathers dependencies, collects the view model's UI state and
 * subscription flag, and passes plain callbacks into RenderModule, which draws the card and reacts
 * to the state. Paywall listener events travel back through those callbacks into view model
 * methods, and the state they produce decides what RenderModule shows next. Debug output goes
 * through a tag-filtered helper, so message strings are built only when some adapter wants them.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.ui.revenuecatui.PaywallDialog
import com.revenuecat.purchases.ui.revenuecatui.PaywallDialogOptions
import com.revenuecat.purchases.ui.revenuecatui.PaywallListener
import com.revenuecat.purchases.Package
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.premium.subelements.PremiumTag
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.subscription.PromotionalPartnerOfferViewModel
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.corgikit.viewmodel.singleViewModel
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.resources.resolveByName
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get

/**
 * Logging tag for every adapter filter check and every message this module emits.
 */
private const val TAG = "SubscriptionUpsellModule"

/**
 * Compared case-insensitively with the cta, so "subscription details" also matches and picks the
 * "manage subscription" analytics label over the upsell one.
 */
private const val SUBSCRIPTION_DETAILS_CTA = "Subscription Details"

// Sends a debug message to every log adapter whose filter accepts this module's tag.
private inline fun Logger.logDebug(message: () -> String) {
    // The any() pass means the message lambda is evaluated only if at least one adapter accepts
    // the tag. Because the function is inline, the lambda is not allocated when nothing logs.
    val tags = LoggingMetaTags.module
    if (adapters.any { it.filter.d(TAG, tags) }) {
        // Built once and shared by every accepting adapter, rather than rebuilt for each one.
        val text = message()
        for (adapter in adapters) {
            if (adapter.filter.d(TAG, tags)) {
                // The filter is checked again per adapter, so each adapter gets the message only
                // if its own filter accepts it, with duplicate tags removed.
                adapter.d(TAG, tags.distinct(), text)
            }
        }
    }
}

/**
 * Stateless renderer: every behaviour comes in through parameters. The defaults (Idle state, no-op
 * callbacks) let it be drawn with no view model at all.
 */
@Composable
fun RenderModule(
    modifier: Modifier,
    title: String,
    description: String,
    iconName: String?,
    premiumTagText: String?,
    premiumTagTextColor: String?,
    premiumTagBackgroundColor: String?,
    state: SubscriptionUpsellUiState = SubscriptionUpsellUiState.Idle,
    onClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onPurchaseStarted: (rcPackage: Package) -> Unit = {},
    onPurchaseCompleted: (customerInfo: CustomerInfo, storeTransaction: StoreTransaction) -> Unit = { _, _ -> },
    onPurchaseCancelled: () -> Unit = {},
    onRestoreCompleted: (customerInfo: CustomerInfo) -> Unit = {},
    onPostPurchase: () -> Unit = {}
) {
    // Wraps the card so the paywall dialog and post-purchase handling below are emitted in the
    // same composition as the card.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Background comes before padding in the chain, so the rounded elephant30 fill extends
        // under the 16/24 dp padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = getAppColors().elephant30,
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .testTagId("SubscriptionUpsellModule")
                .clickable {
                    onClick()
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the text column all the width the row has left.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // The icon is placed on exactly one row. With tag text it sits on the tag row;
                // with null or empty tag text the mirrored check at 169 puts it on the title row
                // instead.
                if (!premiumTagText.isNullOrEmpty()) {
                    // Tag colors come by name from the payload, with whale3 for the text and
                    // pureWhite for the background passed as defaults.
                    val tagTextColor = getAppColors().resolveByName(premiumTagTextColor, getAppColors().whale3)
                    val tagBackgroundColor =
                        getAppColors().resolveByName(premiumTagBackgroundColor, getAppColors().pureWhite)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        PremiumTag(
                            text = premiumTagText,
                            iconRes = null,
                            contentColor = tagTextColor,
                            backgroundColor = tagBackgroundColor
                        )
                        // The weighted spacer pushes the icon to the row's trailing edge.
                        Spacer(Modifier.weight(1f))
                        Icon(
                            painter = painterResource(LocalResourceProvider.current.drawable(if(!iconName.isNullOrEmpty()){
                                iconName
                            }else{
                                "chevron--right"
                            }
                            )),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .width(16.dp)
                                .height(16.dp)
                                .testTagId("SubscriptionUpsellModule.premium_tile"),
                            tint = getAppColors().panther,
                        )
                    }
                    // This 8 dp gap exists only when the tag row is drawn.
                    Spacer(modifier = Modifier.height(8.dp))
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    LocalizedText(
                        text = title,
                        modifier = Modifier.testTagId("SubscriptionUpsellModule.title"),
                        style = AppTheme.typography.headingH3,
                        color = getAppColors().panther
                    )

                    // Pushes the optional icon to the trailing edge, past the title.
                    Spacer(modifier = Modifier.weight(1f))

                    // Mirror of the check at 118, so this icon appears only when no tag row was
                    // drawn.
                    if (premiumTagText.isNullOrEmpty()) {
                        Icon(
                            painter = painterResource(LocalResourceProvider.current.drawable(if(!iconName.isNullOrEmpty()){
                                iconName
                            }else{
                                "chevron--right"
                            }
                            )),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .width(16.dp)
                                .height(16.dp)
                                .testTagId("SubscriptionUpsellModule.premium_tile"),
                            tint = getAppColors().panther,
                        )
                    }
                }

                Spacer(modifier = Modifier.height(4.dp))
                // The 16 dp end padding keeps the description from running under where the icon
                // column sits.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    LocalizedText(
                        text = description,
                        modifier = Modifier.testTagId("SubscriptionUpsellModule.subTitle"),
                        style = AppTheme.typography.bodyLRegular,
                        color = getAppColors().koala50
                    )
                }
            }
        }

        // The state decides what is drawn beside the card: a paywall dialog, a one-off
        // post-purchase callback, or nothing.
        when (state) {
            is SubscriptionUpsellUiState.ShowPaywall -> {
                // rememberUpdatedState lets the listener, which is remembered once, always call
                // the newest lambdas passed on recomposition rather than the ones captured when
                // the options were built.
                val currentOnDismiss by rememberUpdatedState(onDismiss)
                val currentOnPurchaseStarted by rememberUpdatedState(onPurchaseStarted)
                val currentOnPurchaseCompleted by rememberUpdatedState(onPurchaseCompleted)
                val currentOnPurchaseCancelled by rememberUpdatedState(onPurchaseCancelled)
                val currentOnRestoreCompleted by rememberUpdatedState(onRestoreCompleted)

                // Remembered without keys, so the options and listener are built once per stay in
                // ShowPaywall. Leaving the branch discards them, and the next ShowPaywall rebuilds
                // them.
                val paywallOptions = remember {
                    PaywallDialogOptions.Builder()
                        .setDismissRequest { currentOnDismiss() }
                        .setListener(object : PaywallListener {
                            // Same Package type as the import, written with its full name.
                            override fun onPurchaseStarted(rcPackage: com.revenuecat.purchases.Package) {
                                currentOnPurchaseStarted(rcPackage)
                            }
                            override fun onPurchaseCompleted(
                                customerInfo: CustomerInfo,
                                storeTransaction: StoreTransaction
                            ) {
                                currentOnPurchaseCompleted(customerInfo, storeTransaction)
                            }
                            override fun onPurchaseCancelled() {
                                currentOnPurchaseCancelled()
                            }
                            override fun onRestoreCompleted(customerInfo: CustomerInfo) {
                                currentOnRestoreCompleted(customerInfo)
                            }
                        })
                        .build()
                }

                // The dialog's dismiss request and listener events all route back through the
                // callbacks held above.
                PaywallDialog(paywallOptions)
            }

            is SubscriptionUpsellUiState.PurchaseCompleted -> onPostPurchase()
            is SubscriptionUpsellUiState.Idle -> Unit
        }
    }
}

/**
 * Connects the renderer to the view model, navigation and analytics. The click handler checks the
 * action first, then the paywall flag together with the subscription flag, then falls back to cta
 * navigation.
 */
@Composable
fun SubscriptionUpsellModule(
    _id: String,
    modifier: Modifier,
    cta: String,
    title: String,
    description: String,
    iconName: String?,
    premiumTagText: String?,
    premiumTagTextColor: String?,
    premiumTagBackgroundColor: String?,
    logger: Logger = get(),
    analyticsLogger: AnalyticsLogger = get(),
    action: Action?,
    navigation: Navigation = LocalNavigation.current,
    model: PromotionalPartnerOfferViewModel? = singleViewModel()
) {
    // The lambda form means this interpolated string is built only when an adapter accepts the
    // tag.
    logger.logDebug {
        "=== COMPOSITION of SubscriptionUpsellModule with id=$_id, cta=$cta, action=${action != null} ==="
    }

    // Null when no action was supplied. A non-null result takes precedence over both the paywall
    // and navigation paths in onClick.
    val actionType = action?.withLocalDependencies()

    logger.logDebug { "actionWithDependencies=${actionType != null}" }

    // The per-module view model is obtained from this id and cta data.
    val viewModelData = SubscriptionUpsellViewModelData(id = _id, cta = cta)
    val subscriptionUpsellViewModel: SubscriptionUpsellViewModel = sduiViewModel(viewModelData)

    // Both flows are collected as Compose state, so a change in either recomposes the card. The
    // click lambda reads hasActiveSubscription at the moment of the tap.
    val state by subscriptionUpsellViewModel.uiState.collectAsState()
    val hasActiveSubscription by subscriptionUpsellViewModel.hasActiveSubscription.collectAsState()

    RenderModule(
        modifier = modifier,
        title = title,
        description = description,
        iconName = iconName,
        premiumTagText = premiumTagText,
        premiumTagTextColor = premiumTagTextColor,
        premiumTagBackgroundColor=premiumTagBackgroundColor,
        state = state,
        onClick = {
            logger.logDebug { "module clicked" }

            if (cta.equals(SUBSCRIPTION_DETAILS_CTA, ignoreCase = true)) {
                // Example: cta "Subscription Details" logs the click with the label "manage
                // subscription" and sets no placement context.
                analyticsLogger.logClickEvent(_id, "manage subscription")
            } else {
                // Any other cta records "profile" as the upsell placement in the analytics context
                // before logging the upsell click.
                analyticsLogger.setContextValue("sourceUpsellPlacement", "profile")
                analyticsLogger.logClickEvent(_id, "upsell", "profile")
            }

            if (actionType != null) {
                // When the view model is present, it is notified before the action runs. When it
                // is null, only the action runs.
                model?.navigateFromPromotionCard()
                actionType.invoke()
            } else if (cta.isNotBlank()) {
                // Decide behavior based on RevenueCat flag and entitlement
                if (subscriptionUpsellViewModel.shouldShowRevenueCatPaywall() && !hasActiveSubscription) {
                    // Show RevenueCat paywall
                    logger.logDebug { "Opening RevenueCat paywall" }
                    // Example: action null, cta "Subscription Details", RevenueCat flag on, no
                    // active subscription leads here. The dialog appears only once uiState becomes
                    // ShowPaywall.
                    subscriptionUpsellViewModel.onModuleClicked()
                } else {
                    // Page navigation path
                    logger.logDebug { "Navigating to: $cta" }
                    // The cta string itself is used as the page key. A blank cta reaches neither
                    // this nor the paywall, so the tap only logs analytics.
                    navigation.navigateTo(PageKey(cta))
                }
            }
        },
        onDismiss = {
            subscriptionUpsellViewModel.onPaywallDismissed()
        },
        onPurchaseStarted = { rcPackage ->
            logger.logDebug { "Purchase started: ${rcPackage.identifier}" }
        },
        onPurchaseCompleted = { _, _ ->
            logger.logDebug { "Purchase completed in PaywallDialog" }
            subscriptionUpsellViewModel.onPurchaseCompleted()
        },
        onPurchaseCancelled = {
            logger.logDebug { "Purchase cancelled - returning to paywall" }
        },
        onRestoreCompleted = { _ ->
            logger.logDebug { "Restore completed in PaywallDialog" }
            subscriptionUpsellViewModel.onPurchaseCompleted()
        },
        onPostPurchase = { subscriptionUpsellViewModel.onPostPurchaseActionsExecuted() }
    )
}

/**
 * Preview setup maps the chevron drawable to the "chevron--right" name that the icon fallback
 * uses.
 */
@ScreenClasses
@Composable
fun SubscriptionUpsellModulePreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            drawablesReversed = mapOf(R.drawable.chevron_right to "chevron--right")
        )
    ) {

    }
}
