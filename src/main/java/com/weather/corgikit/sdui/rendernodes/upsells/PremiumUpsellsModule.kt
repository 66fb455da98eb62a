/*
 * Renders a server-driven premium subscription upsell inside a modal. The modal shows a feature
 * image, an optional header, a description, annual and monthly purchase buttons, legal text and a
 * report-issue link. The public composable logs its composition and inputs, then obtains a
 * SubscriptionPurchaseViewModel from the id and the two product ids and reads its state. That
 * state is passed down to the private content composables, which choose button labels, heights,
 * prices and whether each button is enabled. Clicks travel back up through lambdas to the view
 * model. When the state reports a return event and a return page key was given, the current modal
 * is replaced by that page.
 */
package com.weather.corgikit.sdui.rendernodes.upsells

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.subscription.SubscriptionOfferingsModelData
import com.weather.corgikit.sdui.rendernodes.subscription.SubscriptionOfferingsUiState
import com.weather.corgikit.sdui.rendernodes.subscription.SubscriptionPurchaseViewModel
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.utils.compose.SduiSvg
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.purchases.api.BillingPeriod
import com.weather.purchases.api.Product
import com.weather.resources.LocalTypography
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.sessionReplayMask
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get

/**
 * These preview values are resource labels and localization keys, handed unchanged to the preview
 * calls below.
 */
private const val PREVIEW_UPSELL_IMAGE = "premium_radar_image"
private const val PREVIEW_TWC_LOGO = "twc_premium_logo"
private const val PREVIEW_DESCRIPTION = "Premium:getPremium72hourRadar"
private const val PREVIEW_SUBSCRIPTION_TEXT = "Premium:androidLegaleseText"

/**
 * The logger defaults to the Koin-resolved instance. A null or empty title puts the logo in the
 * shelf instead of text. A null returnPageKey turns off the return redirect.
 */
@Composable
fun PremiumUpsellsModule(
    _id: String,
    description: String,
    upsellImageUrl: String,
    annualProductId: String,
    monthlyProductId: String,
    twcLogoImageUrl: String,
    subscriptionText: String,
    title: String?,
    returnPageKey: String?,
    header: String?,
    logging: Logger = get(),
) {
    // The modal manager is read here because the return-event branch below must dismiss the
    // current modal and open another.
    val modalManager = LocalModal.current

    // Only build and send the message when an adapter accepts this tag
    val moduleTags = LoggingMetaTags.module
    // Each adapter's filter is checked again inside the loop, so only adapters that accept the
    // debug level and tags receive the message. The tags are passed through distinct() so
    // duplicates are never sent.
    if (logging.adapters.any { it.filter.d(TAG, moduleTags) }) {
        val message = "composition of PremiumUpsellsModule with _id=$_id"
        for (adapter in logging.adapters) {
            if (adapter.filter.d(TAG, moduleTags)) {
                adapter.d(TAG, moduleTags.distinct(), message)
            }
        }
    }

    // These are the same module tags as the first block, so both blocks pass or fail each filter
    // together. The message lists every input except title, header and returnPageKey.
    val parameterTags = LoggingMetaTags.module
    if (logging.adapters.any { it.filter.d(TAG, parameterTags) }) {
        val message = "description=$description, upsellImageUrl=$upsellImageUrl, logoImageUrl=" +
            "$twcLogoImageUrl, annualProductId=$annualProductId, monthlyProductId=" +
            "$monthlyProductId, subText=$subscriptionText"
        for (adapter in logging.adapters) {
            if (adapter.filter.d(TAG, parameterTags)) {
                adapter.d(TAG, parameterTags.distinct(), message)
            }
        }
    }

    // The view model below is obtained with this data, so it is tied to this module's id and its
    // two product ids.
    val sduiViewModelData = SubscriptionOfferingsModelData(
        _id,
        annualProductId,
        monthlyProductId,
    )

    val viewModel = sduiViewModel<SubscriptionPurchaseViewModel>(sduiViewModelData)
    // The cast requires the composition's local context to be a ComponentActivity; any other
    // context type throws here during composition. The activity is later handed to the purchase
    // flow.
    val activity = LocalContext.current as ComponentActivity
    val offeringsState = viewModel.state
    // Both conditions are needed. With a null returnPageKey the flag is ignored and the upsell
    // stays open. Otherwise the upsell is dismissed first and the return page is shown in a Wrap
    // modal, once each time the flag changes.
    LaunchedEffect(offeringsState.isReturnEventTriggered) {
        if (offeringsState.isReturnEventTriggered && returnPageKey != null) {
            modalManager.dismiss()
            modalManager.show(
                ModalVariant.Wrap(),
                pageKey = PageKey(returnPageKey)
            )
        }
    }
    // Each purchase lambda reads the product from the matching product state of the state captured
    // in this composition. It passes that product, with the activity, to launchPurchaseFlow.
    PremiumUpsellsContent(
        modalTitle = title,
        logoImageUrl = twcLogoImageUrl,
        upsellImageUrl = upsellImageUrl,
        description = description,
        header = header,
        subText = subscriptionText,
        offeringsState = offeringsState,
        onAnnualPurchase = {
            viewModel.launchPurchaseFlow(
                offeringsState.annualProductState.product,
                activity
            )
        },
        onMonthlyPurchase = {
            viewModel.launchPurchaseFlow(
                offeringsState.monthlyProductState.product,
                activity,
            )
        },
        onReportIssue = { viewModel.reportIssue() }
    )
}

private const val TAG = "PremiumUpsellsModule"

/**
 * Builds the modal shell and stacks the description, the buttons and the footer in one scrolling
 * column.
 */
@Composable
private fun PremiumUpsellsContent(
    modalTitle: String?,
    logoImageUrl: String,
    upsellImageUrl: String,
    description: String,
    header: String?,
    subText: String,
    offeringsState: SubscriptionOfferingsUiState,
    onAnnualPurchase: () -> Unit,
    onMonthlyPurchase: () -> Unit,
    onReportIssue: () -> Unit
) {
    // Worked example: a title of null or "" shows the logo drawable, resolved by name through
    // LocalResourceProvider, in the shelf. A title such as "Go Premium" shows that text instead.
    val action = if (modalTitle.isNullOrEmpty()) {
        ShelfAction.ContentAction { modifier ->
            Image(
                painter = painterResource(id = LocalResourceProvider.current.drawable(logoImageUrl)),
                contentDescription = null,
                modifier = modifier
                    .align(Alignment.Center)
                    .padding(4.dp),
                contentScale = ContentScale.FillBounds
            )
        }
    } else {
        ShelfAction.TextAction(modalTitle)
    }
    // The close action comes first, then the title or logo action chosen above.
    val config = ModalShelfConfig(
        ShelfAction.CloseShelfAction(),
        action
    )

    // The bottom padding comes from the modal decorations' safe bottom padding, so the last item
    // is not laid under system areas. The sides get a fixed 16dp.
    ModalScaffold(
        config,
        "premiumUpsells",
        contentPadding = PaddingValues(
            bottom = LocalModalDecorations.current.safeBottomPadding,
            start = 16.dp,
            end = 16.dp
        )
    ) {
        // sessionReplayMask sits on the outer column, so it applies to every element of the offer,
        // including prices and legal text.
        Column(
            Modifier
                .fillMaxWidth()
                .sessionReplayMask(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The inner column scrolls, so the footer stays reachable when the content is taller
            // than the modal.
            Column(
                Modifier
                    .verticalScroll(rememberScrollState())
                    ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                PremiumFeatureDescription(upsellImageUrl, description, header)
                // The state's bottom tags are passed as the annual and monthly sub texts.
                PurchaseButtons(
                    offeringsState,
                    onAnnualPurchase,
                    onMonthlyPurchase,
                    offeringsState.annualBottomTag,
                    offeringsState.monthlyBottomTag
                )
                LegaleseAndFooter(subText, offeringsState, onReportIssue)
            }
        }
    }
}

/**
 * The image label serves both as the SVG resource name and as the test-tag suffix. For example
 * "premium_radar_image" gives the tag "PremiumUpsellsModule.premium_radar_image".
 */
@Composable
private fun PremiumFeatureDescription(
    imageResourceLabel: String,
    description: String,
    header: String? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SduiSvg(
            Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 32.dp)
                .clip(RoundedCornerShape(
                    topStart = 33.dp,
                    topEnd = 33.dp,
                ))
                .testTagId("$TAG.$imageResourceLabel"),
            imageResourceLabel,
            null,
        )
        // When header is null, both the heading and its 16dp bottom gap are left out.
        header?.let {
            LocalizedText(
                it,
                color = appColors.panther,
                style = LocalTypography.current.headingH2,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                textAlign = TextAlign.Center,
            )
        }
        LocalizedText(
            description,
            color = appColors.panther,
            style = LocalTypography.current.bodyLRegular,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Shows the annual button as primary and the monthly button as secondary. Price text and
 * enablement come from each product state.
 */
@Composable
private fun PurchaseButtons(
    offeringsState: SubscriptionOfferingsUiState,
    onAnnualPurchase: () -> Unit,
    onMonthlyPurchase: () -> Unit,
    annualSubText: String? = null,
    monthlySubText: String? = null
) {
    val annualProduct = offeringsState.annualProductState.product
    // Every branch of the when assigns height exactly once, so the value can stay a val with no
    // initializer.
    val height: Int
    // The branches are checked in order. An annual product with a ONE_WEEK free trial gives the
    // seven-day key and height 55, even when monthlySubText is set. With no trial, a
    // monthlySubText of "Save" gives "Save" and 55. Otherwise the result is null and 45. The
    // result appears only under the annual button.
    val subText = when {
        annualProduct?.freeTrialPeriod == BillingPeriod.ONE_WEEK -> {
            height = 55
            "Premium:sevenDaysFreeTrial"
        }

        monthlySubText.isNullOrEmpty().not() -> {
            height = 55
            monthlySubText
        }

        else -> {
            height = 45
            null
        }
    }
    // A missing product gives an empty price. The templates' "value" placeholder then fills with
    // empty text until the products are present.
    val polishedAmount = annualProduct?.formattedPrice ?: ""
    val monthlyAmount = offeringsState.monthlyProductState.product?.formattedPrice ?: ""
    Column(
        modifier = Modifier.padding(top = 35.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Only the annual button gets a fixed height, 45 or 55dp, to make room for its optional
        // sub text. The monthly button keeps its natural height.
        CtaButton(
            Modifier
                .height(height.dp)
                .testTagId("annualSubscriptionTemplate"),
            Modifier.fillMaxWidth(),
            CtaButtonStyle.Primary,
            text = "Premium:annualSubscriptionTemplate",
            bottomTag = subText,
            enabled = offeringsState.annualProductState.isEnabled,
            args = mapOf("value" to polishedAmount),
            onClick = onAnnualPurchase,
        )
        // The monthly button never shows sub text, whatever tag the state holds.
        CtaButton(
            Modifier.testTagId("monthlySubscriptionTemplate"),
            Modifier.fillMaxWidth(),
            CtaButtonStyle.Secondary,
            text = "Premium:monthlySubscriptionTemplate",
            enabled = offeringsState.monthlyProductState.isEnabled,
            args = mapOf("value" to monthlyAmount),
            onClick = onMonthlyPurchase
        )
    }
}

/**
 * Lays out the login hint, the server-supplied legal text and the report-issue link, centered
 * horizontally.
 */
@Composable
private fun LegaleseAndFooter(
    subscriptionText: String,
    offeringsState: SubscriptionOfferingsUiState,
    onReportIssue: () -> Unit
) {
    Column(
        Modifier
            .padding(top = 28.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(space = 3.dp, alignment = Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The login hint appears only when the device may have a profile and the user is not
            // logged in. Otherwise the Row stays in the layout empty.
            if (offeringsState.deviceMayHaveProfile && !offeringsState.isLoggedIn) {
                LocalizedText("Premium:alreadyASubscriberLogin",
                        color = appColors.panther,
                        style = LocalTypography.current.bodySRegular
                )
            }
        }
        LocalizedText(
            subscriptionText,
            style = LocalTypography.current.captionSRegular,
            color = appColors.koala90,
            modifier = Modifier.padding(top = 16.dp)
        )
        // The underlined link is clickable text, not a button. A tap calls onReportIssue, which
        // the module wires to the view model's reportIssue.
        LocalizedText(
            "Premium:reportIssue",
            modifier = Modifier
                .padding(vertical = 24.dp)
                .clickable(onClick = onReportIssue),
            style = LocalTypography.current.bodySRegular.copy(
                textDecoration = TextDecoration.Underline
            ),
            color = appColors.panther
        )
    }
}

/**
 * The previews take their product ids from the sample products below and pass null for title and
 * returnPageKey. So the shelf shows the logo and the return redirect never runs.
 */
@Composable
@ScreenClasses
fun PreviewPremiumUpsellsModule() {
    PreviewDependencyProvider {
            PremiumUpsellsModule(
                description = PREVIEW_DESCRIPTION,
                upsellImageUrl = PREVIEW_UPSELL_IMAGE,
                twcLogoImageUrl = PREVIEW_TWC_LOGO,
                annualProductId = PreviewAnnualProduct.id,
                monthlyProductId = PreviewMonthlyProduct.id,
                subscriptionText = PREVIEW_SUBSCRIPTION_TEXT,
                header = null,
                _id = "preview-premium-upsells",
                returnPageKey = null,
                title = null
            )
    }
}

/**
 * Of these sample products, only id is read in this file, as the product id passed to the
 * module.
 */
private val PreviewAnnualProduct = Product(
    "premium.pro.annual",
    "Premium Pro Annual",
    0,
    "premium",
    29.99,
    "USD",
    "$29.99",
    null,
    "",
    term = 12,
    )
private val PreviewMonthlyProduct = Product(
    "premium.pro.monthly",
    "Premium Pro Monthly",
    0,
    "premium",
    2.99,
    "USD",
    "$2.99",
    null,
    "",
    term = 1,
)

/**
 * The arguments match the first preview in every field but _id. Any free-trial display therefore
 * depends on the state the view model provides, not on these inputs.
 */
@ScreenClasses
@Composable
fun PreviewPremiumUpsellsModuleFreeTrial() {
    PreviewDependencyProvider {
        PremiumUpsellsModule(
            description = PREVIEW_DESCRIPTION,
            upsellImageUrl = PREVIEW_UPSELL_IMAGE,
            twcLogoImageUrl = PREVIEW_TWC_LOGO,
            annualProductId = PreviewAnnualProduct.id,
            monthlyProductId = PreviewMonthlyProduct.id,
            subscriptionText = PREVIEW_SUBSCRIPTION_TEXT,
            header = null,
            _id = "preview-premium-upsells-freetrial",
            returnPageKey = null,
            title = null
        )
    }
}

/**
 * The inputs again match apart from _id. The logged-in footer depends only on the state's
 * isLoggedIn and deviceMayHaveProfile flags.
 */
@ScreenClasses
@Composable
fun PreviewPremiumUpsellsModuleLoggedIn() {
    PreviewDependencyProvider {
            PremiumUpsellsModule(
                description = PREVIEW_DESCRIPTION,
                upsellImageUrl = PREVIEW_UPSELL_IMAGE,
                twcLogoImageUrl = PREVIEW_TWC_LOGO,
                annualProductId = PreviewAnnualProduct.id,
                monthlyProductId = PreviewMonthlyProduct.id,
                subscriptionText = PREVIEW_SUBSCRIPTION_TEXT,
                header = null,
                _id = "preview-premium-upsells-loggedin",
                returnPageKey = null,
                title = null
            )
    }
}
